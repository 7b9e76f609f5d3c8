/*
 * Supplies the radio playlist view model from four dependencies: a scheduler provider, radio
 * repository, config repository and playback tracker. get passes the stored module and providers
 * to providePresenterFromProviders, which calls each provider's get once and gives the results to
 * the module's createViewModel, rejecting a null result. Nothing is cached, so each get builds a
 * fresh view model unless a wrapper such as DoubleCheck memoizes it.
 */
package my.com.fendavel.radiox.presentation.screens.radioplaylist;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import schedulers.SchedulerProvider;

public final class RadioPlaylistPresenterFactory implements Provider<RadioPlaylistViewModel> {
  private final RadioPlaylistDialogFactory.RadioPlaylistBuilder module;

  private final Provider<SchedulerProvider> serviceProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlaybackTracker> analyticsProvider;

  /**
   * Stores the module and providers as given, without null checks, so a missing one fails only
   * when get runs.
   */
  public RadioPlaylistPresenterFactory(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder module,
      Provider<SchedulerProvider> serviceProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaybackTracker> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Throws NullPointerException with the quoted message when createViewModel returns null; the
   * radio repository comes before config here.
   */
  public static RadioPlaylistViewModel providePresenter(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder instance,
      SchedulerProvider service,
      RadioRepository radioRepository,
      ConfigRepository configRepository,
      PlaybackTracker analyticsTracker) {
    return Preconditions
        .checkNotNull(
            instance.createViewModel(
                service, radioRepository, configRepository, analyticsTracker),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order matches the constructor; callers pass providers by position, so keep the two
   * in step.
   */
  public static RadioPlaylistPresenterFactory create(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder module,
      Provider<SchedulerProvider> serviceProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaybackTracker> analyticsProvider) {
    return new RadioPlaylistPresenterFactory(
        module,
        serviceProvider,
        radioRepositoryProvider,
        configRepositoryProvider,
        analyticsProvider);
  }

  /**
   * Dependencies are fetched in argument order, so if one provider throws, the providers after it
   * are not called and no view model is built.
   */
  public static RadioPlaylistViewModel providePresenterFromProviders(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder instance,
      Provider<SchedulerProvider> serviceProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlaybackTracker> analyticsProvider) {
    return providePresenter(
        instance,
        serviceProvider.get(),
        radioRepositoryProvider.get(),
        configRepositoryProvider.get(),
        analyticsProvider.get());
  }

  @Override
  public RadioPlaylistViewModel get() {
    return providePresenterFromProviders(
        module,
        serviceProvider,
        radioRepositoryProvider,
        configRepositoryProvider,
        analyticsProvider);
  }
}
