package my.com.fendavel.radiox.presentation.screens.podcastplayer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastPlayerBuilder(
        presentationComponent: AppComponent,
        private val podcastListData: Pair<List<PlayableMedia>, Int>
) : PresentationHolder<PodcastPlayerFragment>(presentationComponent) {

    override fun build(): PodcastPlayerFragment = createFragment()

    fun createFragment(): PodcastPlayerFragment {
        // This module holds the media data, so it must be passed in; Dagger's build() throws
        // IllegalStateException when a module without a no-argument constructor is left unset.
        return PodcastPlayerComponentImpl.builder()
                .setComponent(presentationComponent)
                .setFragmentModule(PodcastPlayerModule(podcastListData))
                .build()
                .getFragment()
    }

    @Component(dependencies = [AppComponent::class], modules = [PodcastPlayerModule::class])
    interface PodcastPlayerSubcomponent : PodcastPlayerFragmentProvider

    interface PodcastPlayerFragmentProvider {
        fun getFragment(): PodcastPlayerFragment
    }

    @Module
    class PodcastPlayerModule(private val podcastlistData: Pair<List<PlayableMedia>, Int>) {

        @Provides
        fun createFragment(viewModel: PodcastPlayerViewModel): PodcastPlayerFragment {
            return PodcastPlayerFragment().apply {
                setViewModel(viewModel)
            }
        }

        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                configRepository: ConfigRepository,
                analyticService: PlaybackTracker
        ): PodcastPlayerViewModel {
            // The media pair reaches the view model unchanged from the builder's constructor.
            return DefaultPodcastPlayerViewModel(
                    schedulerProvider, configRepository, analyticService, podcastlistData
            )
        }
    }
}
