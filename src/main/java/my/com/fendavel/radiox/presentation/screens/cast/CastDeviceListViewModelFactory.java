/*
 * Builds a CastDeviceListViewModel by reading a SchedulerProvider, a CastDeviceStore and a
 * CastingAnalyticsService from three providers and handing them to the module's createViewModel.
 * Both get and provideViewModelFromProviders resolve all three and then go through
 * provideViewModel, which turns a null result into an exception. Nothing is kept between calls.
 */
package my.com.fendavel.radiox.presentation.screens.cast;

import cast.CastDeviceStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService;
import schedulers.SchedulerProvider;

public final class CastDeviceListViewModelFactory implements Provider<CastDeviceListViewModel> {
  private final CastDeviceListFragmentFactory.FragmentModule module;

  /**
   * Holds the SchedulerProvider source, which feeds the first argument of createViewModel.
   */
  private final Provider<SchedulerProvider> serviceProvider;

  private final Provider<CastDeviceStore> sessionProvider;

  private final Provider<CastingAnalyticsService> analyticsProvider;

  public CastDeviceListViewModelFactory(CastDeviceListFragmentFactory.FragmentModule module,
      Provider<SchedulerProvider> serviceProvider, Provider<CastDeviceStore> sessionProvider,
      Provider<CastingAnalyticsService> analyticsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CastDeviceListViewModel get() {
    // Java evaluates arguments left to right, so the scheduler, store and analytics providers are
    // queried in that order. If one throws, the later ones are not called and no view model is
    // built.
    return provideViewModel(module, serviceProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }

  public static CastDeviceListViewModel provideViewModel(
      CastDeviceListFragmentFactory.FragmentModule instance, SchedulerProvider provider,
      CastDeviceStore service, CastingAnalyticsService analyticsService) {
    // If createViewModel returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createViewModel(provider, service, analyticsService), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CastDeviceListViewModelFactory create(
      CastDeviceListFragmentFactory.FragmentModule module,
      Provider<SchedulerProvider> serviceProvider, Provider<CastDeviceStore> sessionProvider,
      Provider<CastingAnalyticsService> analyticsProvider) {
    // Does the same as the constructor. The component wires this class through this method.
    return new CastDeviceListViewModelFactory(module, serviceProvider, sessionProvider, analyticsProvider);
  }

  /**
   * Proxies {@link CastDeviceListFragmentFactory.FragmentModule#createViewModel(SchedulerProvider, CastDeviceStore, CastingAnalyticsService)}.
   */
  public static CastDeviceListViewModel provideViewModelFromProviders(
      CastDeviceListFragmentFactory.FragmentModule instance,
      Provider<SchedulerProvider> serviceProvider, Provider<CastDeviceStore> sessionProvider,
      Provider<CastingAnalyticsService> analyticsProvider) {
    return provideViewModel(instance, serviceProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
