/*
 * Builds the podcast container fragment through a Dagger component that depends on the app
 * component for shared bindings. createFragment assembles a fresh component, supplies the module,
 * and returns the fragment it provides. That fragment already holds a view model made from the
 * app's SchedulerProvider and AnalyticsTracker.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent as PresentationComponent
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastContainerScreen(
    presentationComponent: PresentationComponent
) : PresentationHolder<PodcastContainerFragment>(presentationComponent) {

    override fun build(): PodcastContainerFragment = createFragment()

    /**
     * A new component is built on every call, and the provider methods carry no scope annotation,
     * so each call yields a new fragment and a new view model.
     */
    fun createFragment(): PodcastContainerFragment {
        return PodcastContainerComponent
                .builder()
                .setAppComponent(presentationComponent)
                .setModule(PodcastContainerModule)
                .build()
                .getFragment()
    }

    @Component(
            dependencies = [PresentationComponent::class],
            modules = [PodcastContainerModule::class]
    )
    /**
     * PodcastContainerComponent (generated, Java) implements PodcastContainerSubcomponent.
     */
    interface PodcastContainerComponentFactory : PodcastContainerSubcomponent

    interface PodcastContainerSubcomponent {
        fun getFragment(): PodcastContainerFragment
    }


    @Module
    object PodcastContainerModule {
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: AnalyticsTracker): PodcastContainerViewModel {
            return DefaultPodcastContainerViewModel(
                    schedulerProvider,
                    analyticsService
            )
        }

        @Provides
        fun createFragment(viewModel: PodcastContainerViewModel): PodcastContainerFragment {
            return PodcastContainerFragment().apply {
                setViewModel(viewModel)
            }
        }
    }

}
