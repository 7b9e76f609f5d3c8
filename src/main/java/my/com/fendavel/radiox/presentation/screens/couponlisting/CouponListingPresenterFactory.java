/*
 * Builds a coupon listing view model. It resolves a scheduler provider, a config repository, an
 * event repository and a screen event tracker from their providers, then passes them to the
 * module's createViewModel method. Every entry point, whether the instance get or the static
 * create and proxy methods, leads to providePresenter, which rejects a null result. No instance is
 * cached here, so each get calls the module again unless the factory is wrapped, as the component
 * does with DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class CouponListingPresenterFactory implements Provider<CouponListingViewModel> {
  private final CouponListingScreen.CouponListingFactory module;

  /**
   * Holds the SchedulerProvider source that becomes the first, dataSource argument of
   * createViewModel.
   */
  private final Provider<SchedulerProvider> dataSourceProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ScreenEventTracker> analyticsProvider;

  public CouponListingPresenterFactory(CouponListingScreen.CouponListingFactory module,
      Provider<SchedulerProvider> dataSourceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenEventTracker> analyticsProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CouponListingViewModel get() {
    // All four dependencies are resolved again and the module is called again on each invocation.
    return proxyProvideCouponListingPresenter(module, dataSourceProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider);
  }

  public static CouponListingPresenterFactory create(
      CouponListingScreen.CouponListingFactory module,
      Provider<SchedulerProvider> dataSourceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenEventTracker> analyticsProvider) {
    return new CouponListingPresenterFactory(module, dataSourceProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider);
  }

  public static CouponListingViewModel proxyProvideCouponListingPresenter(
      CouponListingScreen.CouponListingFactory module,
      Provider<SchedulerProvider> dataSourceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenEventTracker> analyticsProvider) {
    // Providers are called in parameter order: scheduler, config, event repository, then tracker.
    // An exception from one stops the later ones and skips createViewModel.
    return providePresenter(module, dataSourceProvider.get(), configRepositoryProvider.get(), eventRepositoryProvider.get(), analyticsProvider.get());
  }

  public static CouponListingViewModel providePresenter(CouponListingScreen.CouponListingFactory module,
      SchedulerProvider dataSource, ConfigRepository configRepository,
      EventRepository eventRepository, ScreenEventTracker analytics) {
    // A null from createViewModel raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createViewModel(dataSource, configRepository, eventRepository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
