package my.com.fendavel.radiox.presentation.screens.prayertimes;

import schedulers.SchedulerProvider;

/**
 * Despite the name, this supplies PrayerTimesViewModel, built by the module's createViewModel from
 * a SchedulerProvider.
 */
public final class PrayerTimesRepositoryFactory implements javax.inject.Provider<PrayerTimesViewModel> {
  private final PrayerTimesScreen.PrayerTimesModule module;

  private final javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider;

  public PrayerTimesRepositoryFactory(PrayerTimesScreen.PrayerTimesModule module,
                                      javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    this.module = module;
    this.prayerTimesServiceProvider = prayerTimesServiceProvider;
  }

  public static PrayerTimesViewModel provideRepository(PrayerTimesScreen.PrayerTimesModule instance,
                                                       SchedulerProvider prayerTimesService) {
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(prayerTimesService), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesRepositoryFactory create(PrayerTimesScreen.PrayerTimesModule module,
                                                    javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    return new PrayerTimesRepositoryFactory(module, prayerTimesServiceProvider);
  }

  public static PrayerTimesViewModel provideRepositoryFromProvider(PrayerTimesScreen.PrayerTimesModule instance,
                                                                   javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    return provideRepository(instance, prayerTimesServiceProvider.get());
  }

  /**
   * Nothing is cached. Every call pulls a SchedulerProvider and asks the module for a view model
   * again.
   */
  @Override public PrayerTimesViewModel get() {
    return provideRepositoryFromProvider(module, prayerTimesServiceProvider);
  }
}
