package my.com.fendavel.radiox.presentation.screens.podcast

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import kotlin.Unit
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategory
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

/**
 * The view feeds PodcastViewEvents into handle, then reads screen state from outputs and one-off
 * requests from output.
 */
interface PodcastViewModel : ScreenContract {
    sealed class Output : ScreenContract.Marker {
        class OpenCategory(val item: PodcastCategoryModel) : Output()
        class OpenPlaylist(val podcastPlaylistId: Int) : Output()
        class OpenFolder(val folderName: String): Output()
        class CloseFolder(val folderName: String): Output()
        /**
         * indexToPlay is a position in audioClips and must lie in 0 until audioClips.size; with
         * three clips, 2 starts the last one.
         */
        class PlayClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int) : Output()
        /**
         * fromDeeplink defaults to false, so only a caller that passes true marks the request as
         * coming from a deeplink.
         */
        class PlayClipsDeeplink(val audioClips: List<PlayableMedia>, val indexToPlay: Int,
                                val fromDeeplink: Boolean = false) : Output()
        /**
         * Carries another Output as a single value; that Output may itself be a Nested.
         */
        class Nested(val output: Output) : Output()
        object Share : Output()
        object Back : Output()
        object Close : Output()
        object Follow : Output()
        object Unfollow : Output()
        object Refresh : Output()
        object Stop : Output()
        object Retry : Output()
    }

    /**
     * PublishSubject keeps no past values, so a Unit emitted before anyone subscribes is lost, not
     * replayed.
     */
    interface PodcastSignals {
        val first: PublishSubject<Unit>
        val second: PublishSubject<Unit>
        val third: PublishSubject<Unit>
    }

    interface PodcastViewEvents : ScreenContract.Signals {
        val refreshEvents: Observable<Unit>
        val refreshes: Observable<Unit>
        val tabIndex: Observable<Int>
        val clip: Observable<AudioClipModel>
        val clipWithSource: Observable<Pair<PlayableMedia, String>>
        val downloadClip: Observable<AudioClipModel>
        val shareClicks: Observable<Unit>
        val dismissEvents: Observable<Unit>
        val stopEvents: Observable<Unit>
        val startEvents: Observable<Unit>
        val collapseEvents: Observable<Unit>
        val category: Observable<PodcastCategoryModel>
        val podcastSelect: Observable<PodcastModel>
        val playClip: Observable<AudioClipModel>
        val folder: Observable<MyLibraryFolder>
        val downloadedFolder: Observable<DownloadedFolder>
        val shareClip: Observable<PlayableMedia>
        val retryClicks: Observable<Unit>
        val closeClicks: Observable<Unit>
        val backClicks: Observable<Unit>
        val followClicks: Observable<Unit>
        val podcastFollow: Observable<PodcastModel>
        val unfollowPodcast: Observable<PodcastModel>
        val highlight: Observable<PodcastHighlight>
        val seeAllClicks: Observable<Unit>
        val sheetToggles: Observable<Unit>
        val scrollPosition: Observable<Int>
        val visibleRange: Observable<Pair<Int, Int>>
        val closeFolderClicks: Observable<Unit>
        val playlistWithIndex: Observable<Pair<List<AudioClipModel>, Int>>
    }

    interface PodcastViewModelOutputs : ScreenContract.StateSignals {
        val message: Observable<Pair<Boolean, String>>
        val clips: Observable<List<AudioClipModel>>
        val library: Observable<MyLibrary>
        val clipList: Observable<List<AudioClipModel>>
        val downloaded: Observable<Downloaded>
        val categories: Observable<List<PodcastCategory>>
        val followingPodcasts: Observable<List<PodcastModel>>
        val highlights: Observable<List<PodcastHighlight>>
        val theme: Observable<ThemeModel>
        val selectedTab: Observable<Int>
        val bannerAd: Observable<Advertisement.AdvertisementItem>
        val topAdvertisement: Observable<Advertisement.AdvertisementItem>
        val isFollowingLoading: Observable<Boolean>
        val isCategoryLoading: Observable<Boolean>
        val isCategoryEmpty: Observable<Boolean>
        val isTrendingLoading: Observable<Boolean>
        val isTrendingEmpty: Observable<Boolean>
        val isHighlightsLoading: Observable<Boolean>
        val isHighlightsEmpty: Observable<Boolean>
        val isDownloadsEmpty: Observable<Boolean>
        val isDownloadedLoading: Observable<Boolean>
        val isDownloadedEmpty: Observable<Boolean>
        val isFollowingEmpty: Observable<Boolean>
        val isPlaying: Observable<Boolean>
        val isOffline: Observable<Boolean>
        val isRefreshing: Observable<Boolean>
        val showPlayerRefresh: Observable<Unit>
        val isNightMode: Observable<Boolean>
        val isLoggedIn: Observable<Boolean>
        val isSubscribed: Observable<Boolean>
        val isSheetExpanded: Observable<Boolean>
        val isMiniPlayerVisible: Observable<Boolean>
        val highlightRange: Observable<Pair<Int, Int>>
        val scrollRange: Observable<Pair<Int, Int>>
        val isPrayerVisible: Observable<Boolean>
        val sheetOffsets: Observable<Pair<Int, Int>>
        val showSubscribePrompt: Observable<Unit>
        val clipWithTitle: Observable<Pair<AudioClipModel, String>>
    }

    val signals: PodcastSignals
    val outputs: PodcastViewModelOutputs
    /**
     * Unlike outputs, which carries screen state, this stream carries markers the host acts on,
     * such as Back, Close or PlayClips.
     */
    val output: Observable<Output>
    /**
     * Subscribes this view model to the given view events and returns that subscription; events
     * are handled until the caller disposes it.
     */
    fun handle(viewEvent: PodcastViewEvents): Disposable
}
