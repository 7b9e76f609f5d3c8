/*
 * Assembles a CouponRedemptionViewModel from four dependencies, a SchedulerProvider, a
 * ConfigRepository, an EventRepository and a ScreenEventTracker, by passing them to the module's
 * createViewModel and throwing NullPointerException if it returns null. get() and
 * provideFromProviders read all four providers when called and delegate to providePresenter, which
 * takes the values directly. Nothing is cached, so every call leads to a createViewModel call; the
 * redemption component wraps this factory in DoubleCheck to limit that to one.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection;

import dagger.internal.Preconditions;
import schedulers.SchedulerProvider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;

/**
 * A provider that lazily provides {@link CouponRedemptionViewModel} with {@link SchedulerProvider},
 * {@link ConfigRepository}, {@link EventRepository} and {@link ScreenEventTracker} injected.
 */
public final class CouponRedemptionPresenterFactory implements javax.inject.Provider<CouponRedemptionViewModel> {
    /**
     * The component passes the same module to CouponRedemptionFragmentFactory, so one module
     * creates both the view model and its fragment.
     */
    private final CouponRedemptionFragmentBuilder.CouponRedemptionModule module;

    private final javax.inject.Provider<SchedulerProvider> serviceProvider;

    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

    private final javax.inject.Provider<EventRepository> eventRepositoryProvider;

    /**
     * Supplies the ScreenEventTracker that is passed last to createViewModel.
     */
    private final javax.inject.Provider<ScreenEventTracker> analyticsProvider;

    public CouponRedemptionPresenterFactory(CouponRedemptionFragmentBuilder.CouponRedemptionModule module,
            javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider,
            javax.inject.Provider<EventRepository> eventRepositoryProvider,
            javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
      this.module = module;
      this.serviceProvider = serviceProvider;
      this.configRepositoryProvider = configRepositoryProvider;
      this.eventRepositoryProvider = eventRepositoryProvider;
      this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CouponRedemptionViewModel get() {
      // Providers are read left to right, so if an earlier lookup throws, the later providers are
      // never called.
      return providePresenter(module, serviceProvider.get(), configRepositoryProvider.get(),
          eventRepositoryProvider.get(), analyticsProvider.get());
    }

    /**
     * Static entry for callers that already hold all four dependencies. The module's result goes
     * to Preconditions.checkNotNull with a message forbidding null.
     */
    public static CouponRedemptionViewModel providePresenter(
            CouponRedemptionFragmentBuilder.CouponRedemptionModule module, SchedulerProvider services,
            ConfigRepository configRepository, EventRepository eventRepository,
            ScreenEventTracker analyticsTracker) {
      return Preconditions.checkNotNull(module.createViewModel(services, configRepository, eventRepository, analyticsTracker),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and the four providers without reading them; the arguments keep the
     * constructor's order.
     */
    public static CouponRedemptionPresenterFactory create(
            CouponRedemptionFragmentBuilder.CouponRedemptionModule module,
            javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider,
            javax.inject.Provider<EventRepository> eventRepositoryProvider,
            javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
      return new CouponRedemptionPresenterFactory(module, serviceProvider, configRepositoryProvider, eventRepositoryProvider,
          analyticsProvider);
    }

    public static CouponRedemptionViewModel provideFromProviders(
            CouponRedemptionFragmentBuilder.CouponRedemptionModule module, javax.inject.Provider<SchedulerProvider> serviceProvider,
            javax.inject.Provider<ConfigRepository> configRepositoryProvider,
            javax.inject.Provider<EventRepository> eventRepositoryProvider,
            javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
      // Equivalent to get() without an instance; the values reach createViewModel in the order
      // scheduler, config, events, tracker.
      return providePresenter(module, serviceProvider.get(), configRepositoryProvider.get(),
          eventRepositoryProvider.get(), analyticsProvider.get());
    }
}
