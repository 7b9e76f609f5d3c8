package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Screen contract for building a folder from downloaded clips. The view feeds events in, and the
 * view model exposes state streams and one-shot outputs.
 */
interface PodcastDownloadedCreateViewModel : ScreenContract {

    interface PodcastDownloadedCreateViewEvent : ScreenContract.Signals {
        /**
         * Emits a clip with a Boolean flag, the same pair shape that audioClips() lists.
         */
        fun clipSelected(): Observable<Pair<AudioClipModel, Boolean>>
        fun createFolderRequested(): Observable<Unit>
        fun cancelClicked(): Observable<Unit>
        fun createClicked(): Observable<Unit>
        fun dismissClicked(): Observable<Unit>
        fun backPressed(): Observable<Unit>
        fun saveClicked(): Observable<Unit>
        fun editTextDialogEvent(): Observable<EditTextAlertDialogEvent>
        fun alertDismissed(): Observable<Unit>
    }

    interface PodcastDownloadedCreateState : ScreenContract.StateSignals {
        fun audioClips(): Observable<List<Pair<AudioClipModel, Boolean>>>
        fun isSaving(): Observable<Boolean>
        fun isEmpty(): Observable<Boolean>
        fun folderName(): Observable<String>
        fun folderDialogShown(): Observable<Boolean>
        fun isSaveEnabled(): Observable<Boolean>
        fun editTextDialog(): Observable<EditTextAlertDialogModel>
        fun alertDialog(): Observable<AlertDialogModel>
    }

    sealed class PodcastDownloadedCreateOutput : ScreenContract.Marker {
        object Created : PodcastDownloadedCreateOutput()
        class FolderNamed(private val folderName: String) : PodcastDownloadedCreateOutput()
        object Dismissed : PodcastDownloadedCreateOutput()
        object Cancelled : PodcastDownloadedCreateOutput()
        object Saved : PodcastDownloadedCreateOutput()
    }

    /**
     * The caller owns the returned Disposable and must dispose it when the view goes away, or the
     * subscriptions to the view's streams stay alive.
     */
    fun handleEvent(viewEvent: PodcastDownloadedCreateViewEvent): Disposable
    fun getState(): PodcastDownloadedCreateState
    fun getOutput(): Observable<PodcastDownloadedCreateOutput>
}
