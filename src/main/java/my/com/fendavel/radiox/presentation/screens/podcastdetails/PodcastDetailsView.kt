package my.com.fendavel.radiox.presentation.screens.podcastdetails

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections

/**
 * The podcast details presenter: the state the fragment draws, the view events it hands over in
 * bind, the subjects other screens push into, and the events its coordinator and the podcast
 * container react to.
 */
interface PodcastDetailsView : ScreenContract {

    interface PodcastDetailsState {
        val isDownloadable: BehaviorSubject<Boolean>
        val endReached: PublishSubject<Boolean>
        val podcast: BehaviorSubject<PodcastModel>
        val loadingMore: BehaviorSubject<Boolean>
        val followChanged: PublishSubject<Boolean>
        val playback: BehaviorSubject<Pair<PlayableMedia, String>>
        val episodes: BehaviorSubject<List<AudioClipModel>>
        val messages: PublishSubject<String>
        val loading: BehaviorSubject<Boolean>
        val actionSignal: PublishSubject<Boolean>
        val categoryShows: BehaviorSubject<List<PodcastCategoryShow>>
        val downloads: BehaviorSubject<List<DownloadItem>>
        val downloadRequests: PublishSubject<DownloadItem>
        val hasNewNotifications: BehaviorSubject<Boolean>
        val prayerTimesVisible: PublishSubject<Boolean>
    }

    /**
     * What the fragment reports; each stream is subscribed once per bind.
     */
    interface PodcastDetailsViewEvents {
        fun onStart(): Observable<Unit>
        fun pressRetryMessage(): Observable<Unit>
        fun onLoadMore(): Observable<Unit>
        fun pressNavbarBack(): Observable<Unit>
        fun pressFollow(): Observable<PodcastModel>
        /**
         * The whole episode list and the index of the pressed episode.
         */
        fun pressEpisode(): Observable<Pair<List<AudioClipModel>, Int>>
        /**
         * The media now in the player and its playback state name ("PLAYING", ...).
         */
        fun playbackChanged(): Observable<Pair<PlayableMedia, String>>
        fun playbackDurationChanged(): Observable<Long>
        fun pressShare(): Observable<PodcastModel>
        fun pressEpisodeShare(): Observable<AudioClipModel>
        fun pressEpisodeOptions(): Observable<AudioClipModel>
        fun pressDownload(): Observable<AudioClipModel>
        fun pressSortFilter(): Observable<Unit>
        fun pressPodcastItem(): Observable<PodcastCategoryShow>
        fun pressOptionsDialogConfirm(): Observable<DialogResult>
        fun pressNotifications(): Observable<Unit>
        fun pressSearch(): Observable<Unit>
        fun pressInfoIcon(): Observable<Unit>
    }

    /**
     * The answer of a confirmation dialog.
     */
    class DialogResult(val isConfirmed: Boolean)

    interface PodcastDetailsSubjects {
        /**
         * A follow confirmed elsewhere (the unfollow/follow dialog of the container).
         */
        val followClicks: PublishSubject<PodcastModel>
        val sortFilterSelections: PublishSubject<PodcastDetailsOptionsSections>
    }

    /**
     * Everything the screen asks its coordinator or container to do.
     */
    sealed class PodcastDetailsEvent : ScreenContract.Marker {
        object NavigateBack : PodcastDetailsEvent()
        object Close : PodcastDetailsEvent()
        object Retry : PodcastDetailsEvent()
        object Refresh : PodcastDetailsEvent()
        object Share : PodcastDetailsEvent()
        object NavigateToPrayerTimes : PodcastDetailsEvent()
        object NavigateToNotifications : PodcastDetailsEvent()
        object NavigateToSearch : PodcastDetailsEvent()
        object OpenOptions : PodcastDetailsEvent()
        class SelectTab(val id: Int) : PodcastDetailsEvent()
        class NavigateToPodcastDetails(val podcast: PodcastCategoryShow) : PodcastDetailsEvent()
        class ShowPodcastInfo(val podcast: PodcastModel) : PodcastDetailsEvent()
        /**
         * Pressing follow on a podcast already followed: the container asks before unfollowing.
         */
        class ConfirmUnfollow(val podcast: PodcastModel) : PodcastDetailsEvent()
        class PlayAudioClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int, val fromDeeplink: Boolean = false) : PodcastDetailsEvent()
        class ShareEpisode(val shareItem: ShareItem) : PodcastDetailsEvent()
        class ShowSortFilterOptions(val sortOption: PodcastDetailsOptionsSections, val filterOption: PodcastDetailsOptionsSections) : PodcastDetailsEvent()
    }

    val state: PodcastDetailsState
    val subjects: PodcastDetailsSubjects
    val output: ReplaySubject<PodcastDetailsEvent>

    /**
     * Subscribes the view's events; the caller disposes the result to release them.
     */
    fun bind(viewEvent: PodcastDetailsViewEvents): Disposable
}
