/*
 * Builds a CouponQRScannerViewModel by reading a SchedulerProvider, an EventRepository and a
 * ScreenEventTracker from their providers and handing them, in that order, to the module's
 * createViewModel. get() and provideFromProviders both fetch the three values at call time and
 * pass them to providePresenter, which throws NullPointerException if the module returns null.
 * Nothing is cached here; the scanner component wraps this factory in DoubleCheck, so the view
 * model is built once per component.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR;

import dagger.internal.Preconditions;
import schedulers.SchedulerProvider;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;

/**
 * A provider that lazily provides CouponQRScannerViewModel with {@link SchedulerProvider},
 * {@link EventRepository} and {@link ScreenEventTracker} injected.
 */
public final class CouponQRPresenterFactory implements javax.inject.Provider<CouponQRScannerViewModel> {
    /**
     * The component passes the same CouponQRScannerFactory instance here and to
     * CouponQRScannerFragmentFactory, so one object creates both the view model and the fragment.
     */
    private final CouponQRScannerComponent.CouponQRScannerFactory module;

    private final javax.inject.Provider<SchedulerProvider> serviceProvider;

    private final javax.inject.Provider<EventRepository> eventRepositoryProvider;

    private final javax.inject.Provider<ScreenEventTracker> analyticsProvider;

    public CouponQRPresenterFactory(CouponQRScannerComponent.CouponQRScannerFactory module,
            javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<EventRepository> eventRepositoryProvider,
            javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
      this.module = module;
      this.serviceProvider = serviceProvider;
      this.eventRepositoryProvider = eventRepositoryProvider;
      this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CouponQRScannerViewModel get() {
      // The three providers are read left to right on each call, so each get() triggers three
      // lookups and a new createViewModel call.
      return providePresenter(module, serviceProvider.get(), eventRepositoryProvider.get(), analyticsProvider.get());
    }

    /**
     * Static entry for callers that already hold all three dependencies. The module's return value
     * goes to Preconditions.checkNotNull with a message forbidding null.
     */
    public static CouponQRScannerViewModel providePresenter(CouponQRScannerComponent.CouponQRScannerFactory module,
            SchedulerProvider services, EventRepository eventRepository, ScreenEventTracker analyticsTracker) {
      return Preconditions.checkNotNull(module.createViewModel(services, eventRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Keeps references only; no provider is touched until get().
     */
    public static CouponQRPresenterFactory create(CouponQRScannerComponent.CouponQRScannerFactory module,
            javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<EventRepository> eventRepositoryProvider,
            javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
      return new CouponQRPresenterFactory(module, serviceProvider, eventRepositoryProvider, analyticsProvider);
    }

    public static CouponQRScannerViewModel provideFromProviders(
            CouponQRScannerComponent.CouponQRScannerFactory module, javax.inject.Provider<SchedulerProvider> serviceProvider,
            javax.inject.Provider<EventRepository> eventRepositoryProvider, javax.inject.Provider<ScreenEventTracker> analyticsProvider) {
      // Equivalent to get() for callers without an instance; the argument order matches
      // createViewModel: scheduler, events, tracker.
      return providePresenter(module, serviceProvider.get(), eventRepositoryProvider.get(), analyticsProvider.get());
    }
}
