/*
 * Declares the contract between the podcast view and its view model, all as RxJava streams. Input
 * runs one way, from the PodcastViewEvents streams into bindViewEvents, while results leave on two
 * separate channels: state streams in PodcastViewModelOutputs and PodcastOutput markers on output.
 * Most sections appear in the outputs as a content stream paired with Boolean loading, error or
 * enabled flags. PodcastSubjects exposes three Unit PublishSubjects, which, unlike the Observable
 * members, also accept onNext from any holder. Item and Action are plain sealed value types with
 * no behaviour of their own.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import kotlin.Unit
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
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
 * The view feeds PodcastViewEvents into bindViewEvents, then reads screen state from outputs and
 * one-off requests from output.
 */
interface PodcastViewModel : ScreenContract {
    /**
     * Requests the host (PodcastContainerCoordinator) acts on.
     */
    sealed class PodcastOutput : ScreenContract.Marker {
        object ShowPodcastList : PodcastOutput()
        /**
         * indexToPlay picks the entry of audioClips to start from; fromDeeplink defaults to false,
         * so it is true only where a sender passes it explicitly.
         */
        class PlayEpisode(val audioClips: List<PlayableMedia>, val indexToPlay: Int,
                           val fromDeeplink: Boolean = false) : PodcastOutput()
        object EpisodeClicked : PodcastOutput()
        /**
         * Same list-plus-index shape as PlayEpisode, but with no deeplink flag.
         */
        class PlaylistSelected(val playlist: List<PlayableMedia>, val index: Int) : PodcastOutput()
        object SearchClicked : PodcastOutput()
        object NotificationsClicked : PodcastOutput()
        object PrayerTimesClicked : PodcastOutput()
        /**
         * Names the podcast by an Int id, the same kind of key Action.Podcast carries.
         */
        class PodcastDetailsClicked(val id: Int) : PodcastOutput()
        class CategoryClicked(val category: PodcastCategoryModel) : PodcastOutput()
        object MyLibraryClicked : PodcastOutput()
        /**
         * Folders, here and in DownloadedFolderClicked, are named by a plain String, matching
         * Item.Folder and Action.Folder.
         */
        class MyLibraryPlaylistClicked(val folder: String) : PodcastOutput()
        object MyDownloadedClicked : PodcastOutput()
        class DownloadedFolderClicked(val folder: String) : PodcastOutput()
        /**
         * Carries the output that waits for the age check.
         */
        class SensitiveContent(val output: PodcastOutput) : PodcastOutput()
        object RetryClicked : PodcastOutput()
    }

    /**
     * Display items the handler and mapper pieces of this screen produce.
     */
    sealed class Item {
        class Category(val category: PodcastCategoryModel) : Item()
        class Folder(val name: String) : Item()
        /**
         * Mirrors PlayEpisode's list, index and deeplink flag but is typed on AudioClipModel
         * rather than PlayableMedia; EpisodeList below keeps the list and index without the flag.
         */
        class PlayEpisodes(val episodes: List<AudioClipModel>, val index: Int, val fromDeeplink: Boolean) : Item()
        class EpisodeList(val episodes: List<AudioClipModel>, val index: Int) : Item()
        /**
         * None and Refresh are singletons carrying no data, so every use refers to the same
         * instance.
         */
        object None : Item()
        object Refresh : Item()
    }

    /**
     * Each Action names one target, a folder by name or a podcast by id, or is Idle, which carries
     * nothing.
     */
    sealed class Action {
        class Folder(val name: String) : Action()
        class Podcast(val id: Int) : Action()
        object Idle : Action()
    }

    /**
     * A PublishSubject replays nothing: a value sent before a subscriber attaches never reaches
     * it, so subscribers must be in place before these emit.
     */
    interface PodcastSubjects {
        val closeSubject: PublishSubject<Unit>
        val toggleSubject: PublishSubject<Unit>
        val playSubject: PublishSubject<Unit>
    }

