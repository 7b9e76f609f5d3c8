/*
 * Creates the popup dialog view model through the module's createViewModel, from a scheduler
 * provider and a home screen tracker. get() passes the stored providers to
 * provideViewModelFromProviders, which resolves both and calls provideViewModel. There the module
 * builds the view model and null is rejected. Each get() repeats this, and nothing is kept.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import schedulers.SchedulerProvider;

public final class PopupDialogViewModelFactory implements Provider {
  private final PopupDialogComponent.PopupDialogModule module;

  private final Provider<SchedulerProvider> sharedDependenciesProvider;

  private final Provider<HomeScreenTracker> analyticsTrackerProvider;

  public PopupDialogViewModelFactory(PopupDialogComponent.PopupDialogModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider) {
    this.module = module;
    this.sharedDependenciesProvider = sharedDependenciesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PopupDialogViewModel get() {
    return provideViewModelFromProviders(module, sharedDependenciesProvider, analyticsTrackerProvider);
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public static PopupDialogViewModelFactory create(PopupDialogComponent.PopupDialogModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider) {
    return new PopupDialogViewModelFactory(module, sharedDependenciesProvider, analyticsTrackerProvider);
  }

  public static PopupDialogViewModel provideViewModelFromProviders(
      PopupDialogComponent.PopupDialogModule instance,
      Provider<SchedulerProvider> sharedDependenciesProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider) {
    // The scheduler provider is resolved before the tracker; if it throws, the tracker is never
    // requested.
    return provideViewModel(instance, sharedDependenciesProvider.get(), analyticsTrackerProvider.get());
  }

  public static PopupDialogViewModel provideViewModel(
      PopupDialogComponent.PopupDialogModule instance,
      SchedulerProvider schedulersProvider,
      HomeScreenTracker analyticsTracker) {
    PopupDialogViewModel provided = instance.createViewModel(schedulersProvider, analyticsTracker);
    // A null from createViewModel throws NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
