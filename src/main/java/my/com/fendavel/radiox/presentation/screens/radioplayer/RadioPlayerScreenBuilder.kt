/*
 * Assembles the radio player screen through a Dagger component that depends on AppComponent. The
 * module supplies the station and the deeplink, Dagger injects the scheduler, repositories and
 * tracker, and build() returns the fragment with its view model attached. Each build() call
 * creates a new component, fragment and view model.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

internal class RadioPlayerScreenBuilder(presentationComponent: AppComponent, private val deeplinkModel: DeeplinkModel, private val selectedRadio: Station) : PresentationHolder<RadioPlayerFragment>(presentationComponent) {

    override fun build(): RadioPlayerFragment {
        return my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerComponent.builder()
            .setComponent(presentationComponent)
            .setModule(RadioPlayerModule(deeplinkModel, selectedRadio))
            .build()
            .fragment
    }

    @Module
    internal class RadioPlayerModule(private val deeplinkModel: DeeplinkModel, private val selectedRadio: Station) {
        @Provides
        fun provideFragment(viewModel: RadioPlayerViewModel) : RadioPlayerFragment {
            val fragment = RadioPlayerFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        /**
         * Unscoped, so Dagger creates a new DefaultRadioPlayerViewModel on each request. Within
         * one build() it is requested once, for the fragment.
         */
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider, configRepository: ConfigRepository,
                             radioRepository: RadioRepository, analyticsService: PlaybackTracker): RadioPlayerViewModel {
            return DefaultRadioPlayerViewModel(schedulerProvider, configRepository, radioRepository, analyticsService, deeplinkModel, selectedRadio)
        }
    }
    @Component(modules = [RadioPlayerModule::class], dependencies = [AppComponent::class])
    internal interface RadioPlayerComponent: RadioPlayerHost
    /**
     * Exposes the fragment as the component's only entry point.
     */
    interface RadioPlayerHost {
        val fragment: RadioPlayerFragment
    }

}
