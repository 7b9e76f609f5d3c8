package my.com.fendavel.radiox.presentation.screens.prayertimes;

/**
 * Supplies the prayer times fragment by calling the module's createFragment with a view model
 * taken from repositoryProvider.
 */
public final class PrayerTimesFragmentFactory implements a3.a<PrayerTimesFragment> {
  private final PrayerTimesScreen.PrayerTimesModule module;

  private final a3.a<PrayerTimesViewModel> repositoryProvider;

  public PrayerTimesFragmentFactory(PrayerTimesScreen.PrayerTimesModule module,
                                    a3.a<PrayerTimesViewModel> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PrayerTimesFragment provideFragment(PrayerTimesScreen.PrayerTimesModule instance,
                                                    PrayerTimesViewModel repository) {
    return dagger.internal.Preconditions.checkNotNull(instance.createFragment(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesFragmentFactory create(PrayerTimesScreen.PrayerTimesModule module,
                                                  a3.a<PrayerTimesViewModel> repositoryProvider) {
    return new PrayerTimesFragmentFactory(module, repositoryProvider);
  }

  public static PrayerTimesFragment provideFragmentFromProvider(PrayerTimesScreen.PrayerTimesModule instance,
                                                                a3.a<PrayerTimesViewModel> repositoryProvider) {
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
