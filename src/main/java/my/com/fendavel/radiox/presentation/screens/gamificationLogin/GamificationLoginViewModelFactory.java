/*
 * Creates the gamification login view model by fetching five services from their providers and
 * passing them to the module's provideViewModel method. get() forwards the stored module and
 * providers to the static provideViewModel, which calls each provider's get() and hands the
 * results to proxyProvideViewModel. There the module builds the object and a null result is
 * rejected. The static methods let a caller supply providers or ready instances without an
 * instance of this class.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GamificationLoginViewModelFactory implements Provider {
  private final GamificationLoginFragmentComponent.GamificationLoginModule module;

  // Supplies the SchedulerProvider, passed first to the module, while analyticsServiceProvider
  // supplies the GamificationTracker, passed last.
  private final Provider<SchedulerProvider> coreProvider;

  private final Provider<UlmAuthRepository> authRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  private final Provider<GamificationTracker> analyticsServiceProvider;

  public GamificationLoginViewModelFactory(GamificationLoginFragmentComponent.GamificationLoginModule module,
      Provider<SchedulerProvider> coreProvider, Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<GamificationTracker> analyticsServiceProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public GamificationLoginViewModel get() {
    return provideViewModel(module, coreProvider, authRepositoryProvider, configRepositoryProvider, gamificationRepositoryProvider, analyticsServiceProvider);
  }

  public static GamificationLoginViewModelFactory create(GamificationLoginFragmentComponent.GamificationLoginModule module,
      Provider<SchedulerProvider> coreProvider, Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<GamificationTracker> analyticsServiceProvider) {
    return new GamificationLoginViewModelFactory(module, coreProvider, authRepositoryProvider, configRepositoryProvider, gamificationRepositoryProvider, analyticsServiceProvider);
  }

  public static GamificationLoginViewModel provideViewModel(GamificationLoginFragmentComponent.GamificationLoginModule instance,
      Provider<SchedulerProvider> coreProvider, Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<GamificationTracker> analyticsServiceProvider) {
    // Arguments evaluate left to right, so the providers are called in the order schedulers, auth,
    // config, gamification, tracker. If the config provider throws, the gamification and tracker
    // providers are never called and no view model is built.
    return proxyProvideViewModel(instance, coreProvider.get(), authRepositoryProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static GamificationLoginViewModel proxyProvideViewModel(GamificationLoginFragmentComponent.GamificationLoginModule instance,
      SchedulerProvider coreProvider, UlmAuthRepository authRepository,
      ConfigRepository configRepository, GamificationRepository gamificationRepository,
      GamificationTracker analyticsService) {
    // A null from the module becomes a NullPointerException with this message. This class caches
    // nothing, so each call asks the module again.
    return Preconditions.checkNotNull(instance.provideViewModel(coreProvider, authRepository, configRepository, gamificationRepository, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
