/*
 * Turns a module and four dependency providers into a radio profile dialog view model. get()
 * passes its stored fields to provideRadioProfilePresenter, which calls get() on each provider and
 * forwards the four results to proxyProvideRadioProfilePresenter. There the module's
 * createViewModel builds the view model and a null result is rejected. The static methods let
 * callers enter at either stage: with providers, or with already resolved values.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;

import schedulers.SchedulerProvider;

/**
 * Raw Provider whose get() builds a new RadioProfileDialogViewModel on every call. Single-instance
 * behaviour comes only from wrapping it, as the component does with DoubleCheck.
 */
public final class RadioProfilePresenterFactory implements Provider {
  private final my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule;

  /**
   * Supplies the SchedulerProvider that becomes createViewModel's first argument.
   */
  private final Provider<SchedulerProvider> apiServiceProvider;

  private final Provider<PlaybackTracker> analyticsProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public RadioProfilePresenterFactory(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<PlaybackTracker> analyticsProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.radioProfileModule = radioProfileModule;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static RadioProfileDialogViewModel provideRadioProfilePresenter(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<PlaybackTracker> analyticsProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Arguments are evaluated left to right, so the scheduler, tracker, radio repository and
    // config repository are resolved in that order; if one provider throws, the later ones are
    // never called and no view model is built.
    return proxyProvideRadioProfilePresenter(radioProfileModule, apiServiceProvider.get(), analyticsProvider.get(), radioRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static RadioProfileDialogViewModel proxyProvideRadioProfilePresenter(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      SchedulerProvider apiService,
      PlaybackTracker analytics,
      RadioRepository radioRepository,
      ConfigRepository repository) {
    // A null from createViewModel becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(radioProfileModule.createViewModel(apiService, analytics, radioRepository, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioProfilePresenterFactory create(
      my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module radioProfileModule,
      Provider<SchedulerProvider> apiServiceProvider,
      Provider<PlaybackTracker> analyticsProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Only stores the references; no provider is queried until get() runs.
    return new RadioProfilePresenterFactory(radioProfileModule, apiServiceProvider, analyticsProvider, radioRepositoryProvider, configRepositoryProvider);
  }

  /**
   * @see {@link RadioProfileDialogFactory.Module#createViewModel ( SchedulerProvider, PlaybackTracker, RadioRepository, ConfigRepository )}
   */
  @Override
  public RadioProfileDialogViewModel get() {
    // Delegates with the fields captured in the constructor; any exception from a provider or the
    // module reaches the caller unchanged.
    return provideRadioProfilePresenter(radioProfileModule, apiServiceProvider, analyticsProvider, radioRepositoryProvider, configRepositoryProvider);
  }
}
