/*
 * Supplies a TnCViewModel by reading a SchedulerProvider, ConfigRepository, GamificationRepository
 * and GamificationTracker from four providers and passing them to the TnCModule's
 * provideViewModel. get hands the stored module and providers to provideViewModelFromProviders,
 * which reads each provider and calls the static provideViewModel. Nothing is cached in this
 * class, so each get reads all four providers and calls the module again. The static helpers let a
 * caller build the view model without creating an instance.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCFragmentBuilder.TnCModule;
import schedulers.SchedulerProvider;

public final class TermsConditionsViewModelProvider implements Provider<TnCViewModel> {
  private final TnCModule module;

  private final Provider<SchedulerProvider> contextProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  private final Provider<GamificationTracker> analyticsProvider;

  public TermsConditionsViewModelProvider(
      TnCModule module,
      Provider<SchedulerProvider> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<GamificationTracker> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The tracker is passed in the fourth position under the name analyticsRepository; the module
   * receives the arguments in this order.
   */
  public static TnCViewModel provideViewModel(
      TnCModule module,
      SchedulerProvider context,
      ConfigRepository configRepository,
      GamificationRepository gamificationRepository,
      GamificationTracker analyticsRepository) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideViewModel(context, configRepository, gamificationRepository, analyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TermsConditionsViewModelProvider create(
      TnCModule module,
      Provider<SchedulerProvider> contextProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<GamificationTracker> analyticsProvider) {
    return new TermsConditionsViewModelProvider(
        module,
        contextProvider,
        configRepositoryProvider,
        gamificationRepositoryProvider,
        analyticsProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are read in the order scheduler,
   * config, gamification, tracker; if one throws, the ones after it are never read and the module
   * is never called.
   */
  public static TnCViewModel provideViewModelFromProviders(TnCModule instance,
      Provider<SchedulerProvider> contextProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<GamificationTracker> analyticsProvider) {
    return provideViewModel(instance, contextProvider.get(), configRepositoryProvider.get(), gamificationRepositoryProvider.get(), analyticsProvider.get());
  }

  @Override
  public TnCViewModel get() {
    return provideViewModelFromProviders(module, contextProvider, configRepositoryProvider, gamificationRepositoryProvider, analyticsProvider);
  }
}
