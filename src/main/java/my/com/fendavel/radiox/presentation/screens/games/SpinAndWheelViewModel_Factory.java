/*
 * Builds a SpinAndWheelViewModel from the module and five dependency providers. get passes the
 * stored providers to provideViewModelFromProviders, which calls get on each and hands the values
 * to proxyProvideViewModel. That method calls the module's provideViewModel and turns a null
 * result into a NullPointerException. The static methods can also be called directly with
 * providers or ready instances.
 */
package my.com.fendavel.radiox.presentation.screens.games;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import schedulers.SchedulerProvider;

public final class SpinAndWheelViewModel_Factory implements Provider {
  private final SpinAndWheelFragmentComponent.SpinAndWheelModule module;
  /**
   * Despite its name, this supplies the SchedulerProvider, which becomes the first argument of
   * provideViewModel.
   */
  private final Provider<SchedulerProvider> apiServiceProvider;
  private final Provider<UlmAuthRepository> authRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<GamificationRepository> gamificationRepositoryProvider;
  /**
   * Supplies a GamificationTracker, not a ScreenEventTracker, as the view model's analytics
   * tracker.
   */
  private final Provider<GamificationTracker> analyticsProvider;

  /**
   * Only stores the providers; nothing is fetched until get, and null providers are not checked
   * here.
   */
  public SpinAndWheelViewModel_Factory(SpinAndWheelFragmentComponent.SpinAndWheelModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<UlmAuthRepository> authRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<GamificationTracker> analyticsProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SpinAndWheelViewModel get() {
    return provideViewModelFromProviders(this.module, this.apiServiceProvider, this.authRepositoryProvider, this.configRepositoryProvider, this.gamificationRepositoryProvider, this.analyticsProvider);
  }

  public static SpinAndWheelViewModel_Factory create(SpinAndWheelFragmentComponent.SpinAndWheelModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<UlmAuthRepository> authRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<GamificationTracker> analyticsProvider) {
    return new SpinAndWheelViewModel_Factory(module, apiServiceProvider, authRepositoryProvider, configRepositoryProvider, gamificationRepositoryProvider, analyticsProvider);
  }

  public static SpinAndWheelViewModel provideViewModelFromProviders(SpinAndWheelFragmentComponent.SpinAndWheelModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<UlmAuthRepository> authRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<GamificationTracker> analyticsProvider) {
    // Arguments are evaluated left to right, so the providers are queried in this order:
    // scheduler, auth, config, gamification repository, then tracker. An exception from one stops
    // the rest and skips provideViewModel.
    return proxyProvideViewModel(module, apiServiceProvider.get(), authRepositoryProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), analyticsProvider.get());
  }

  public static SpinAndWheelViewModel proxyProvideViewModel(SpinAndWheelFragmentComponent.SpinAndWheelModule instance, SchedulerProvider apiService, UlmAuthRepository authRepository, ConfigRepository configRepository, GamificationRepository gamificationRepository, GamificationTracker analyticsTracker) {
    // The values reach provideViewModel in the same order; a null view model throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModel(apiService, authRepository, configRepository, gamificationRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
