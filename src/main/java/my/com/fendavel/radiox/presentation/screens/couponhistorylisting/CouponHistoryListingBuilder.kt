/*
 * Builds the coupon history listing screen through Dagger. build creates a component whose parent
 * is AppComponent, which supplies the scheduler, both repositories and the tracker. The module
 * here turns those into a DefaultCouponHistoryListingViewModel and hands it to a new fragment.
 * Each build call creates a fresh component, so each call returns a new fragment with its own view
 * model.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponHistoryListingBuilder(presentationComponent: AppComponent) :
    PresentationHolder<CouponHistoryListingFragment>(
        presentationComponent
    ) {
    override fun build(): CouponHistoryListingFragment {
        return DaggerCouponHistoryListingComponent
            .builder()
            .setParentComponent(presentationComponent)
            .setModule(CouponHistoryListingModule())
            .build()
            .getFragment()
    }

    @dagger.Module
    class CouponHistoryListingModule {
        @dagger.Provides
        fun provideFragment(viewModel: CouponHistoryListingViewModel): CouponHistoryListingFragment {
            val fragment = CouponHistoryListingFragment()
            // The view model is assigned as a property rather than passed to the constructor, so
            // the fragment has it only once this provider has run.
            fragment.viewModel = viewModel
            return fragment
        }

        @dagger.Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            eventRepository: EventRepository,
            eventAnalyticsService: ScreenEventTracker
        ): CouponHistoryListingViewModel {
            return DefaultCouponHistoryListingViewModel(
                schedulerProvider,
                configRepository,
                eventRepository,
                eventAnalyticsService
            )
        }
    }

    @dagger.Component(
        dependencies = [AppComponent::class],
        modules = [CouponHistoryListingModule::class]
    )
    /**
     * getFragment, inherited from FragmentProvider, is the only entry point the component exposes,
     * and it is what build calls.
     */
    interface Component : FragmentProvider


    interface FragmentProvider {
        fun getFragment(): CouponHistoryListingFragment
    }
}
