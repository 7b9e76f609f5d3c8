/*
 * Creates PrayerTimesSelectionViewModel by resolving a SchedulerProvider and passing it to the
 * module's createViewModel. get delegates to provideViewModelFromProvider, which resolves the
 * provider and calls provideViewModel. The static forms accept either a provider or a ready
 * SchedulerProvider. No result is kept here, so each get calls the module again.
 * DaggerPrayerTimesSelectionComponent wraps this factory in DoubleCheck so the view model is built
 * once per component.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection;

import schedulers.SchedulerProvider;

public final class PrayerTimesSelectionViewModelFactory implements javax.inject.Provider<PrayerTimesSelectionViewModel> {
  private final PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module;

  /**
   * Supplies the SchedulerProvider. In the selection component this is the adapter over
   * AppComponent.getProvider.
   */
  private final javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider;

  public PrayerTimesSelectionViewModelFactory(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module,
                                              javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    this.module = module;
    this.prayerTimesServiceProvider = prayerTimesServiceProvider;
  }

  /**
   * Throws NullPointerException with the given message if createViewModel returns null.
   */
  public static PrayerTimesSelectionViewModel provideViewModel(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule instance,
                                                               SchedulerProvider prayerTimesService) {
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(prayerTimesService), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesSelectionViewModelFactory create(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module,
                                                            javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    return new PrayerTimesSelectionViewModelFactory(module, prayerTimesServiceProvider);
  }

  public static PrayerTimesSelectionViewModel provideViewModelFromProvider(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule instance,
                                                                           javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    return provideViewModel(instance, prayerTimesServiceProvider.get());
  }

  @Override public PrayerTimesSelectionViewModel get() {
    return provideViewModelFromProvider(module, prayerTimesServiceProvider);
  }
}
