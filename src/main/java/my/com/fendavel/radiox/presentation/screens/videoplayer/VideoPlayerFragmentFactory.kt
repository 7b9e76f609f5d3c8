/*
 * Builds a video player fragment for one VideoInfo through a Dagger component. The build method
 * hands the presentation component and a module holding the VideoInfo to the component builder.
 * The module creates a DefaultVideoPlayerViewModel from the scheduler provider, the analytics
 * tracker and the radio repository that the presentation component supplies. It then creates the
 * fragment with that view model assigned.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import app.di.AppComponent as PresentationComponent
import schedulers.SchedulerProvider

class VideoPlayerFragmentFactory(presentationComponent: PresentationComponent, private val videoInfo: VideoInfo) : PresentationHolder<VideoPlayerFragment>(presentationComponent) {

    @dagger.Component(dependencies = [PresentationComponent::class], modules = [VideoPlayerModule::class])
    interface VideoPlayerFragmentBuilder : VideoPlayerFragmentComponent

    interface VideoPlayerFragmentComponent {
        fun getFragment(): VideoPlayerFragment
    }

    @dagger.Module
    class VideoPlayerModule (private val videoInfo: VideoInfo) {

        /**
         * The fragment is built with its no-argument constructor, and the view model is set
         * afterward as a property rather than passed in.
         */
        @dagger.Provides fun createFragment(viewModel: VideoPlayerViewModel) = VideoPlayerFragment().also { it.viewModel = viewModel }

        @dagger.Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: VideoFeedTracker,
            radioRepository: RadioRepository
        ): VideoPlayerViewModel = DefaultVideoPlayerViewModel(
            scheduler = schedulerProvider,
            analyticsService = analyticsService,
            videoInfo = videoInfo,
            radioRepository = radioRepository
        )

    }

    /**
     * Each call builds a new component with unscoped providers, so every build returns a new
     * fragment with its own view model.
     */
    override fun build() = VideoPlayerComponentImpl.builder()
        .setComponent(presentationComponent)
        .setModule(VideoPlayerModule(videoInfo = videoInfo))
        .build()
        .getFragment()

}
