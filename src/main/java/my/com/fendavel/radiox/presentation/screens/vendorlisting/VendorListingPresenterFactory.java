/*
 * Creates a VendorListingViewModel from a SchedulerProvider, ConfigRepository, EventRepository and
 * ScreenEventTracker, each read from its own provider and passed to the module's provideViewModel.
 * get() forwards the stored module and providers to providePresenterFromProviders, which reads
 * them and calls providePresenter, where a null result is rejected. Nothing is cached, so each
 * get() reaches the module again.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingFragmentProvider.VendorListingFragmentModule;
import schedulers.SchedulerProvider;

public final class VendorListingPresenterFactory implements javax.inject.Provider<VendorListingViewModel> {
  private final VendorListingFragmentModule module;

  private final javax.inject.Provider<SchedulerProvider> serviceProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<EventRepository> eventRepositoryProvider;

  /**
   * Named analyticsProvider but yields the ScreenEventTracker, which is passed last as
   * analyticService.
   */
  private final javax.inject.Provider<ScreenEventTracker> analyticsProvider;

  public VendorListingPresenterFactory(
      VendorListingFragmentModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EventRepository> eventRepositoryProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call resolves all four providers again; the DoubleCheck wrapper in the component is what
   * limits this to once.
   */
  @Override
  public VendorListingViewModel get() {
    return providePresenterFromProviders(
        module,
        serviceProvider,
        configRepositoryProvider,
        eventRepositoryProvider,
        analyticsProvider);
  }

  /**
   * A null from provideViewModel throws NullPointerException with the message below, so this
   * method never returns null.
   */
  public static VendorListingViewModel providePresenter(
      VendorListingFragmentModule instance,
      SchedulerProvider service,
      ConfigRepository configRepository,
      EventRepository eventRepository,
      ScreenEventTracker analyticService) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(service, configRepository, eventRepository, analyticService),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references; no provider is read until get().
   */
  public static VendorListingPresenterFactory create(
      VendorListingFragmentModule module,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EventRepository> eventRepositoryProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    return new VendorListingPresenterFactory(
        module, serviceProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider);
  }

  /**
   * Arguments are evaluated left to right, so the scheduler provider is read first and the tracker
   * last; if one throws, the later providers stay unread and provideViewModel is not called.
   */
  public static VendorListingViewModel providePresenterFromProviders(
      VendorListingFragmentModule instance,
      javax.inject.Provider<SchedulerProvider> serviceProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<EventRepository> eventRepositoryProvider,
      javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
    return providePresenter(
        instance,
        serviceProvider.get(),
        configRepositoryProvider.get(),
        eventRepositoryProvider.get(),
        analyticsProvider.get());
  }
}
