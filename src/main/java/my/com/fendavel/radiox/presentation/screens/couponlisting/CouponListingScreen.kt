/*
 * Builds the coupon listing fragment from a Dagger component that depends on the app component and
 * uses one module. build() gives the builder the parent component and a new module instance, then
 * asks the finished component for the fragment. The module first makes the view model from the
 * scheduler, config, event and analytics dependencies, then puts it into a new fragment before
 * returning it.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponListingScreen(presentationComponent: AppComponent) :
    PresentationHolder<CouponListingFragment>(presentationComponent) {
    /**
     * A new component is built on each call, and its provider methods have no scope, so each call
     * returns a new fragment with a new view model.
     */
    override fun build(): CouponListingFragment {

        return DaggerCouponListingComponent.builder()
            .setParentComponent(presentationComponent)
            .setModule(CouponListingFactory())
            .build()
            .getFragment()


    }


    @dagger.Component(
        modules = [CouponListingFactory::class],
        dependencies = [AppComponent::class]
    )
    interface Component: FragmentProvider

    @dagger.Module
    class CouponListingFactory {
        @dagger.Provides
        fun createFragment(viewModel: CouponListingViewModel): CouponListingFragment {
            val fragment = CouponListingFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        @dagger.Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            eventRepository: EventRepository,
            eventAnalyticsService: ScreenEventTracker
        ): CouponListingViewModel =
            DefaultCouponListingViewModel(
                schedulerProvider,
                configRepository,
                eventRepository,
                eventAnalyticsService
            )
    }

    interface FragmentProvider {
        fun getFragment(): CouponListingFragment

    }
}
