/*
 * Shows a coupon redemption fragment built from a QR code string and ends the flow when its view
 * model reports a result. start() must run first, since it assigns view, which the returned
 * coordinator reads. Each recognised output fires the dismiss subject and then clears navigation;
 * stream errors are only logged.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionViewModel.Output as CouponRedemptionOutput
import app.navigation.Navigator

class CouponRedemptionCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val qrCode: String
):
    BaseCoordinator<CouponRedemptionOutput>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * A PublishSubject replays nothing, so callers must subscribe to finished() before completion
     * fires or they miss it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    private val simpleName: String = CouponRedemptionCoordinator::class.java.simpleName
    /**
     * Reading this before start() throws UninitializedPropertyAccessException.
     */
    lateinit var view: CouponRedemptionFragment

    override fun start(): Coordinator<CouponRedemptionOutput> {
        view = CouponRedemptionFragmentBuilder(presentationComponent, qrCode).build()
        navigationManager.addFragment(view)
        // When viewModel is null nothing subscribes, so no output ever completes this flow.
        view.viewModel?.let {
            // Either screen output ends this flow
            it.output?.subscribe(
                { output ->
                    when {
                        output == CouponRedemptionOutput.CouponRedemptionOutputNone -> {
                            emitCompletion()
                        }

                        output is CouponRedemptionOutput.CouponRedemptionOutputShowStatus -> {

                            emitCompletion()
                        }
                    }
                },
                {
                    // After onError the subscription ends, so later outputs are not handled and
                    // completion is never emitted.
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                }
            )?.addTo(disposeBag)
        }
        return object: Coordinator<CouponRedemptionOutput> {
            override fun finished() = dismissSubject
            /**
             * Evaluated on every read; it throws IllegalArgumentException if the fragment has no
             * view model.
             */
            override val output get() = requireNotNull(view.viewModel).output
        }
    }

    /**
     * Subscribers are notified before navigation is cleared.
     */
    private fun emitCompletion() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }
}
