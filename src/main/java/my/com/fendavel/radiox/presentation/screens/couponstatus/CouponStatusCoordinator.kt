/*
 * Builds the coupon status dialog for one coupon status, adds it through the navigator, and
 * listens to its view model output. Both Dismissed and Confirmed close the flow the same way: a
 * finish signal is emitted, then navigation is cleared. start must run first, because the returned
 * coordinator reads view, which only start assigns.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.couponstatus.CouponStatusViewModel.Output
import app.navigation.Navigator

class CouponStatusCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val couponStatus: CouponStatus
) : BaseCoordinator<Output>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Assigned only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: CouponStatusDialogFragment

    private val tag: String = CouponStatusCoordinator::class.java.simpleName

    /**
     * A PublishSubject, so anyone who subscribes to finished after closeAndNotify has run never
     * sees the close.
     */
    private val closeSubject = PublishSubject.create<Unit>()

    override fun start(): Coordinator<Output> {
        view = CouponStatusDialogProvider(
            presentationComponent,
            couponStatus
        ).build()
        navigationManager.addFragment(view)

        // If the fragment has no view model here, nothing subscribes and the finish signal can
        // never fire.
        view.viewModel?.apply {
            output?.subscribe { output ->
                when {
                    output == Output.Dismissed -> closeAndNotify()
                    output == Output.Confirmed -> closeAndNotify()
                }
            }?.disposedBy(disposeBag)
        }

        return object :
            Coordinator<Output> {
            override fun finished(): Observable<Unit> = closeSubject

            /**
             * Throws if the view model is still null when output is read.
             */
            override val output: Observable<Output> get() = requireNotNull(view.viewModel).output
        }
    }

    private fun closeAndNotify() {
        // Signals finish before clearing navigation, so listeners hear about the close while the
        // dialog is still registered.
        closeSubject.onNext(Unit)
        clearNavigation()
    }
}
