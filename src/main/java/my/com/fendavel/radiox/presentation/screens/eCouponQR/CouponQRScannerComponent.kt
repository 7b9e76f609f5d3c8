/*
 * Builds the coupon QR scanner screen. build asks the CouponQRScannerComponentImpl builder, given
 * the app component, for a fragment. CouponQRScannerFactory pairs a
 * DefaultCouponQRScannerViewModel with a new fragment. The fragment gets its view model by
 * property assignment, not through its constructor.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponQRScannerComponent(presentationComponent: AppComponent) : PresentationHolder<CouponQRScannerFragment>(presentationComponent) {
    interface Subcomponent : FragmentProvider

    override fun build(): CouponQRScannerFragment {
        return CouponQRScannerComponentImpl
                .builder()
                .setAppComponent(presentationComponent)
                .build()
                .fragment
    }

    interface FragmentProvider {
        val fragment: CouponQRScannerFragment
    }

    class CouponQRScannerFactory {
        fun createViewModel(schedulerProvider: SchedulerProvider,
                            eventRepository: EventRepository,
                            eventAnalyticsService: ScreenEventTracker): CouponQRScannerViewModel {
            return DefaultCouponQRScannerViewModel(schedulerProvider, eventRepository, eventAnalyticsService)
        }

        fun createFragment(viewModel: CouponQRScannerViewModel): CouponQRScannerFragment {
            // Assigning inside also returns the same fragment with its view model already in
            // place, so callers never see it without one.
            return CouponQRScannerFragment().also {
                it.viewModel = viewModel
            }
        }
    }
}
