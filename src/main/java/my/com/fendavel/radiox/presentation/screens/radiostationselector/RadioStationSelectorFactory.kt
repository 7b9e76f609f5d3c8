/*
 * Builds the radio station selector fragment by creating a Dagger component that depends on
 * AppComponent and installs a module holding the given station groups. Dagger runs buildViewModel
 * first, then buildFragment, which assigns that view model to a new fragment, and build reads the
 * result through the component's fragment getter.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector

import app.di.AppComponent
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class RadioStationSelectorFactory(
    presentationComponent: AppComponent,
    private val stations: List<RadioStreamGroup>
) : PresentationHolder<RadioStationSelectorFragment>(presentationComponent) {
    /**
     * Each call builds a new component, so every fragment returned here comes with its own freshly
     * created view model.
     */
    override fun build(): RadioStationSelectorFragment =
        RadioStationSelectorComponentImpl
            .builder()
            .setComponent(presentationComponent)
            .setRadioStationSelectorModule(RadioStationSelectorModule(stations))
            .build()
            .fragment

    /**
     * The module does not provide SchedulerProvider, AnalyticsTracker or ConfigRepository, so
     * AppComponent must expose them for this component to compile.
     */
    @dagger.Component(dependencies = [AppComponent::class], modules = [RadioStationSelectorModule::class])
    interface RadioStationSelectorComponent : FragmentProvider

    @dagger.Module
    class RadioStationSelectorModule(
        private val stations: List<RadioStreamGroup>
    ) {
        /**
         * Dagger supplies the view model parameter from buildViewModel, so the fragment is handed
         * back with its view model already set.
         */
        @dagger.Provides
        fun buildFragment(viewModel: RadioStationSelectorViewModel): RadioStationSelectorFragment =
            RadioStationSelectorFragment().apply {
                this.viewModel = viewModel
            }

        /**
         * The view model receives a new mutable copy of the stations list, so changes it makes to
         * that list leave the module's list unchanged.
         */
        @dagger.Provides
        fun buildViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: AnalyticsTracker,
            configRepository: ConfigRepository
        ): RadioStationSelectorViewModel =
            DefaultRadioStationSelectorViewModel(
                schedulerProvider,
                analyticsService,
                configRepository,
                stations.toMutableList()
            )
    }

    /**
     * Dagger implements this getter on the component, and build reads the fragment
     * through it.
     */
    interface FragmentProvider {
        val fragment: RadioStationSelectorFragment
    }
}
