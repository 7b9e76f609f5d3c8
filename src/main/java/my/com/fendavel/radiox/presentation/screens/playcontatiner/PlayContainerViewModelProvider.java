/*
 * Produces a PlayContainerViewModel from the module's provideViewModel, given a SchedulerProvider
 * and an AnalyticsTracker. The constructor only stores the module and the two providers. get()
 * resolves both providers, scheduler first, and hands the values to provideRepository, which
 * rejects a null result. The static methods let callers skip the instance when they already hold
 * the values or the providers.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragmentFactory.PlayContainerModule;
import schedulers.SchedulerProvider;

public final class PlayContainerViewModelProvider implements javax.inject.Provider {
  private final PlayContainerModule module;

  private final javax.inject.Provider<SchedulerProvider> serviceProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public PlayContainerViewModelProvider(PlayContainerModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {

    this.module = module;
    this.serviceProvider = serviceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PlayContainerViewModel get() {
    return provideRepositoryFromProviders(this.module, this.serviceProvider, this.analyticsProvider);
  }

  public static PlayContainerViewModel provideRepository(PlayContainerModule module,
      SchedulerProvider service, AnalyticsTracker analytics) {
    // Throws NullPointerException with this message if the module returns null, so a null view
    // model never reaches the fragment provider.
    return dagger.internal.Preconditions.checkNotNull(module.provideViewModel(service, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlayContainerViewModelProvider create(PlayContainerModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new PlayContainerViewModelProvider(module, serviceProvider, analyticsProvider);
  }

  public static PlayContainerViewModel provideRepositoryFromProviders(PlayContainerModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    // Java evaluates arguments left to right, so the SchedulerProvider is fetched before the
    // AnalyticsTracker; if the first get() throws, the second is never called.
    return provideRepository(module, serviceProvider.get(), analyticsProvider.get());
  }
}
