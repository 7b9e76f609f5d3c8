/*
 * Shows the coupon QR scanner and reports when it should close. start() builds the scanner
 * fragment, adds it through the navigator and subscribes to its view model's output stream. For
 * each handled output, the coordinator emits on a shared close subject and clears navigation. The
 * returned coordinator exposes that subject as finished() and forwards the view model's output, so
 * a caller has to subscribe right after start() returns to see either stream.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class CouponQRScannerCoordinator(presentationComponent: AppComponent,
                                 navigationManager: Navigator,
                                 coordinatorManager: CoordinatorManager) :
        BaseCoordinator<CouponQRScannerViewModel.Output>(presentationComponent,
                                                         navigationManager,
                                                         coordinatorManager) {
  lateinit var view: CouponQRScannerFragment
  /**
   * A PublishSubject keeps no history, so a close emitted before anyone subscribes to finished()
   * is lost.
   */
  private val closeSubject: PublishSubject<Unit> = PublishSubject.create()


  private fun emitClose() {
    closeSubject.onNext(Unit)
    clearNavigation()
  }

  override fun start(): Coordinator<CouponQRScannerViewModel.Output> {
    // view is lateinit, so the returned output getter must not be read before this assignment
    // runs.
    view = CouponQRScannerComponent(presentationComponent)
        .build()
    navigationManager.addFragment(view)

    // Every output of the scanner closes this coordinator
    view.viewModel?.output?.subscribe(
        { next ->
          when (next) {
            CouponQRScannerViewModel.Output.NavigateBack -> {
              emitClose()
            }

            is CouponQRScannerViewModel.Output.NavigateToUserRegistration -> {
              emitClose()
            }

            is CouponQRScannerViewModel.Output.NavigateToCouponRedeem -> {
              emitClose()
            }

            is CouponQRScannerViewModel.Output.ShowError -> {
              emitClose()
            }

            is CouponQRScannerViewModel.Output.NavigateBack -> {
              emitClose()
            }

            else -> {
            }
          }
        },
        { error -> AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString()) })
        ?.addTo(disposeBag)
    return object : Coordinator<CouponQRScannerViewModel.Output> {
      override fun finished(): Observable<Unit> = closeSubject

      // This getter reads the view model again on each access and throws if it is null, whereas
      // the subscription in start() is silently skipped in that case.
      override val output: Observable<CouponQRScannerViewModel.Output> get() =
          requireNotNull(view.viewModel)
              .output
    }
  }

  private val tag: String = CouponQRScannerCoordinator::class.java.simpleName
}
