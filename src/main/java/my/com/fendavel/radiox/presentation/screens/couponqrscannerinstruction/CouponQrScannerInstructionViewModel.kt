/*
 * Contract between the instruction fragment and its view model: the fragment supplies close clicks
 * through ViewEvent, and the view model publishes Output values, currently only NavigateBack, for
 * the coordinator.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ViewModelContract

interface CouponQrScannerInstructionViewModel : ViewModelContract {

  val output: Observable<Output>

  fun bindViewEvents(viewEvent: ViewEvent): Disposable?

  val routes: Routes

  sealed class Output : ViewModelContract.ViewModelOutput {
    object NavigateBack : Output()
  }

  interface ViewEvent : ViewModelContract.ViewEventContract {
    fun closeClicks(): Observable<Unit>
  }

  interface Inputs

  interface Routes : ViewModelContract.ViewModelRoutes

}
