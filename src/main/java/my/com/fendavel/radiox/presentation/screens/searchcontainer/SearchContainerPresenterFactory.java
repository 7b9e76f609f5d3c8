/*
 * Creates a SearchContainerViewModel through the module's provideViewModel and rejects a null
 * result. get() resolves all five providers on each call, in the order scheduler, config,
 * analytics, search, radio, and passes the results in that order. Nothing is cached here, so every
 * get() asks the module for a new view model unless a wrapper caches it. Static variants take
 * either providers or ready instances so the same steps can run either way.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerPresenter.SearchContainerModule;
import schedulers.SchedulerProvider;

public final class SearchContainerPresenterFactory implements Provider<SearchContainerViewModel> {
  private final SearchContainerModule componentModule;

  /**
   * Despite its name, this holds the SchedulerProvider provider and supplies the scheduler
   * argument.
   */
  private final Provider<SchedulerProvider> reminderDependencyProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  /**
   * Stores the module and the five providers without calling any of them. Nothing is resolved
   * until get().
   */
  public SearchContainerPresenterFactory(
      SearchContainerModule componentModule,
      Provider<SchedulerProvider> reminderDependencyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider) {
    this.componentModule = componentModule;
    this.reminderDependencyProvider = reminderDependencyProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
  }

  @Override
  public SearchContainerViewModel get() {
    return provideFromProviders(
        componentModule,
        reminderDependencyProvider,
        configRepositoryProvider,
        analyticsProvider,
        searchRepositoryProvider,
        radioRepositoryProvider);
  }

  /**
   * Takes ready instances. Throws a NullPointerException with the shown message if
   * provideViewModel returns null.
   */
  public static SearchContainerViewModel providePresenter(
      SearchContainerModule instance, SchedulerProvider schedulerProvider,
      ConfigRepository configRepository, AnalyticsTracker analyticsSessionService,
      SearchRepository searchRepository, RadioRepository radioRepository) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(
            schedulerProvider,
            configRepository,
            analyticsSessionService,
            searchRepository,
            radioRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments. The parameter order must match what the component passes.
   */
  public static SearchContainerPresenterFactory create(
      SearchContainerModule componentModule,
      Provider<SchedulerProvider> reminderDependencyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider) {
    return new SearchContainerPresenterFactory(
        componentModule,
        reminderDependencyProvider,
        configRepositoryProvider,
        analyticsProvider,
        searchRepositoryProvider,
        radioRepositoryProvider);
  }

  /**
   * Arguments are evaluated left to right. If, say, configRepositoryProvider.get() throws, the
   * analytics, search and radio providers are never asked and no view model is made.
   */
  public static SearchContainerViewModel provideFromProviders(
      SearchContainerModule instance,
      Provider<SchedulerProvider> reminderDependencyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider) {
    return providePresenter(
        instance,
        reminderDependencyProvider.get(),
        configRepositoryProvider.get(),
        analyticsProvider.get(),
        searchRepositoryProvider.get(),
        radioRepositoryProvider.get());
  }
}
