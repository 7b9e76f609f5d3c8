/*
 * Builds the radio profile dialog for one station with Dagger. build() creates a component that
 * depends on AppComponent, gives it a Module holding the station id, and asks it for the fragment.
 * The Module builds the view model from app-level schedulers, repositories and tracker plus that
 * id, then puts it into a new fragment. Each build() call creates a new component, view model and
 * fragment.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class RadioProfileDialogFactory (
        presentationComponent: AppComponent,
        private val stationId: String
) : PresentationHolder<RadioProfileDialogFragment>(presentationComponent) {

    override fun build(): RadioProfileDialogFragment =
        RadioProfileComponentImpl.builder()
            .setComponent(presentationComponent)
            .setRadioProfileModule(Module(stationId))
            .build()
            .getFragment()


    @dagger.Module
    class Module (private val stationId: String) {

        // Fragments must keep a no-argument constructor so the system can recreate them, so the
        // view model is set as a property after construction.
        @Provides
        fun createFragment(viewModel: RadioProfileDialogViewModel): RadioProfileDialogFragment =
                RadioProfileDialogFragment().apply {
                    this.viewModel = viewModel
                }

        // The tracker is requested third here but passed fourth to the constructor, and stationId
        // is added last.
        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                analyticsService: PlaybackTracker,
                radioRepository: RadioRepository,
                configRepository: ConfigRepository
        ): RadioProfileDialogViewModel = DefaultRadioProfileDialogViewModel(
                schedulerProvider, radioRepository, configRepository, analyticsService, stationId)
    }

    interface Subcomponent {

        fun getFragment(): RadioProfileDialogFragment
    }

    /**
     * Listing AppComponent as a dependency lets its provided scheduler, repositories and tracker
     * satisfy createViewModel's parameters.
     */
    @dagger.Component(dependencies = [AppComponent::class], modules = [Module::class])
    interface Component: Subcomponent

}
