/*
 * Builds the coupon redemption fragment. It hands the app component, and a module holding the
 * scanned qrCode, to CouponRedemptionComponentImpl's builder, then takes the fragment from the
 * built component. The module's createViewModel puts qrCode together with the injected scheduler,
 * config and event repositories and the tracker to make a DefaultCouponRedemptionViewModel. Its
 * createFragment attaches a given view model to a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponRedemptionFragmentBuilder(
    presentationComponent: AppComponent,
    private val qrCode: String
) : PresentationHolder<CouponRedemptionFragment>(presentationComponent) {
    override fun build(): CouponRedemptionFragment {
        // The module passed here is the only route by which this builder's qrCode reaches the view
        // model.
        return CouponRedemptionComponentImpl.builder()
            .setAppComponent(presentationComponent)
            .setModule(CouponRedemptionFragmentBuilder.CouponRedemptionModule(qrCode))
            .build()
            .getFragment()
    }

    interface CouponRedemptionComponent { fun getFragment(): CouponRedemptionFragment }

    class CouponRedemptionModule(private val qrCode: String) {
        fun createFragment(viewModel: CouponRedemptionViewModel): CouponRedemptionFragment {
            // The view model is set after construction, so the fragment holds none until this
            // apply block runs.
            return CouponRedemptionFragment().apply { this.viewModel = viewModel }
        }

        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            eventRepository: EventRepository,
            eventAnalyticsService: ScreenEventTracker
        ): CouponRedemptionViewModel {
            // qrCode goes in fourth, between eventRepository and the tracker, so this order must
            // follow the constructor's parameters.
            return DefaultCouponRedemptionViewModel(
                schedulerProvider,
                configRepository,
                eventRepository,
                qrCode,
                eventAnalyticsService
            )
        }
    }

    interface CouponRedemptionFragmentFactory {
        fun getFragment(): CouponRedemptionFragment
    }
}
