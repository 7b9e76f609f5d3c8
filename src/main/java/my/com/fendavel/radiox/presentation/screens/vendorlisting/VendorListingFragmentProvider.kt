/*
 * Builds a VendorListingFragment through a Dagger component that depends on AppComponent. build()
 * creates a new component with a fresh module on every call. Each call therefore yields a new
 * fragment wired to a new DefaultVendorListingViewModel. The module builds the view model from
 * four dependencies that AppComponent supplies, then sets it on the fragment it creates.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class VendorListingFragmentProvider(
        presentationComponent: AppComponent
) : PresentationHolder<VendorListingFragment>(presentationComponent) {
    override fun build(): VendorListingFragment {
        return DaggerVendorListingComponent.builder()
                .setAppComponent(presentationComponent)
                .setModule(VendorListingFragmentModule())
                .build()
                .getFragment()
    }

    @Component(modules = [VendorListingFragmentModule::class], dependencies = [AppComponent::class])
    interface VendorListingFragmentComponent : VendorListingFragmentInjector

    interface VendorListingFragmentInjector {
        fun getFragment(): VendorListingFragment
    }

    @Module
    class VendorListingFragmentModule {

        @Provides
        fun provideFragment(viewModel: VendorListingViewModel): VendorListingFragment {
            return VendorListingFragment().apply {
                this.viewModel = viewModel
            }
        }

        @Provides
        fun provideViewModel(
                schedulerProvider: SchedulerProvider,
                configRepository: ConfigRepository,
                eventRepository: EventRepository,
                eventAnalyticsService: ScreenEventTracker
        ): VendorListingViewModel {
            return DefaultVendorListingViewModel(
                    schedulerProvider,
                    configRepository,
                    eventRepository,
                    eventAnalyticsService
            )
        }
    }

}
