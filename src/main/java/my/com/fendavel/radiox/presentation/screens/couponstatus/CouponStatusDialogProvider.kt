/*
 * Builds a coupon status dialog fragment for one coupon status through a generated Dagger
 * component. build() passes in the app component as a dependency, along with a module that holds
 * the status. The component then asks the module for a view model bound to that status, and for a
 * fragment holding that view model.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus

import app.di.AppComponent
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponStatusDialogProvider(
    presentationComponent: AppComponent,
    private val couponStatus: CouponStatus
) : PresentationHolder<CouponStatusDialogFragment>(presentationComponent) {
    interface CouponStatusDialogSubcomponent : CouponStatusDialogComponent

    interface CouponStatusDialogComponent {
        fun createFragment(): CouponStatusDialogFragment
    }

    /**
     * Holds the status, so each view model this module makes is tied to the status given to the
     * provider.
     */
    class CouponStatusModule(private val couponStatus: CouponStatus) {
        fun provideFragment(viewModel: CouponStatusViewModel): CouponStatusDialogFragment {
            val fragment = CouponStatusDialogFragment()
            // The view model is set here, so fragments built through this provider always have one.
            fragment.viewModel = viewModel
            return fragment
        }

        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            eventAnalyticsService: ScreenEventTracker
        ): CouponStatusViewModel {
            return DefaultCouponStatusViewModel(schedulerProvider, couponStatus, eventAnalyticsService)
        }
    }

    override fun build(): CouponStatusDialogFragment {
        // A new module and component are built on every call to build().
        return DaggerCouponStatusComponent.builder()
            .dependencies(presentationComponent)
            .module(CouponStatusModule(couponStatus))
            .build()
            .createFragment()
    }
}
