/*
 * Creates the container fragment by resolving a PrayerTimesContainerViewModel and passing it to
 * the module's provideFragment. get, provideFragmentFromProvider and provideFragment form a chain,
 * each resolving one more input; the static forms let callers skip the stored fields. This class
 * keeps no instance, so every get calls the module again. Single-instance behavior comes from the
 * DoubleCheck wrapper in DaggerPrayerTimesContainerComponent.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer;

public final class PrayerTimesContainerFragmentFactory implements javax.inject.Provider<PrayerTimesContainerFragment> {
  private final PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module;

  private final javax.inject.Provider<PrayerTimesContainerViewModel> viewModelProvider;

  public PrayerTimesContainerFragmentFactory(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module,
                                             javax.inject.Provider<PrayerTimesContainerViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Throws NullPointerException with the given message if the module's provideFragment returns
   * null.
   */
  public static PrayerTimesContainerFragment provideFragment(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule instance,
                                                             PrayerTimesContainerViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesContainerFragmentFactory create(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module,
                                                           javax.inject.Provider<PrayerTimesContainerViewModel> viewModelProvider) {
    return new PrayerTimesContainerFragmentFactory(module, viewModelProvider);
  }

  /**
   * The view model is resolved before the module is called, so the first call may build the whole
   * view model graph.
   */
  public static PrayerTimesContainerFragment provideFragmentFromProvider(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule instance,
                                                                         javax.inject.Provider<PrayerTimesContainerViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override public PrayerTimesContainerFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
