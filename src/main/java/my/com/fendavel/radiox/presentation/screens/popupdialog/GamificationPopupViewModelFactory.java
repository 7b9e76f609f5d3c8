/*
 * Creates the gamification popup view model through the module's createViewModel, from a scheduler
 * provider, a home screen tracker and a config repository. get() forwards the stored providers to
 * provideViewModelFromProviders, which resolves each one and calls provideViewModel. There the
 * module builds the instance and null is rejected. Every get() repeats the whole chain, and
 * nothing is cached.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import schedulers.SchedulerProvider;

public final class GamificationPopupViewModelFactory implements Provider {
  private final GamificationPopupDialogComponent.GamificationPopupDialogModule module;

  private final Provider<SchedulerProvider> sharedDependenciesProvider;

  private final Provider<HomeScreenTracker> analyticsTrackerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public GamificationPopupViewModelFactory(GamificationPopupDialogComponent.GamificationPopupDialogModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.sharedDependenciesProvider = sharedDependenciesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public GamificationPopupDialogViewModel get() {
    return provideViewModelFromProviders(module, sharedDependenciesProvider, analyticsTrackerProvider, configRepositoryProvider);
  }

  /**
   * Stores the providers without calling them, so resolution waits until get().
   */
  public static GamificationPopupViewModelFactory create(GamificationPopupDialogComponent.GamificationPopupDialogModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new GamificationPopupViewModelFactory(module, sharedDependenciesProvider, analyticsTrackerProvider, configRepositoryProvider);
  }

  public static GamificationPopupDialogViewModel provideViewModelFromProviders(
      GamificationPopupDialogComponent.GamificationPopupDialogModule instance,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Providers are resolved in argument order: scheduler, tracker, config. A failure in one stops
    // the later ones, and no view model is built.
    return provideViewModel(instance, sharedDependenciesProvider.get(), analyticsTrackerProvider.get(), configRepositoryProvider.get());
  }

  public static GamificationPopupDialogViewModel provideViewModel(
      GamificationPopupDialogComponent.GamificationPopupDialogModule instance,
      SchedulerProvider schedulersProvider,
      HomeScreenTracker analyticsTracker,
      ConfigRepository configRepository) {
    // The tracker comes before the config repository here, matching createViewModel's parameter
    // order.
    GamificationPopupDialogViewModel provided = instance.createViewModel(schedulersProvider, analyticsTracker, configRepository);
    // A null from createViewModel throws NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
