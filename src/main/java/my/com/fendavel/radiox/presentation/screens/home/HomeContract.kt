package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

/**
 * The view feeds ViewEvents in through bindViewEvents, reads HomeUiState, and observes output
 * for HomeAction values.
 */
interface HomeContract : ScreenContract {
    val state: HomeUiState
    val events: HomeEvents
    val output: o_2<HomeAction>
    /**
     * Disposing the returned Disposable ends every binding made here. Keeping it past the view
     * keeps them running.
     */
    fun bindViewEvents(viewEvent: ViewEvents): Disposable

    /**
     * The state under the names HomeFragment reads. Built on each read, like state.
     */
    val viewData: HomeViewData
        get() = HomeViewData(state)

    /**
     * HomeFragment's view of HomeUiState. Scroll offsets, the bottom sheet state and the event and
     * prayer icons have no source in this view model and never emit.
     */
    class HomeViewData(state: HomeUiState) {
        val radioCategories = state.radioCategories
        val sponsorship = state.sponsorship
        val isRadioStationsError = state.isRadioStationsError
        val feedScrollPosition: o_2<Int> = o_2.never()
        val feedScrollOffset: o_2<Int> = o_2.never()
        val currentStationId = state.title
        // The region list is redrawn whenever the current station changes.
        val refreshRegionStations = state.title.map { }
        val radioStationScrollPosition = state.tabIndex
        val feedList = state.feedList
        val updatedFeedItem = state.selectedArticle
        val reminderFeedItem = state.activeFeed
        val isLoading = state.isLoading
        val isFeedRefreshed = state.isVotingOpen
        val bottomSheetState: o_2<Int> = o_2.never()
        val currentMedia = state.playbackMedia
        val isVideoEnabled = state.isVideoEnabled
        val isVideoMuted = state.isAdPlaying
        val isAudioPlaying = state.isAudioPlaying
        val videoUrl = state.url
        val stopVideo = state.onSubscribeClicked()
        val isEventIconVisible: o_2<Boolean> = o_2.never()
        val isPrayerTimesVisible: o_2<Boolean> = o_2.never()
        val alertDialog = state.dialogState
        val focusedFeedPosition = state.position
        val obleNoZoneId = state.message
        val isVotingEnabled = state.isEnabled
        val votingData = state.votingData
        val selectedRadioStreamGroup = state.selectedCategory
        // The gamification floating icon: shown while its first value is true.
        val isSpinAndWinVisible = state.voteResult.map { it.first }
        val isFloatingIconAdsVisible = state.isMuted
        val feedPendingScrollPosition = state.timeCode
        val isAppBarBannerVisible = state.isVisible
        val isCrossButtonEnabled = state.isMuted
        val hasFloatingIconAds = state.sponsorship.map { it.floatingIcon.isEnabled }
        val advertisement = state.advertisement
    }

    /**
     * Object cases carry no data and are singletons. Class cases are plain classes, so they
     * compare equal only by identity, even with equal fields.
     */
    sealed class HomeAction : ScreenContract.Marker {
        object PauseAction : HomeAction()
        object ResumeAction : HomeAction()
        /**
         * Carries the image URL with the three flags. PopupStateChanged reports the same flags
         * without an image.
         */
        class PopupShown(val popupImageUrl: String, val isAccepted: Boolean, val isAlreadyLogin: Boolean, val shouldAskUserInfo: Boolean) : HomeAction()
        class PopupImageShown(val popupImageUrl: String) : HomeAction()
        class PopupStateChanged(val isAccepted: Boolean, val isAlreadyLogin: Boolean, val shouldAskUserInfo: Boolean) : HomeAction()
        object DismissAction : HomeAction()
        class FeedSelected(val feed: FeedModel) : HomeAction()
        /**
         * Carries the chosen video and the full list, so the receiver gets the whole playlist, not
         * one item.
         */
        class VideoFeedOpened(val feed: MutableFeedModel, val allVideos: List<MutableFeedModel>) : HomeAction()
        class RadioCategorySelected(val radioStream: RadioStreamGroup) : HomeAction()
        class RadioCategoriesLoaded(val stations: List<RadioStreamGroup>) : HomeAction()
        class PlayMedia(val playableMedia: PlayableMedia) : HomeAction()
        object RetryAction : HomeAction()

