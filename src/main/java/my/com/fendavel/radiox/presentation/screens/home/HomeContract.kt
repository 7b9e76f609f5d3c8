/*
 * Defines the contract between the home screen view and whatever implements it. The view hands its
 * input streams to bindViewEvents, reads screen state as Rx observables, and carries out the
 * HomeAction values it takes from output. HomeViewData renames the HomeUiState streams to the
 * names the fragment binds to, and uses Observable.never() for the streams that have nothing
 * behind them. HomeEvents exposes PublishSubjects that code pushes to directly, instead of streams
 * subscribed from the view. HomeObservables lists further signal streams beside
 * ScreenContract.Signals, and nothing declared here holds state of its own.
 */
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
import io.reactivex.Observable
/**
 * The view feeds ViewEvents in through bindViewEvents, reads HomeUiState, and observes output
 * for HomeAction values.
 */
interface HomeContract : ScreenContract {
    /**
     * viewData wraps whatever object this returns at the moment it is read, so a different
     * instance here changes what the next HomeViewData sees.
     */
    val state: HomeUiState
    /**
     * These are PublishSubjects, so a value pushed before anything subscribes is lost.
     */
    val events: HomeEvents
    /**
     * The view subscribes here to carry out one-off actions, for example opening a URL, showing a
     * message or playing media.
     */
    val output: Observable<HomeAction>
    /**
     * Subscribes to the view's streams and returns one Disposable for those subscriptions. The
     * caller must dispose it when the view goes away, or the subscriptions keep running.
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
        // Observable.never() neither emits nor completes, so a subscriber gets no value and no
        // completion. The same holds for every other never() field here.
        val feedScrollPosition: Observable<Int> = Observable.never()
        val feedScrollOffset: Observable<Int> = Observable.never()
        val currentStationId = state.currentStationId
        // The region list is redrawn whenever the current station changes.
        val refreshRegionStations = state.currentStationId.map { }
        // The station list scroll position is the tab index passed through unchanged, so tab 2
        // gives position 2.
        val radioStationScrollPosition = state.tabIndex
        val feedList = state.feedList
        val updatedFeedItem = state.selectedArticle
        val reminderFeedItem = state.activeFeed
        val isLoading = state.isLoading
        // Emits whatever isVotingOpen emits, so a true from voting reads here as a refreshed feed.
        val isFeedRefreshed = state.isVotingOpen
        val bottomSheetState: Observable<Int> = Observable.never()
        val currentMedia = state.playbackMedia
        val isVideoEnabled = state.isVideoEnabled
        val isVideoMuted = state.isVideoMuted
        val isAudioPlaying = state.isAudioPlaying
        val videoUrl = state.url
        // onSubscribeClicked() is called once for each HomeViewData built. viewData builds a new
        // one on every read, so reading viewData twice calls it twice.
        val stopVideo = state.onSubscribeClicked()
        val isEventIconVisible: Observable<Boolean> = Observable.never()
        val isPrayerTimesVisible: Observable<Boolean> = Observable.never()
        val alertDialog = state.dialogState
        val focusedFeedPosition = state.position
        val obleNoZoneId = state.obleNoZoneId
        val isVotingEnabled = state.isVotingEnabled
        val votingData = state.votingData
        val selectedRadioStreamGroup = state.selectedCategory
        // The gamification floating icon: shown while its first value is true.
        val isSpinAndWinVisible = state.gamificationIcon.map { it.first }
        // Takes its values from the same isMuted stream as isCrossButtonEnabled.
        val isFloatingIconAdsVisible = state.isMuted
        val feedPendingScrollPosition = state.timeCode
        val isAppBarBannerVisible = state.isVisible
        val isCrossButtonEnabled = state.isMuted
        // Maps each sponsorship to whether its floating icon is enabled. It emits once per
        // sponsorship value, including repeats of the same value.
        val hasFloatingIconAds = state.sponsorship.map { it.floatingIcon.isEnabled }
        val advertisement = state.advertisement
    }

    /**
     * The non-object actions are plain classes, not data classes, so two instances with equal
     * fields are not equal. An operator such as distinctUntilChanged drops only the very same
     * instance.
     */
    sealed class HomeAction : ScreenContract.Marker {
        object PauseAction : HomeAction()
        object ResumeAction : HomeAction()
        class PopupShown(val popupImageUrl: String, val isAccepted: Boolean, val isAlreadyLogin: Boolean, val shouldAskUserInfo: Boolean) : HomeAction()
        class PopupImageShown(val popupImageUrl: String) : HomeAction()
        class PopupStateChanged(val isAccepted: Boolean, val isAlreadyLogin: Boolean, val shouldAskUserInfo: Boolean) : HomeAction()
        object DismissAction : HomeAction()
        class FeedSelected(val feed: FeedModel) : HomeAction()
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
        class OpenUrl(val url: String) : HomeAction()
        class ShowMessage(val message: String) : HomeAction()
        /**
         * url may be null here, unlike in OpenUrl and ShowMessageWithUrl, so a handler has to
         * check it.
         */
        class OpenLink(val url: String?) : HomeAction()
    }

