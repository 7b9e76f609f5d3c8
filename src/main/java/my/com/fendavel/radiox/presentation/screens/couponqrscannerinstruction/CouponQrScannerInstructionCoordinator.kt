/*
 * Drives the coupon QR scanner instruction dialog: start() builds the fragment through the
 * factory, shows it and listens to its view model's output. A NavigateBack output first emits on
 * closeSubject and then dismisses the dialog, so finished() subscribers hear about the close
 * before the dismissal. start() must run before view is read, and the returned Coordinator reads
 * output from that same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

import androidx.fragment.app.DialogFragment
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class CouponQrScannerInstructionCoordinator(
  presentationComponent: AppComponent,
  navigationManager: Navigator,
  coordinatorManager: CoordinatorManager
) : BaseCoordinator<CouponQrScannerInstructionViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

  override fun start(): Coordinator<CouponQrScannerInstructionViewModel.Output> {
    this.view = CouponQrScannerInstructionFactory(presentationComponent).build()
    showView(view)

    view.viewModel?.output?.subscribe({
      when (it) {
        CouponQrScannerInstructionViewModel.Output.NavigateBack -> closeAndDismiss(view)
        else -> {
        }
      }
    })?.addTo(disposeBag)

    return object : Coordinator<CouponQrScannerInstructionViewModel.Output> {
      override fun finished(): Observable<Unit> = closeSubject

      // Read on each access; throws IllegalArgumentException when the fragment's viewModel is
      // null.
      override val output: Observable<CouponQrScannerInstructionViewModel.Output> get() =
          view.viewModel?.output ?: throw IllegalArgumentException("Required value was null.")
    }
  }

  /**
   * A PublishSubject does not replay, so only subscribers present at the moment of closing receive
   * the signal.
   */
  private val closeSubject = PublishSubject.create<Unit>()

  private fun closeAndDismiss(view: DialogFragment) {
    closeSubject.onNext(Unit)
    dismissDialogFragment(view)
  }
  lateinit var view: CouponQrScannerInstructionFragment

  companion object
}
