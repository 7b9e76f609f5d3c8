package my.com.fendavel.radiox.presentation.screens.prayertimes;

/**
 * Supplies the prayer times fragment by calling the module's createFragment with a view model
 * taken from repositoryProvider.
 */
public final class PrayerTimesFragmentFactory implements javax.inject.Provider<PrayerTimesFragment> {
  private final PrayerTimesScreen.PrayerTimesModule module;

  private final javax.inject.Provider<PrayerTimesViewModel> repositoryProvider;

  public PrayerTimesFragmentFactory(PrayerTimesScreen.PrayerTimesModule module,
                                    javax.inject.Provider<PrayerTimesViewModel> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PrayerTimesFragment provideFragment(PrayerTimesScreen.PrayerTimesModule instance,
                                                    PrayerTimesViewModel repository) {
    return dagger.internal.Preconditions.checkNotNull(instance.createFragment(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesFragmentFactory create(PrayerTimesScreen.PrayerTimesModule module,
                                                  javax.inject.Provider<PrayerTimesViewModel> repositoryProvider) {
    return new PrayerTimesFragmentFactory(module, repositoryProvider);
  }

  public static PrayerTimesFragment provideFragmentFromProvider(PrayerTimesScreen.PrayerTimesModule instance,
                                                                javax.inject.Provider<PrayerTimesViewModel> repositoryProvider) {
    return provideFragment(instance, repositoryProvider.get());
  }

  /**
   * Each call fetches the view model and calls createFragment again. Nothing is kept here, so any
   * reuse depends on how this factory is wrapped.
   */
  @Override public PrayerTimesFragment get() {
    return provideFragmentFromProvider(module, repositoryProvider);
  }
}
