/*
 * Builds the upcoming-highlight dialog fragment through a screen-level Dagger component that
 * depends on AppComponent. build() creates the component from the app component and a module that
 * holds the station id, then asks it for the fragment. The module's fragment provider needs a view
 * model, so Dagger first calls createViewModel, which combines app-level dependencies with the
 * station id. Each build() call therefore creates a new component, view model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class UpcomingHighlightDialogBuilder(
    presentationComponent: AppComponent,
    private val stationId: String
) : PresentationHolder<UpcomingHighlightDialogFragment>(presentationComponent) {

    /**
     * The component exposes only createFragment, inherited from the injector interface, so the
     * module's fragment provider is the only entry point build() uses.
     */
    @Component(dependencies = [AppComponent::class], modules = [UpcomingHighlightModule::class])
    interface UpcomingHighlightComponent : UpcomingHighlightInjector
    interface UpcomingHighlightInjector {
        fun createFragment(): UpcomingHighlightDialogFragment
    }

    override fun build(): UpcomingHighlightDialogFragment {
        return DaggerUpcomingHighlightComponent
            .builder()
            .setAppComponent(presentationComponent)
            .setModule(UpcomingHighlightModule(stationId))
            .build()
            .createFragment()
    }

    @Module
    class UpcomingHighlightModule(
        private val stationId: String
    ) {

        @Provides
        fun createFragment(
            viewModel: UpcomingHighlightViewModel
        ): UpcomingHighlightDialogFragment {
            val fragment = UpcomingHighlightDialogFragment()
            // The view model is set on the fragment here instead of being injected into it, so a
            // fragment built by this module already has its view model when it is returned.
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            radioRepository: RadioRepository,
            configRepository: ConfigRepository,
            analyticsService: AnalyticsTracker
        ): UpcomingHighlightViewModel {
            // The station id comes from the module's constructor, not from the Dagger graph, so
            // each module instance is tied to one station.
            return DefaultUpcomingHighlightViewModel(
                schedulerProvider,
                radioRepository,
                configRepository,
                analyticsService,
                stationId
            )
        }
    }
}
