/*
 * Creates an UpcomingHighlightViewModel by reading a SchedulerProvider, RadioRepository,
 * ConfigRepository and AnalyticsTracker from four providers and passing them to the module's
 * createViewModel. get() delegates to providePresenterFromProviders, which resolves every provider
 * and then calls providePresenter, the step that rejects null. Nothing is cached here, so each
 * get() asks the module again; any reuse depends on the caller's wrapper.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightDialogBuilder.UpcomingHighlightModule;
import schedulers.SchedulerProvider;

public final class UpcomingHighlightPresenterFactory implements javax.inject.Provider<UpcomingHighlightViewModel> {
  private final UpcomingHighlightModule module;

  /**
   * Named serviceProvider but supplies the SchedulerProvider, which is passed first to
   * createViewModel.
   */
  private final javax.inject.Provider<SchedulerProvider> serviceProvider;

  private final javax.inject.Provider<RadioRepository> radioRepositoryProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public UpcomingHighlightPresenterFactory(
      UpcomingHighlightModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpcomingHighlightViewModel get() {
    return providePresenterFromProviders(
        module, serviceProvider, radioRepositoryProvider, configRepositoryProvider, analyticsProvider);
  }

  /**
   * A null from createViewModel throws NullPointerException with the message below, so callers
   * never receive a null view model.
   */
  public static UpcomingHighlightViewModel providePresenter(
      UpcomingHighlightModule instance,
      SchedulerProvider service,
      RadioRepository radioRepository,
      ConfigRepository configRepository,
      AnalyticsTracker analytics) {
    return Preconditions.checkNotNull(
        instance.createViewModel(service, radioRepository, configRepository, analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references; no provider is read until get().
   */
  public static UpcomingHighlightPresenterFactory create(
      UpcomingHighlightModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new UpcomingHighlightPresenterFactory(
        module, serviceProvider, radioRepositoryProvider, configRepositoryProvider, analyticsProvider);
  }

  /**
   * The four get() calls run left to right in argument order, scheduler first and analytics last;
   * if one throws, the later providers are not read and createViewModel is not called.
   */
  public static UpcomingHighlightViewModel providePresenterFromProviders(
      UpcomingHighlightModule instance,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<RadioRepository> radioRepositoryProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return providePresenter(
        instance,
        serviceProvider.get(),
        radioRepositoryProvider.get(),
        configRepositoryProvider.get(),
        analyticsProvider.get());
  }
}
