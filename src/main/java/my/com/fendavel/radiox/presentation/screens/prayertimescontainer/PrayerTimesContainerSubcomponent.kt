/*
 * Builds the prayer-times container fragment through a Dagger component that depends on
 * AppComponent. build() creates the component with a module carrying the deeplink model. The
 * module turns AppComponent's services and that deeplink into a
 * DefaultPrayerTimesContainerViewModel. It then makes a fragment whose viewModel field is set to
 * that view model.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PrayerTimesContainerSubcomponent(
    presentationComponent: AppComponent
    , private val deeplinkModel: DeeplinkModel
) : PresentationHolder<PrayerTimesContainerFragment>(presentationComponent) {

    /**
     * Each call creates a new component, and since neither provider carries a scope, also a new
     * view model and a new fragment. The deeplink given to this holder's constructor reaches the
     * view model only through the module instance made here.
     */
    override fun build(): PrayerTimesContainerFragment {
        return DaggerPrayerTimesContainerComponent
                .builder()
                .setComponent(presentationComponent)
                .setModule(PrayerTimesContainerModule(deeplinkModel))
                .build()
                .getFragment()
    }

    /**
     * Dagger can take from AppComponent only the types it exposes, so SchedulerProvider,
     * ConfigRepository, AnalyticsTracker, PrayerTimesRepository, WorkerCreator and LocationService
     * must be available from it for provideViewModel to resolve.
     */
    @Component(
            dependencies = [AppComponent::class],
            modules = [PrayerTimesContainerModule::class])
    interface PrayerTimesContainerComponent : FragmentProvider

    @Module
    class PrayerTimesContainerModule(private val deeplinkModel: DeeplinkModel) {

        /**
         * The deeplink is not in the graph, so it comes from the module's constructor field rather
         * than from a parameter.
         */
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider,
                             configRepository: ConfigRepository,
                             analyticsService: AnalyticsTracker,
                             prayerTimesRepository: PrayerTimesRepository,
                             workerCreator: WorkerCreator,
                             locationService: LocationService): PrayerTimesContainerViewModel {
            return DefaultPrayerTimesContainerViewModel(schedulerProvider, configRepository, analyticsService, deeplinkModel, prayerTimesRepository, workerCreator, locationService)
        }

        @Provides
        fun provideFragment(containerViewModel: PrayerTimesContainerViewModel): PrayerTimesContainerFragment {
            return PrayerTimesContainerFragment().apply {
                viewModel = containerViewModel
            }
        }
    }

    /**
     * getFragment is the only provision method of PrayerTimesContainerComponent, which inherits
     * it. Calling it runs provideViewModel and then provideFragment.
     */
    interface FragmentProvider {
        fun getFragment(): PrayerTimesContainerFragment
    }
}
