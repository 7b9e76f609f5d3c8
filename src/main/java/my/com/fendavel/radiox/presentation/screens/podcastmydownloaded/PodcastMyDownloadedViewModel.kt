package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Contract between the downloaded-episodes fragment and its view model. Folder-related signals sit
 * beside the episode streams.
 */
interface PodcastMyDownloadedViewModel : ScreenContract {

    interface PodcastMyDownloadedState : StateSignals {
        fun getEpisodesStream(): Observable<List<AudioClipModel>>
        fun isLoadingStream(): Observable<Boolean>
        fun isEmptyStream(): Observable<Boolean>
        fun getAlertDialogStream(): Observable<AlertDialogModel>
        fun getFoldersStream(): Observable<List<DownloadedFolder>>
        /**
         * Each emission pairs a playable item with a title string, the same shape
         * getMediaWithTitleSelections sends back.
         */
        fun getMediaWithTitleStream(): Observable<Pair<PlayableMedia, String>>
        fun isRefreshingStream(): Observable<Boolean>
    }

    interface PodcastMyDownloadedActions : Signals {
        fun getRefreshClicks(): Observable<Unit>
        fun getBackClicks(): Observable<Unit>
        fun getSortClicks(): Observable<Unit>
        fun getAddFolderClicks(): Observable<Unit>
        fun getEpisodeClicks(): Observable<AudioClipModel>
        fun getEpisodeLongClicks(): Observable<AudioClipModel>
        fun getRetryClicks(): Observable<Unit>
        fun getDeleteClicks(): Observable<Unit>
        fun getEditClicks(): Observable<Unit>
        fun getAlertDialogResults(): Observable<AlertDialogModel>
        fun getMediaWithTitleSelections(): Observable<Pair<PlayableMedia, String>>
        fun getEpisodeMenuClicks(): Observable<AudioClipModel>
        fun getFolderClicks(): Observable<DownloadedFolder>
    }

    /**
     * The coordinator calls onNext(Unit) here each time the add-folder dialog it opened finishes.
     */
    interface PodcastMyDownloadedEvents {
        /**
         * This is a PublishSubject, so an emission before the view model subscribes is lost.
         */
        fun getAddFolderSubject(): PublishSubject<Unit>
    }

    sealed class PodcastMyDownloadedOutput : OutputSignals {
        object RefreshRequested : PodcastMyDownloadedOutput()
        object SortRequested : PodcastMyDownloadedOutput()
        class FolderCreateRequested(val folderName: String) : PodcastMyDownloadedOutput()
        object DeleteRequested : PodcastMyDownloadedOutput()
        object ShareRequested : PodcastMyDownloadedOutput()
        object MoveRequested : PodcastMyDownloadedOutput()
        object BackRequested: PodcastMyDownloadedOutput()
        /**
         * fromDeeplink defaults to false, so a caller that omits it is treated as not coming from
         * a deep link.
         */
        class PlayEpisodesRequested(val audioClips: List<PlayableMedia>, val indexToPlay: Int, val fromDeeplink: Boolean = false) : PodcastMyDownloadedOutput()
        /**
         * The coordinator reacts to this output by opening the add-folder dialog for the episode.
         */
        class EpisodeSelected(val episode: AudioClipModel) : PodcastMyDownloadedOutput()
    }

    fun getState(): PodcastMyDownloadedState
    fun getEvents(): PodcastMyDownloadedEvents
    fun getOutput(): Observable<PodcastMyDownloadedOutput>
    /**
     * Disposing the returned Disposable stops handling of every action stream passed in.
     */
    fun processEvent(viewEvent: PodcastMyDownloadedActions): Disposable
}
