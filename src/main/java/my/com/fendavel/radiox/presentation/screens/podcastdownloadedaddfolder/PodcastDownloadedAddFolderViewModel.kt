/*
 * Declares the contract between the folder-picker screen and its view model. The view hands over
 * its ViewEvents streams through bindViewEvents and receives a Disposable in return. It reads
 * folder lists and edit-text alert models from viewState, and output carries the navigation the
 * screen must perform.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastDownloadedAddFolderViewModel : ScreenContract {

    val viewState : ViewState
    /**
     * The caller keeps the returned Disposable; the fragment adds it to its disposeBag.
     */
    fun bindViewEvents(viewEvent: ViewEvents) : Disposable
    val output : Observable<Output>

    /**
     * NavigateBack is the only output, so subscribers of output need no other case.
     */
    sealed class Output : ScreenContract.Marker {
        object NavigateBack : Output()
    }

    interface ViewState : ScreenContract.StateSignals {
        val downloadedFolders : Observable<List<DownloadedFolder>>
        val alertModel : Observable<EditTextAlertDialogModel>
    }

    interface ViewEvents : ScreenContract.Signals {
        val backPressed : Observable<Unit>
        val alertEvents : Observable<EditTextAlertDialogEvent>
        val pressAddFolder : Observable<Unit>
        val pressFolder : Observable<DownloadedFolder>
        /**
         * The values are Longs, and in the fragment every tap on the icon or the top layout maps
         * to 1.
         */
        val pressBackButton : Observable<Long>
    }
}
