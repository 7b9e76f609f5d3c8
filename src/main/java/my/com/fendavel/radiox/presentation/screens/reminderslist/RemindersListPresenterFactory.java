/*
 * Creates a RemindersListViewModel through the module's provideViewModel and rejects a null
 * result. get() resolves all three providers on each call and passes the results in order:
 * scheduler, config, tracker. There is no caching here, so repeated get() calls ask the module for
 * a new view model each time unless a wrapper caches it. The static methods let the same steps run
 * with either providers or ready instances.
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker;
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListFactory.RemindersListModule;
import schedulers.SchedulerProvider;

public final class RemindersListPresenterFactory implements Provider<RemindersListViewModel> {
  private final RemindersListModule componentModule;

  /**
   * Despite its name, this holds the SchedulerProvider provider and supplies the scheduler
   * argument.
   */
  private final Provider<SchedulerProvider> reminderDependencyProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NotificationTracker> analyticsProvider;

  public RemindersListPresenterFactory(
      RemindersListModule componentModule,
      Provider<SchedulerProvider> reminderDependencyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationTracker> analyticsProvider) {
    this.componentModule = componentModule;
    this.reminderDependencyProvider = reminderDependencyProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RemindersListViewModel get() {
    return provideFromProviders(
        componentModule,
        reminderDependencyProvider,
        configRepositoryProvider,
        analyticsProvider);
  }

  /**
   * Takes ready instances. Throws a NullPointerException with the shown message if
   * provideViewModel returns null.
   */
  public static RemindersListViewModel providePresenter(
      RemindersListModule instance, SchedulerProvider schedulerProvider,
      ConfigRepository configRepository, NotificationTracker analyticsSessionService) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(schedulerProvider, configRepository, analyticsSessionService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemindersListPresenterFactory create(
      RemindersListModule componentModule,
      Provider<SchedulerProvider> reminderDependencyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationTracker> analyticsProvider) {
    return new RemindersListPresenterFactory(
        componentModule, reminderDependencyProvider, configRepositoryProvider, analyticsProvider);
  }

  /**
   * Java evaluates arguments left to right, so the order is scheduler, then config, then tracker.
   * If one get() throws, the later providers are not asked and provideViewModel never runs.
   */
  public static RemindersListViewModel provideFromProviders(
      RemindersListModule instance,
      Provider<SchedulerProvider> reminderDependencyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationTracker> analyticsProvider) {
    return providePresenter(
        instance,
        reminderDependencyProvider.get(),
        configRepositoryProvider.get(),
        analyticsProvider.get());
  }
}
