/*
 * Builds a coupon history view model from a scheduler provider, a config repository, an event
 * repository and a screen event tracker. It resolves each of these from its own provider and hands
 * all four to the module's provideViewModel method. The instance get path and the static create
 * and proxy paths all lead to providePresenter, which rejects a null result. The factory caches
 * nothing, so each get calls the module again unless the caller wraps the factory, as the
 * component does with DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class CouponHistoryListingPresenterFactory implements Provider<CouponHistoryListingViewModel> {
  private final CouponHistoryListingBuilder.CouponHistoryListingModule module;

  /**
   * Supplies the SchedulerProvider that becomes the first, dataSource argument of
   * provideViewModel.
   */
  private final Provider<SchedulerProvider> dataSourceProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ScreenEventTracker> analyticsProvider;

  public CouponHistoryListingPresenterFactory(CouponHistoryListingBuilder.CouponHistoryListingModule module,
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
  public CouponHistoryListingViewModel get() {
    // Every call resolves all four dependencies again and invokes the module again.
    return proxyProvideCouponHistoryPresenter(module, dataSourceProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider);
  }

  public static CouponHistoryListingPresenterFactory create(
      CouponHistoryListingBuilder.CouponHistoryListingModule module,
      Provider<SchedulerProvider> dataSourceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenEventTracker> analyticsProvider) {
    return new CouponHistoryListingPresenterFactory(module, dataSourceProvider, configRepositoryProvider, eventRepositoryProvider, analyticsProvider);
  }

  public static CouponHistoryListingViewModel proxyProvideCouponHistoryPresenter(
      CouponHistoryListingBuilder.CouponHistoryListingModule module,
      Provider<SchedulerProvider> dataSourceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenEventTracker> analyticsProvider) {
    // Dependencies are fetched in parameter order: scheduler, config, event repository, then
    // tracker. If one provider throws, the providers after it are not called and the module is
    // never invoked.
    return providePresenter(module, dataSourceProvider.get(), configRepositoryProvider.get(), eventRepositoryProvider.get(), analyticsProvider.get());
  }

  public static CouponHistoryListingViewModel providePresenter(
      CouponHistoryListingBuilder.CouponHistoryListingModule module,
      SchedulerProvider dataSource, ConfigRepository configRepository,
      EventRepository eventRepository, ScreenEventTracker analytics) {
    // A null from provideViewModel raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideViewModel(dataSource, configRepository, eventRepository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
