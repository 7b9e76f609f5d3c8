/*
 * Supplies the radio player view model from four dependencies: a scheduler provider, config
 * repository, radio repository and playback tracker. get hands the stored module and providers to
 * providePresenterFromProviders, which calls each provider's get once and passes the results to
 * the module's provideViewModel, rejecting a null result. Nothing is cached, so each get builds a
 * fresh view model unless the caller wraps this factory, as RadioPlayerComponent does with
 * DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import schedulers.SchedulerProvider;

public final class RadioPlayerPresenterFactory implements Provider<RadioPlayerViewModel> {
  private final RadioPlayerScreenBuilder.RadioPlayerModule module;

  private final Provider<SchedulerProvider> serviceProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<PlaybackTracker> analyticsProvider;

  /**
   * Stores the module and providers as given, without null checks, so a missing one fails only
   * when get runs.
   */
  public RadioPlayerPresenterFactory(
      RadioPlayerScreenBuilder.RadioPlayerModule module,
      Provider<SchedulerProvider> serviceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<PlaybackTracker> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Throws NullPointerException with the message below if the module's provideViewModel returns
   * null.
   */
  public static RadioPlayerViewModel providePresenter(
      RadioPlayerScreenBuilder.RadioPlayerModule instance,
      SchedulerProvider service,
      ConfigRepository configRepository,
      RadioRepository radioRepository,
      PlaybackTracker analyticsTracker) {
    // The module receives the four values in this method's parameter order: scheduler, config
    // repository, radio repository, tracker.
    return Preconditions
        .checkNotNull(
            instance.provideViewModel(
                service, configRepository, radioRepository, analyticsTracker),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order matches the constructor; callers pass providers by position, so keep the two
   * in step.
   */
  public static RadioPlayerPresenterFactory create(
      RadioPlayerScreenBuilder.RadioPlayerModule module,
      Provider<SchedulerProvider> serviceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<PlaybackTracker> analyticsProvider) {
    return new RadioPlayerPresenterFactory(
        module,
        serviceProvider,
        configRepositoryProvider,
        radioRepositoryProvider,
        analyticsProvider);
  }

  /**
   * Dependencies are fetched in argument order, so if one provider throws, the providers after it
   * are not called and no view model is built.
   */
  public static RadioPlayerViewModel providePresenterFromProviders(
      RadioPlayerScreenBuilder.RadioPlayerModule instance,
      Provider<SchedulerProvider> serviceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<PlaybackTracker> analyticsProvider) {
    return providePresenter(
        instance,
        serviceProvider.get(),
        configRepositoryProvider.get(),
        radioRepositoryProvider.get(),
        analyticsProvider.get());
  }

  @Override
  public RadioPlayerViewModel get() {
    return providePresenterFromProviders(
        module,
        serviceProvider,
        configRepositoryProvider,
        radioRepositoryProvider,
        analyticsProvider);
  }
}
