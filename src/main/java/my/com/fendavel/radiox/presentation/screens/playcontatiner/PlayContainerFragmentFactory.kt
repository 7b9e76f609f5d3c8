/*
 * Builds a PlayContainerFragment through a Dagger component that depends on AppComponent and uses
 * a module holding the deep link model. Each build call creates a new component, and so a new
 * fragment and a new DefaultPlayContainerViewModel. The module provides the view model from the
 * scheduler and analytics dependencies, then sets it on the fragment before returning it.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PlayContainerFragmentFactory(
    presentationComponent: AppComponent,
    private val deeplinkModel: DeeplinkModel
) :
    PresentationHolder<PlayContainerFragment>(presentationComponent) {
    override fun build(): PlayContainerFragment {
        return PlayContainerComponentImpl.builder()
            .setDependencies(presentationComponent)
            .setModule(PlayContainerModule(deeplinkModel))
            .build()
            .getFragment()
    }

    @dagger.Component(
        dependencies = [AppComponent::class],
        modules = [
            PlayContainerModule::class
        ]
    )
    /**
     * Exposes the fragment through getFragment, which the component builder chain calls after
     * setting AppComponent and the module.
     */
    interface PlayContainerComponent : PlayContainerFragmentProvider

    @dagger.Module
    class PlayContainerModule(private val deeplinkModel: DeeplinkModel) {
        @Provides
        fun provideFragment(viewModel: PlayContainerViewModel): PlayContainerFragment {
            val fragment = PlayContainerFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider, analyticsService: AnalyticsTracker): PlayContainerViewModel {
            return DefaultPlayContainerViewModel(schedulerProvider, analyticsService, deeplinkModel)
        }
    }

    interface PlayContainerFragmentProvider {
        fun getFragment(): PlayContainerFragment
    }
}
