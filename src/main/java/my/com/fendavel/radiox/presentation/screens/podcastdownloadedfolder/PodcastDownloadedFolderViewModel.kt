package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastDownloadedFolderViewModel : ScreenContract {

    interface PodcastDownloadedFolderEvents : ScreenContract.Signals {
        fun backPressed(): Observable<Unit>
        fun playbackRequested(): Observable<Pair<PlayableMedia, String>>
        fun refreshClicked(): Observable<Unit>
        fun episodeClicked(): Observable<AudioClipModel>
        fun backClicked(): Observable<Unit>
        fun playClicked(): Observable<AudioClipModel>
        fun shareClicked(): Observable<Unit>
        fun deleteClicked(): Observable<Unit>
        fun renameClicked(): Observable<Unit>
        fun reorderClicked(): Observable<Unit>
        fun swapIndices(): Observable<SwapIndices>
        fun editTextDialogEvent(): Observable<EditTextAlertDialogEvent>
        fun alertDialogEvent(): Observable<AlertDialogModel>
        fun refreshRequested(): Observable<Unit>
    }

    interface PodcastDownloadedFolderState : ScreenContract.StateSignals {
        /**
         * The return type is nullable, so callers must handle a missing stream here and for
         * isEmpty().
         */
        fun alertDialog(): Observable<AlertDialogModel>?
        fun editTextDialog(): Observable<EditTextAlertDialogModel>
        fun isEmpty(): Observable<Boolean>?
        fun episodes(): Observable<List<AudioClipModel>>
        fun folderName(): Observable<String>
        fun isDeleting(): Observable<Boolean>
        fun playingEpisode(): Observable<Pair<PlayableMedia, String>?>
        /**
         * Each emission pairs an episode list with the SwapIndices it relates to.
         */
        fun reorderedEpisodes(): Observable<ReorderedEpisodes>
        fun isRearranging(): Observable<Boolean>
    }

    sealed class PodcastDownloadedFolderOutput: ScreenContract.Marker {
        /**
         * indexToPlay is a position within audioClips. fromDeeplink defaults to false, so ordinary
         * plays need not set it.
         */
        class PlayClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int, val fromDeeplink: Boolean = false) : PodcastDownloadedFolderOutput()
        object Back : PodcastDownloadedFolderOutput()
        object Renamed : PodcastDownloadedFolderOutput()
        object Shared : PodcastDownloadedFolderOutput()
        object Deleted : PodcastDownloadedFolderOutput()
        object Refreshed : PodcastDownloadedFolderOutput()
    }

    /**
     * The caller owns the returned Disposable and disposes it to stop handling the view's events.
     */
    fun handleEvent(viewEvent: PodcastDownloadedFolderEvents): Disposable
    fun getState(): PodcastDownloadedFolderState
    fun getOutput(): Observable<PodcastDownloadedFolderOutput>
}