    /**
     * Every member is an Rx stream or a function that returns one, so values are read by
     * subscribing, not by reading fields.
     */
    interface HomeUiState : ScreenContract.StateSignals {
        val currentStationId: Observable<String>
        val isPlaying: Observable<Boolean>
        val isMuted: Observable<Boolean>
        val hasNewNotification: Observable<Boolean>
        val isVideoMuted: Observable<Boolean>
        val position: Observable<Int>
        val index: Observable<Int>
        val feedList: Observable<List<FeedModel>>
        val dialogState: Observable<AlertDialogModel>
        val timeCode: Observable<Int>
        val playbackMedia: Observable<PlayableMedia>
        val selectedCategory: Observable<RadioStreamGroup>
        val radioCategories: Observable<List<RadioStreamGroup>>
        val activeFeed: Observable<FeedModel>
        val votingData: Observable<VotingData>
        val isVotingOpen: Observable<Boolean>
        /**
         * first is whether the gamification icon shows, as isSpinAndWinVisible reads it. second is
         * a String that this contract does not read.
         */
        val gamificationIcon: Observable<Pair<Boolean, String>>
        val tabIndex: Observable<Int>
        val popupState: Observable<Pair<Boolean, String>>
        val imageUrl: Observable<String>
        val advertisement: Observable<Advertisement.AdvertisementItem>
        val sponsorship: Observable<ClientDominationSponsorship>
        val selectedArticle: Observable<FeedModel>
    /**
     * This is a function rather than a property, so each call may return a new Observable.
     * HomeViewData calls it once per instance.
     */
    fun onSubscribeClicked(): Observable<Unit>
    fun onLoginClicked(): Observable<Unit>
    val isVisible: Observable<Boolean>
        val isVotingEnabled: Observable<Boolean>
    val url: Observable<String>
    val obleNoZoneId: Observable<String>
    /**
     * Overrides the loading stream declared by ScreenContract.StateSignals, and
     * HomeViewData.isLoading reads it.
     */
    override val isLoading: Observable<Boolean>

    fun onRefreshClicked(): Observable<Unit>
    fun onFollowClicked(): Observable<Unit>
    val isSharing: Observable<Boolean>
    val isLoading2: Observable<Boolean>
    val count: Observable<Int>
    val isAudioPlaying: Observable<Boolean>
    val isRadioStationsError: Observable<Boolean>
    val isVideoEnabled: Observable<Boolean>
}

