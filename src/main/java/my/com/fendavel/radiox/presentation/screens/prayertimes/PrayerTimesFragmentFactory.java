/*
 * Creates the prayer times fragment by resolving a view model and passing it to the module's
 * createFragment. The factory keeps no instance, so each get calls createFragment again.
 * DaggerPrayerTimesComponent wraps it in DoubleCheck so that one fragment is reused per component.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes;

/**
 * Supplies the prayer times fragment by calling the module's createFragment with a view model
 * taken from viewModelProvider.
 */
public final class PrayerTimesFragmentFactory implements javax.inject.Provider<PrayerTimesFragment> {
  private final PrayerTimesScreen.PrayerTimesModule module;

  private final javax.inject.Provider<PrayerTimesViewModel> viewModelProvider;

  public PrayerTimesFragmentFactory(PrayerTimesScreen.PrayerTimesModule module,
                                    javax.inject.Provider<PrayerTimesViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Throws NullPointerException with the given message if createFragment returns null, so callers
   * never receive a null fragment.
   */
  public static PrayerTimesFragment provideFragment(PrayerTimesScreen.PrayerTimesModule instance,
                                                    PrayerTimesViewModel repository) {
    return dagger.internal.Preconditions.checkNotNull(instance.createFragment(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesFragmentFactory create(PrayerTimesScreen.PrayerTimesModule module,
                                                  javax.inject.Provider<PrayerTimesViewModel> viewModelProvider) {
    return new PrayerTimesFragmentFactory(module, viewModelProvider);
  }

  /**
   * Resolves the view model first, so any failure from viewModelProvider surfaces before the
   * module is called.
   */
  public static PrayerTimesFragment provideFragmentFromProvider(PrayerTimesScreen.PrayerTimesModule instance,
                                                                javax.inject.Provider<PrayerTimesViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override public PrayerTimesFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