        object HideAction : HomeAction()
        object RefreshAction : HomeAction()
        object BackAction : HomeAction()
        object CloseAction : HomeAction()
        object SearchAction : HomeAction()
        class VotingOpened(val votingData: VotingData) : HomeAction()
        class VotingSubmitted(val votingData: VotingData) : HomeAction()
        class VotingClosed(val votingData: VotingData) : HomeAction()
        class VideoPlaylistSelected(val feed: MutableFeedModel, val allVideos: List<MutableFeedModel>) : HomeAction()
        class ArticleSelected(val article: FeedModel) : HomeAction()
        class StationSelected(val station: Station) : HomeAction()
        class ShowMessageWithUrl(val message: String, val url: String) : HomeAction()
        /**
         * OpenUrl requires a URL. OpenLink below accepts null, so its handler must cope with a
         * missing link.
         */
        class OpenUrl(val url: String) : HomeAction()
        class ShowMessage(val message: String) : HomeAction()
        class OpenLink(val url: String?) : HomeAction()
    }

    interface HomeUiState : ScreenContract.StateSignals {
        val title: o_2<String>
        val isPlaying: o_2<Boolean>
        val isMuted: o_2<Boolean>
        val isFavourite: o_2<Boolean>
        val isAdPlaying: o_2<Boolean>
        val position: o_2<Int>
        val index: o_2<Int>
        val feedList: o_2<List<FeedModel>>
        val dialogState: o_2<AlertDialogModel>
        val timeCode: o_2<Int>
        val playbackMedia: o_2<PlayableMedia>
        val selectedCategory: o_2<RadioStreamGroup>
        val radioCategories: o_2<List<RadioStreamGroup>>
        val activeFeed: o_2<FeedModel>
        val votingData: o_2<VotingData>
        val isVotingOpen: o_2<Boolean>
        val voteResult: o_2<Pair<Boolean, String>>
        val tabIndex: o_2<Int>
        val popupState: o_2<Pair<Boolean, String>>
        val imageUrl: o_2<String>
        val advertisement: o_2<Advertisement.AdvertisementItem>
        val sponsorship: o_2<ClientDominationSponsorship>
        val selectedArticle: o_2<FeedModel>
    fun onSubscribeClicked(): o_2<Unit>
    fun onLoginClicked(): o_2<Unit>
    val isVisible: o_2<Boolean>
        val isEnabled: o_2<Boolean>
    val url: o_2<String>
    val message: o_2<String>
    override val isLoading: o_2<Boolean>

    fun onRefreshClicked(): o_2<Unit>
    fun onFollowClicked(): o_2<Unit>
    val isSharing: o_2<Boolean>
    val isLoading2: o_2<Boolean>
    val count: o_2<Int>
    val isAudioPlaying: o_2<Boolean>
    val isRadioStationsError: o_2<Boolean>
    val isVideoEnabled: o_2<Boolean>
}

    /**
     * PublishSubject emits only items pushed after subscription. A subscriber that attaches late
     * misses earlier lifecycle or click events.
     */
    interface HomeEvents {
        val startEvents: PublishSubject<Unit>
        val stopEvents: PublishSubject<Unit>
        val resumeEvents: PublishSubject<Unit>
        val dismissEvents: PublishSubject<Unit>
        val shareEvents: PublishSubject<Unit>
        val remindMeEvents: PublishSubject<Unit>
        val loginEvents: PublishSubject<Unit>
        val backEvents: PublishSubject<Unit>
        val retryEvents: PublishSubject<Unit>
        /**
         * Carries a Boolean value rather than Unit, unlike the other event subjects.
         */
        val toggleEvents: PublishSubject<Boolean>
        val playEvents: PublishSubject<PlayableMedia>
        val radioCategoryEvents: PublishSubject<RadioStreamGroup>
    }