    /**
     * Each member is a PublishSubject, which sends only to subscribers present at the time of
     * onNext and replays nothing. A start or resume pushed before the implementation subscribes is
     * dropped.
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
         * Unlike the Unit events, this carries a Boolean, so each push states the new toggle
         * value.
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
        fun pressHomeFeed(): Observable<FeedModel>
        fun pressCommentButton(): Observable<FeedModel>
        fun pressRadioStation(): Observable<PlayableMedia>
        fun pressRemindMeButton(): Observable<Pair<FeedModel, Boolean>>
        fun pressLikeButton(): Observable<FeedModel>
        fun playAudio(): Observable<Unit>
        fun pressShareButton(): Observable<FeedModel>
        fun pressRadioStationCategory(): Observable<RadioStreamGroup>
        fun pressBannerCta(): Observable<Unit>
        fun pressMuteVideoPlayer(): Observable<Pair<Boolean, Boolean>>
        fun bottomSheetState(): Observable<Int>
        fun visibilityChanged(): Observable<Boolean>
        fun pressAppBarBanner(): Observable<Unit>
        fun videoCompleted(): Observable<FeedModel>
        fun pressSpinAndWin(): Observable<Unit>
        fun feedPosition(): Observable<Pair<Int, Int>>
        fun pressHomeLogo(): Observable<Unit>
        fun resume(): Observable<Unit>
        fun radioSeeAll(): Observable<Int>
        fun pressCrossButton(): Observable<Unit>
        fun loadMore(): Observable<Unit>
        fun refresh(): Observable<Unit>
        fun pressSearch(): Observable<Unit>
        fun pressPrayerTimes(): Observable<Unit>
        fun playMedia(): Observable<PlayableMedia>
        /**
         * Returns a subject rather than a plain Observable, so the caller can also push
         * AlertDialogModel values into it with onNext.
         */
        fun alertDialogAction(): PublishSubject<AlertDialogModel>
        fun pressNotifications(): Observable<Unit>
        fun radioPress(): Observable<Int>
        fun pressSeeAllRadioStations(): Observable<Unit>
        fun pressFloatingIconAds(): Observable<Unit>
        fun pressEvent(): Observable<Unit>
        fun startVideoPlayer(): Observable<FeedModel>
        fun pressMastheadBanner(): Observable<Unit>
        fun pressBack(): Observable<Unit>
        fun pressCloseFloatingIconAds(): Observable<Unit>
        fun pressRadioStationsError(): Observable<Unit>
        /**
         * These defaults return Observable.never(), so a view that doesn't override them adds
         * nothing to the binding.
         */
        fun feedViewed(): Observable<List<FeedModel>> = Observable.never()
        fun clickFeedLink(): Observable<FeedModel> = Observable.never()
        fun retryLoadFeeds(): Observable<Unit> = Observable.never()
        fun playbackPositionChanged(): Observable<Long> = Observable.never()
        fun stationChanging(): Observable<Pair<Boolean, Boolean>> = Observable.never()
        fun selectTextFeed(): Observable<FeedModel> = Observable.never()
        fun videoProgress(): Observable<Pair<Int, Int>> = Observable.never()
        fun popupClosed(): Observable<Unit> = Observable.never()
        fun retryCountChanged(): Observable<Int> = Observable.never()
        // The share sheet returns to this screen when the share is done.
        fun shareCompleted(): Observable<Unit> = resume()
        /**
         * Delegates to pressCloseFloatingIconAds, so each press of that button also counts as
         * closing the tooltip.
         */
        fun closeTooltip(): Observable<Unit> = pressCloseFloatingIconAds()
    }

    /**
     * Extra signal streams on top of ScreenContract.Signals, covering screen events, clicks and
     * positions.
     */
    interface HomeObservables : ScreenContract.Signals {
        val feed: Observable<FeedModel>
        val library: Observable<FeedModel>
        val onLoaded: Observable<Unit>
        val onError: Observable<Unit>
        val onPageLoaded: Observable<Unit>
        val onRefreshed: Observable<Unit>
        val onRefreshStarted: Observable<Unit>
        val onDialogDismissed: Observable<Unit>
        val onRetry: Observable<Unit>
        val onSwipe: Observable<Unit>
        val onStart: Observable<Unit>
        val onVideoEnded: Observable<Unit>
        val onResume: Observable<Unit>
        val adPosition: Observable<Int>
        val currentPosition: Observable<Int>
        val onPlayerReady: Observable<Unit>
        val onAdClosed: Observable<Unit>
        val onNavigateBack: Observable<Unit>
        val onBackPressed: Observable<Unit>
        val progress: Observable<Int>
        /**
         * Two Ints, the same shape as feedPosition in ViewEvents.
         */
        val scrollPosition: Observable<Pair<Int, Int>>
        val selectedFeed: Observable<FeedModel>
        val remindMeState: Observable<Pair<FeedModel, Boolean>>
        val currentFeed: Observable<FeedModel>
        val radioCategory: Observable<RadioStreamGroup>
        val playableMedia: Observable<PlayableMedia>
        val playingFeed: Observable<FeedModel>
        val loginStates: Observable<Pair<Boolean, Boolean>>
        val alert: Observable<AlertDialogModel>
        val isLoggedIn: Observable<Boolean>
        val stop: Observable<Unit>
        val media: Observable<PlayableMedia>
        val onStop: Observable<Unit>
        val onViewCreated: Observable<Unit>
        val shareFeed: Observable<FeedModel>
        val onShareClicked: Observable<Unit>
    }

}
