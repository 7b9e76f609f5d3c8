/*
 * Defines the contract between the add-folder sheet and its view model. The view supplies user
 * signals, and the view model exposes the folder list, alert dialog models and a separate output
 * stream of events. The view hands its signals over through subscribeViewEvents.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface AddFolderViewModel : ScreenContract {
  interface AddFolderViewEvents : ScreenContract.Signals {
    val startSignal: Observable<Unit>
    val alertEvents: Observable<EditTextAlertDialogEvent>
    val pressAddFolder: Observable<Unit>
    val pressFolder: Observable<MyLibraryFolder>
    val pressBackButton: Observable<Long>
  }

  interface AddFolderInputs

  interface AddFolderState : ScreenContract.StateSignals {
    val folders: Observable<List<MyLibraryFolder>>
    val alertModel: Observable<EditTextAlertDialogModel>
  }

  sealed class AddFolderEvent : ScreenContract.Marker {
    object AddFolderDismissed : AddFolderEvent()
  }

  val viewState: AddFolderState
  val output: Observable<AddFolderEvent>

  /**
   * The fragment adds the returned Disposable to its dispose bag, so the view model's reaction to
   * these signals lasts only as long as that bag.
   */
  fun subscribeViewEvents(viewEvent: AddFolderViewEvents): Disposable
}
