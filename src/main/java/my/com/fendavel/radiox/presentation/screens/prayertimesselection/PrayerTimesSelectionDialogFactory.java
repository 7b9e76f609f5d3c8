/*
 * Creates the selection dialog fragment by resolving a PrayerTimesSelectionViewModel and passing
 * it to the module's newFragment. get delegates to provideFragmentFromProvider, which resolves the
 * view model and calls provideFragment. The static forms take either a provider or a ready view
 * model. Nothing is cached here; DaggerPrayerTimesSelectionComponent wraps this factory in
 * DoubleCheck so one dialog is reused per component.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection;

public final class PrayerTimesSelectionDialogFactory implements javax.inject.Provider<PrayerTimesSelectionDialogFragment> {
  private final PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module;

  private final javax.inject.Provider<PrayerTimesSelectionViewModel> viewModelProvider;

  public PrayerTimesSelectionDialogFactory(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module,
                                           javax.inject.Provider<PrayerTimesSelectionViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Throws NullPointerException with the given message if newFragment returns null.
   */
  public static PrayerTimesSelectionDialogFragment provideFragment(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule instance,
                                                                   PrayerTimesSelectionViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.newFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesSelectionDialogFactory create(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module,
                                                         javax.inject.Provider<PrayerTimesSelectionViewModel> viewModelProvider) {
    return new PrayerTimesSelectionDialogFactory(module, viewModelProvider);
  }

  /**
   * Resolves the view model before calling the module, so the first call may also build the view
   * model.
   */
  public static PrayerTimesSelectionDialogFragment provideFragmentFromProvider(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule instance,
                                                                               javax.inject.Provider<PrayerTimesSelectionViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override public PrayerTimesSelectionDialogFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
