/*
 * Builds the Qibla screen's fragment through a Dagger component. The component takes app-wide
 * services from AppComponent and the deeplink model from QiblaModule. The module makes the view
 * model from the injected services plus that deeplink model and attaches it to a new fragment. The
 * component then exposes that fragment through FragmentProvider.
 */
package my.com.fendavel.radiox.presentation.screens.qibla

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class QiblaFragmentBuilder(presentationComponent: AppComponent, private val deeplinkModel: DeeplinkModel) :
    PresentationHolder<QiblaFragment>(presentationComponent) {

    override fun build(): QiblaFragment {
        // Each build call makes a new component. Because the provides methods have no scope, each
        // fragment gets its own view model.
        return QiblaComponentImpl.builder()
            .setAppDependencies(presentationComponent)
            .setModule(QiblaModule(deeplinkModel))
            .build().fragment
    }

    interface FragmentProvider {

        /**
         * The component's only exposed binding. Reading it runs provideFragment, which in turn
         * runs provideViewModel.
         */
        val fragment: QiblaFragment
    }

    @dagger.Module
    class QiblaModule (private val deeplinkModel: DeeplinkModel) {

        @Provides
        fun provideFragment(containerViewModel: QiblaViewModel): QiblaFragment {
            val fragment = QiblaFragment()
            // The view model is attached before the fragment is returned, so callers get a
            // fragment that is already wired.
            fragment.vm = containerViewModel
            return fragment
        }

        /**
         * The scheduler, config, analytics and location services come from AppComponent. The
         * deeplink model is the one captured by this module's constructor.
         */
        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            analyticsService: AnalyticsTracker,
            locationService: LocationService
        ): QiblaViewModel =
            DefaultQiblaViewModel(
                schedulerProvider,
                configRepository,
                analyticsService,
                deeplinkModel,
                locationService
            )
    }

    //========================================================================================
    // Dagger Component
    //========================================================================================

    @dagger.Component(modules = [QiblaModule::class], dependencies = [AppComponent::class])
    interface QiblaComponent : FragmentProvider
}
