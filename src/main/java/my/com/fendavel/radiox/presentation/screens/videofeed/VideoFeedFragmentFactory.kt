/*
 * Builds the video feed screen through Dagger. build picks a live or a regular component, gives it
 * the app component and a module that holds the screen's arguments, and asks it for the fragment.
 * Each module's createViewModel supplies the VideoFeedViewModel, and Dagger passes it into that
 * module's createFragment, so the view model exists before the fragment that receives it. For
 * regular feeds the FeedType decides which concrete view model is made. Live feeds get a
 * DefaultVideoFeedViewModel with an extra true argument.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import dagger.Module
import dagger.Provides

import app.di.AppComponent
import app.logging.LoggerService
import schedulers.SchedulerProvider

import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import my.com.fendavel.radiox.presentation.screens.livevideofeed.LiveVideoFeedFragment

/**
 * Holds every argument either kind of screen could need, and isLiveVideo decides which are used.
 * presentationComponent is only a constructor parameter here, so build reads the superclass member
 * it is passed to.
 */
class VideoFeedFragmentFactory(
    presentationComponent: AppComponent,
    private val feedToPlay: MutableFeedModel,
    private val allFeeds: List<MutableFeedModel>,
    private val videoCategoryModel: VideoCategoryModel,
    private val pageFeeds: Int,
    private val currentSearchText: String,
    private val isLiveVideo: Boolean,
    private val videoFeedType: VideoFeedViewModel.FeedType
) : PresentationHolder<VideoFeedFragment>(presentationComponent) {

    /**
     * Example: isLiveVideo true with FeedType.Search still yields a live fragment, because the
     * live path ignores videoCategoryModel, pageFeeds, currentSearchText and videoFeedType.
     */
    override fun build() : VideoFeedFragment = when {
        isLiveVideo -> LiveVideoFeedComponentImpl.builder()
                .appComponent(presentationComponent)
                .module(LiveViewModelFactory(feedToPlay, allFeeds))
                .build()
                .createLiveFragment()
        else -> VideoFeedComponentImpl.builder()
                .appComponent(presentationComponent)
                .module(ViewModelFactory(feedToPlay, allFeeds, videoCategoryModel, currentSearchText, pageFeeds, videoFeedType))
                .build()
                .createFragment()
    }

    interface VideoFeedComponent : VideoFeedFragmentProvider

    interface VideoFeedFragmentProvider {
        /**
         * build calls this on the component it assembles with ViewModelFactory, so the fragment
         * comes from that module's providers.
         */
        fun createFragment(): VideoFeedFragment
    }

    /**
     * Dagger module that carries per-screen arguments through its constructor, so each build makes
     * a new instance for its screen.
     */
    @Module
    class ViewModelFactory(
        private val feedToPlay: MutableFeedModel,
        private val allFeeds: List<MutableFeedModel>,
        private val videoCategoryModel: VideoCategoryModel,
        private val currentSearchText: String,
        private val pageFeeds: Int,
        private val videoFeedType: VideoFeedViewModel.FeedType
    )  {

        /**
         * Dagger must be able to supply every parameter here for every FeedType, even though
         * SearchRepository reaches only the Search view model.
         */
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            radioRepository: RadioRepository,
            searchRepository: SearchRepository,
            analyticsService: VideoFeedTracker,
            loggerService: LoggerService
        ): VideoFeedViewModel {

            return when (videoFeedType) {
                // Category feeds are built from videoCategoryModel and receive neither feedToPlay
                // nor allFeeds.
                VideoFeedViewModel.FeedType.Category -> CategoryVideoFeedViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    analyticsService,
                    videoCategoryModel,
                    loggerService
                )
                // Default gets the starting feed and the list but no pageFeeds, unlike Search and
                // Latest.
                VideoFeedViewModel.FeedType.Default -> DefaultVideoFeedViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    analyticsService,
                    feedToPlay,
                    allFeeds,
                    loggerService
                )
                // Search is the only branch given searchRepository and currentSearchText, along
                // with pageFeeds.
                VideoFeedViewModel.FeedType.Search -> SearchVideoFeedViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    searchRepository,
                    analyticsService,
                    feedToPlay,
                    allFeeds,
                    pageFeeds,
                    currentSearchText,
                    loggerService
                )
                // Latest takes pageFeeds like Search, but gets no search text and no search
                // repository.
                VideoFeedViewModel.FeedType.Latest -> LatestVideoFeedViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    analyticsService,
                    feedToPlay,
                    allFeeds,
                    pageFeeds,
                    loggerService
                )
                else -> DefaultVideoFeedViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    analyticsService,
                    feedToPlay,
                    allFeeds,
                    loggerService
                )
            }
        }

        /**
         * Takes the view model provided above. apply hands it to the fragment before the fragment
         * is returned, so this provider never yields a fragment without one.
         */
        @Provides
        fun createFragment(viewModel: VideoFeedViewModel): VideoFeedFragment = VideoFeedFragment().apply {
            setViewModel(viewModel)
        }
    }

    /**
     * Live counterpart of VideoFeedFragmentProvider. build calls createLiveFragment on the
     * component it assembles with LiveViewModelFactory.
     */
    interface LiveVideoFeedFragmentProvider {
        fun createLiveFragment(): LiveVideoFeedFragment
    }

    interface LiveVideoFeedComponent : LiveVideoFeedFragmentProvider


    /**
     * Needs only the starting feed and the list, because category, page and search arguments play
     * no part in live feeds.
     */
    @Module
    class LiveViewModelFactory(
        private val feedToPlay: MutableFeedModel,
        private val allFeeds: List<MutableFeedModel>

    ) {
        /**
         * There is no SearchRepository parameter here, so the live component needs no
         * SearchRepository to create its view model.
         */
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            radioRepository: RadioRepository,
            analyticsService: VideoFeedTracker,
            loggerService: LoggerService
        ): VideoFeedViewModel {
            // Takes the same arguments as the Default branch of ViewModelFactory plus a trailing
            // true, which is the only difference in how the live view model is constructed.
            return DefaultVideoFeedViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    analyticsService,
                    feedToPlay,
                    allFeeds,
                    loggerService,
                    true
            )
        }

        /**
         * Same pattern as ViewModelFactory.createFragment, but the view model goes into a
         * LiveVideoFeedFragment.
         */
        @Provides
        fun createFragment(viewModel: VideoFeedViewModel) : LiveVideoFeedFragment  = LiveVideoFeedFragment().apply {
            setViewModel(viewModel)
        }
    }
}
