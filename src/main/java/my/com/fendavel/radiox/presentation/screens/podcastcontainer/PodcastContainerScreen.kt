package my.com.fendavel.radiox.presentation.screens.podcastcontainer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di2.AppComponent as PresentationComponent
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastContainerScreen(
    presentationComponent: PresentationComponent
) : PresentationHolder<PodcastContainerFragment>(presentationComponent) {

    fun createFragment(): PodcastContainerFragment {
        // Each call builds a fresh component. Since createViewModel is unscoped, every fragment
        // gets its own view model.
        return DaggerPodcastContainerScreen_PodcastContainerComponentFactory
                .builder()
                .presentationComponent(presentationComponent)
                .podcastContainerModule(PodcastContainerModule)
                .build()
                .fragment()
    }

    @Component(
            dependencies = [PresentationComponent::class],
            modules = [PodcastContainerModule::class]
    )
    /**
     * Dagger generates DaggerPodcastContainerScreen_PodcastContainerComponentFactory from this
     * nested interface. Renaming it or the screen class changes that generated name.
     */
    interface PodcastContainerComponentFactory : PodcastContainerComponent

    interface PodcastContainerComponent {
        fun fragment(): PodcastContainerFragment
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
            // setViewModel runs before the fragment is returned, so the view model is in place
            // before any lifecycle callback.
            return PodcastContainerFragment().apply {
                setViewModel(viewModel)
            }
        }
    }

}