    /**
     * What the home view emits, passed to bindViewEvents. The view supplies the presses and
     * lifecycle signals it has; the rest emit nothing unless a view overrides them.
     */
    interface ViewEvents {
        fun pressHomeFeed(): o_2<FeedModel>
        fun pressCommentButton(): o_2<FeedModel>
        fun pressRadioStation(): o_2<PlayableMedia>
        fun pressRemindMeButton(): o_2<Pair<FeedModel, Boolean>>
        fun pressLikeButton(): o_2<FeedModel>
        fun playAudio(): o_2<Unit>
        fun pressShareButton(): o_2<FeedModel>
        fun pressRadioStationCategory(): o_2<RadioStreamGroup>
        fun pressBannerCta(): o_2<Unit>
        fun pressMuteVideoPlayer(): o_2<Pair<Boolean, Boolean>>
        fun bottomSheetState(): o_2<Int>
        fun visibilityChanged(): o_2<Boolean>
        fun pressAppBarBanner(): o_2<Unit>
        fun videoCompleted(): o_2<FeedModel>
        fun pressSpinAndWin(): o_2<Unit>
        fun feedPosition(): o_2<Pair<Int, Int>>
        fun pressHomeLogo(): o_2<Unit>
        fun resume(): o_2<Unit>
        fun radioSeeAll(): o_2<Int>
        fun pressCrossButton(): o_2<Unit>
        fun loadMore(): o_2<Unit>
        fun refresh(): o_2<Unit>
        fun pressSearch(): o_2<Unit>
        fun pressPrayerTimes(): o_2<Unit>
        fun playMedia(): o_2<PlayableMedia>
        fun alertDialogAction(): PublishSubject<AlertDialogModel>
        fun pressNotifications(): o_2<Unit>
        fun radioPress(): o_2<Int>
        fun pressSeeAllRadioStations(): o_2<Unit>
        fun pressFloatingIconAds(): o_2<Unit>
        fun pressEvent(): o_2<Unit>
        fun startVideoPlayer(): o_2<FeedModel>
        fun pressMastheadBanner(): o_2<Unit>
        fun pressBack(): o_2<Unit>
        fun pressCloseFloatingIconAds(): o_2<Unit>
        fun pressRadioStationsError(): o_2<Unit>
        fun feedViewed(): o_2<List<FeedModel>> = o_2.never()
        fun clickFeedLink(): o_2<FeedModel> = o_2.never()
        fun retryLoadFeeds(): o_2<Unit> = o_2.never()
        fun playbackPositionChanged(): o_2<Long> = o_2.never()
        fun stationChanging(): o_2<Pair<Boolean, Boolean>> = o_2.never()
        fun selectTextFeed(): o_2<FeedModel> = o_2.never()
        fun videoProgress(): o_2<Pair<Int, Int>> = o_2.never()
        fun popupClosed(): o_2<Unit> = o_2.never()
        fun retryCountChanged(): o_2<Int> = o_2.never()
        // The share sheet returns to this screen when the share is done.
        fun shareCompleted(): o_2<Unit> = resume()
        fun closeTooltip(): o_2<Unit> = pressCloseFloatingIconAds()
    }

    /**
     * Inputs from the view, passed to bindViewEvents.
     */
    interface HomeObservables : ScreenContract.Signals {
        val feed: o_2<FeedModel>
        val library: o_2<FeedModel>
        val onLoaded: o_2<Unit>
        val onError: o_2<Unit>
        val onPageLoaded: o_2<Unit>
        val onRefreshed: o_2<Unit>
        val onRefreshStarted: o_2<Unit>
        val onDialogDismissed: o_2<Unit>
        val onRetry: o_2<Unit>
        val onSwipe: o_2<Unit>
        val onStart: o_2<Unit>
        val onVideoEnded: o_2<Unit>
        val onResume: o_2<Unit>
        val adPosition: o_2<Int>
        val currentPosition: o_2<Int>
        val onPlayerReady: o_2<Unit>
        val onAdClosed: o_2<Unit>
        val onNavigateBack: o_2<Unit>
        val onBackPressed: o_2<Unit>
        val progress: o_2<Int>
        val scrollPosition: o_2<Pair<Int, Int>>
        val selectedFeed: o_2<FeedModel>
        /**
         * Pairs the feed with the reminder channel's enabled state from PressRemindMeMapper. An
         * unknown state arrives as true.
         */
        val remindMeState: o_2<Pair<FeedModel, Boolean>>
        val currentFeed: o_2<FeedModel>
        val radioCategory: o_2<RadioStreamGroup>
        val playableMedia: o_2<PlayableMedia>
        val playingFeed: o_2<FeedModel>
        val loginStates: o_2<Pair<Boolean, Boolean>>
        val alert: o_2<AlertDialogModel>
        val isLoggedIn: o_2<Boolean>
        val stop: o_2<Unit>
        val media: o_2<PlayableMedia>
        val onStop: o_2<Unit>
        val onViewCreated: o_2<Unit>
        val shareFeed: o_2<FeedModel>
        val onShareClicked: o_2<Unit>
    }

}
