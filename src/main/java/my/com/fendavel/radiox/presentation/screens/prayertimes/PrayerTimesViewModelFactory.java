/*
 * Creates PrayerTimesViewModel for the prayer times component by resolving a SchedulerProvider and
 * passing it to the module's createViewModel. get delegates to provideRepositoryFromProvider,
 * which calls provideRepository. The static pair lets callers supply either a provider or a ready
 * SchedulerProvider. No result is cached here; DaggerPrayerTimesComponent adds caching by wrapping
 * this factory in DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes;

import schedulers.SchedulerProvider;

/**
 * Supplies PrayerTimesViewModel, built by the module's createViewModel from
 * a SchedulerProvider.
 */
public final class PrayerTimesViewModelFactory implements javax.inject.Provider<PrayerTimesViewModel> {
  private final PrayerTimesScreen.PrayerTimesModule module;

  /**
   * Holds the source of the SchedulerProvider, which is read once per get call.
   */
  private final javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider;

  public PrayerTimesViewModelFactory(PrayerTimesScreen.PrayerTimesModule module,
                                      javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    this.module = module;
    this.prayerTimesServiceProvider = prayerTimesServiceProvider;
  }

  /**
   * Throws NullPointerException with the given message when createViewModel returns null.
   */
  public static PrayerTimesViewModel provideRepository(PrayerTimesScreen.PrayerTimesModule instance,
                                                       SchedulerProvider prayerTimesService) {
    return dagger.internal.Preconditions.checkNotNull(instance.createViewModel(prayerTimesService), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrayerTimesViewModelFactory create(PrayerTimesScreen.PrayerTimesModule module,
                                                    javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    return new PrayerTimesViewModelFactory(module, prayerTimesServiceProvider);
  }

  public static PrayerTimesViewModel provideRepositoryFromProvider(PrayerTimesScreen.PrayerTimesModule instance,
                                                                   javax.inject.Provider<SchedulerProvider> prayerTimesServiceProvider) {
    // Calls the provider's get before the module, so each call performs a fresh SchedulerProvider
    // lookup.
    return provideRepository(instance, prayerTimesServiceProvider.get());
  }

  @Override public PrayerTimesViewModel get() {
    return provideRepositoryFromProvider(module, prayerTimesServiceProvider);
  }
}