    interface PodcastViewEvents : ScreenContract.Signals {
        fun pressMyDownloadedFolder(): Observable<DownloadedFolder>
        /**
         * Emits a list together with an Int, the same shape as Item.EpisodeList.
         */
        fun pressLatestEpisodeItem(): Observable<Pair<List<AudioClipModel>, Int>>
        fun pressMyLibraryPodcast(): Observable<PodcastModel>
        fun pressMyDownloadedSeeAllButton(): Observable<Unit>
        fun pressContinueListenPodcast(): Observable<AudioClipModel>
        fun pressMyLibrarySeeAllButton(): Observable<Unit>
        fun pressCategoryPodcast(): Observable<PodcastCategoryModel>
        fun pressMyDownloadedEpisode(): Observable<AudioClipModel>
        fun pressMyLibraryFolder(): Observable<MyLibraryFolder>
        fun pressHighlightPodcast(): Observable<PodcastHighlight>
        fun pressFollowingAddButton(): Observable<Unit>
        fun pressSeeAllPodcastSections(): Observable<Unit>
        fun pressFollowingPodcastItem(): Observable<PodcastModel>
        fun pressPodcastSection(): Observable<PodcastModel>
        fun pressTrendingNowPodcast(): Observable<AudioClipModel>
        /**
         * scrollPositionChanges and sheetStateChanges also appear with identical signatures in
         * PodcastViewModelOutputs, so a class implementing both interfaces has a single method
         * serving both roles.
         */
        fun scrollPositionChanges(): Observable<Pair<Int, Int>>
        fun playableMediaClicks(): Observable<PlayableMedia>
        fun notificationsButtonClicks(): Observable<Unit>
        fun sheetStateChanges(): Observable<Int>
        fun reloadClicks(): Observable<Unit>
        fun loadMoreEvents(): Observable<Unit>
        /**
         * A separate stream from sheetStateChanges, although both emit Int.
         */
        fun bottomSheetStateChanges(): Observable<Int>
        fun viewAppears(): Observable<Unit>
        fun homeSearchClicks(): Observable<Unit>
        fun prayerTimesClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        /**
         * Pairs the clicked media with a String.
         */
        fun mediaWithTitleClicks(): Observable<Pair<PlayableMedia, String>>
        fun homeEventClicks(): Observable<Unit>
        fun continueListenRetryClicks(): Observable<Unit>
        fun categoryRetryClicks(): Observable<Unit>
    }

    /**
     * For example, the trending section is split into trendingEpisodesChanges,
     * trendingLoadingChanges, trendingErrorChanges and trendingEnabledChanges.
     */
    interface PodcastViewModelOutputs : ScreenContract.StateSignals {
        fun themeChanges(): Observable<ThemeModel>
        fun collapseSheetEvents(): Observable<Unit>
        fun trendingAdChanges(): Observable<Advertisement.AdvertisementItem>
        fun mrecAdChanges(): Observable<Advertisement.AdvertisementItem>
        fun latestEpisodesChanges(): Observable<List<AudioClipModel>>
        fun syokCastSeriesChanges(): Observable<List<PodcastModel>>
        fun trendingEpisodesChanges(): Observable<List<AudioClipModel>>
        fun syokLoadingChanges(): Observable<Boolean>
        fun trendingLoadingChanges(): Observable<Boolean>
        fun progressVisibilityChanges(): Observable<Boolean>
        fun categoriesChanges(): Observable<List<PodcastCategoryModel>>
        fun categoriesLoadingChanges(): Observable<Boolean>
        fun downloadedLoadingChanges(): Observable<Boolean>
        fun downloadedChanges(): Observable<Downloaded>
        fun highlightChanges(): Observable<List<PodcastHighlight>>
        fun refreshingChanges(): Observable<Boolean>
        fun continueListenChanges(): Observable<List<AudioClipModel>>
        fun continueListenLoadingChanges(): Observable<Boolean>
        fun myLibraryChanges(): Observable<MyLibrary>
        fun libraryLoadingChanges(): Observable<Boolean>
        /**
         * endlessScrollResetChanges, playableMediaPairChanges and refreshDownloadedChanges emit
         * Unit, so each carries only the fact that something happened.
         */
        fun endlessScrollResetChanges(): Observable<Unit>
        fun sheetStateChanges(): Observable<Int>
        fun scrollPositionChanges(): Observable<Pair<Int, Int>>
        fun syokErrorChanges(): Observable<Boolean>
        fun trendingErrorChanges(): Observable<Boolean>
        /**
         * The retry flags for categories and continue-listen are streams of their own, apart from
         * the loading flags of those sections.
         */
        fun categoryRetryChanges(): Observable<Boolean>
        fun continueListenRetryChanges(): Observable<Boolean>
        fun playableMediaPairChanges(): Observable<Unit>
        /**
         * (last index, current index) of the playing clip in the latest list, and in the trending
         * list below; -1 where it is not in the list.
         */
        fun sectionScrollChanges(): Observable<Pair<Int, Int>>
        fun trendingScrollChanges(): Observable<Pair<Int, Int>>
        fun refreshDownloadedChanges(): Observable<Unit>
        fun syokEnabledChanges(): Observable<Boolean>
        fun trendingEnabledChanges(): Observable<Boolean>
        fun continueListenEnabledChanges(): Observable<Boolean>
        fun libraryEnabledChanges(): Observable<Boolean>
        fun downloadedEnabledChanges(): Observable<Boolean>
        fun notificationBadgeChanges(): Observable<Boolean>
        fun prayerTimesVisibilityChanges(): Observable<Boolean>
        /**
         * first is the visibility of the event icon, second its image url.
         */
        fun homeEventChanges(): Observable<Pair<Boolean, String>>
    }

    val subjects: PodcastSubjects
    val outputs: PodcastViewModelOutputs
    /**
     * Unlike outputs, which carries screen state, this stream carries markers the host acts on.
     */
    val output: Observable<PodcastOutput>
    /**
     * Returns a Disposable, so the caller can end the binding by disposing it.
     */
    fun bindViewEvents(viewEvent: PodcastViewEvents): Disposable
}
