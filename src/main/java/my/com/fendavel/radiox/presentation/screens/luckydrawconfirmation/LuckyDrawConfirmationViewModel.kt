/*
 * Defines the contract between the confirmation screen and its view model. The view supplies
 * confirm, back and close click streams, and the view model exposes the user info as state. output
 * emits either a submission result or an idle marker. The caller must keep the Disposable returned
 * by bindViewEvents, because disposing it ends the binding.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LuckyDrawConfirmationViewModel : ScreenContract {

  interface ViewModelMarker

  interface ConfirmationViewState : ScreenContract.StateSignals {
    fun userInfo(): Observable<LuckyDrawUserInfo>
  }

  interface ConfirmationViewEvents : ScreenContract.Signals {

    fun confirmClicks(): Observable<Unit>

    fun backClicks(): Observable<Unit>

    fun closeClicks(): Observable<Unit>

  }

  /**
   * SubmissionOutput carries the submission result, while IdleOutput is a single object that
   * carries no data.
   */
  sealed class LuckyDrawConfirmationOutput : ScreenContract.Marker {
    class SubmissionOutput(val submissionResult: LuckyDrawUserSubmissionResult) : LuckyDrawConfirmationOutput()
    object IdleOutput : LuckyDrawConfirmationOutput()
  }

  /**
   * Binds all events (e.g. click events) into the ViewModel
   */
  fun bindViewEvents(viewEvent: LuckyDrawConfirmationViewModel.ConfirmationViewEvents): Disposable

  /**
   * State of the ViewModel represented to the View
   */
  fun state(): LuckyDrawConfirmationViewModel.ConfirmationViewState

  val output: Observable<LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput>
}
