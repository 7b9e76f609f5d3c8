/*
 * Turns close-button clicks into NavigateBack outputs for the instruction screen.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultCouponQrScannerInstructionViewModel(scheduler: SchedulerProvider) : BaseViewModel(scheduler),
    CouponQrScannerInstructionViewModel {

  private val inputs: CouponQrScannerInstructionViewModel.Inputs = NoOpInputs()

  /**
   * Replays the last value, so a subscriber that joins after a click still receives NavigateBack.
   */
  override val output = ReplaySubject.createWithSize<CouponQrScannerInstructionViewModel.Output>(1)

  override fun bindViewEvents(viewEvent: CouponQrScannerInstructionViewModel.ViewEvent): Disposable? {
    // Each call replaces the inherited composite with a new one holding only the close-click
    // chain; the caller keeps the returned one.
    compositeDisposable = CompositeDisposable()
    return compositeDisposable.apply {
      add(
          viewEvent.closeClicks()
              .map(NavigateBackMapper)
              .bind(output)
      )
    }
  }

  /**
   * Returns a new, empty NoOpRoutes on every read.
   */
  override val routes: CouponQrScannerInstructionViewModel.Routes
    get() = NoOpRoutes()
}
