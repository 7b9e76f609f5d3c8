/*
 * Shows the event user registration screen and turns any of its outputs into a finish signal.
 * start builds the fragment for qrCode, adds it through the navigator, and subscribes to the view
 * model's output. Each output case calls emitDismissal, which emits on dismissSubject and clears
 * navigation. The Coordinator that start returns exposes that same output and uses dismissSubject
 * as finished(). The subscription goes into disposeBag, and view must be assigned by start before
 * the returned output getter is read.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class EventUserRegistrationCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val qrCode: String
) : BaseCoordinator<EventUserRegistrationViewModel.EventUserRegistrationOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private val tag = EventUserRegistrationCoordinator::class.java.simpleName
    /**
     * A PublishSubject does not replay, so a listener that subscribes to finished() after a
     * dismissal never sees it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()
    /**
     * Reading view before start assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var view: EventUserRegistrationFragment

    override fun start(): Coordinator<EventUserRegistrationViewModel.EventUserRegistrationOutput> {
        view = EventUserRegistrationFragmentBuilder(presentationComponent, qrCode).build()
        navigationManager.addFragment(view)

        // If the fragment has no viewModel, the safe calls skip the subscription and nothing is
        // added to disposeBag.
        view.viewModel?.getOutput()?.subscribe({ output ->
            when (output) {
                // All three cases end the screen the same way; the coupon status and error message
                // are not read here.
                EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputNone -> {
                    emitDismissal()
                }

                is EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputCouponStatus -> {
                    emitDismissal()
                }

                is EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputError -> {
                    emitDismissal()
                }
            }
        }, { error ->
            AndroidLogger.logError(javaClass.simpleName, error.stackTraceToString())
        })?.addTo(disposeBag)

        return object : Coordinator<EventUserRegistrationViewModel.EventUserRegistrationOutput> {
            override val output: Observable<EventUserRegistrationViewModel.EventUserRegistrationOutput> get() {
                // The getter runs on each access, and requireNotNull throws
                // IllegalArgumentException if the fragment's viewModel is null at that time.
                return requireNotNull(view.viewModel).getOutput()
            }

            override fun finished(): Observable<Unit> {
                return dismissSubject
            }
        }
    }

    /**
     * The subject emits before navigation is cleared, so listeners that receive synchronously run
     * while the fragment is still added.
     */
    private fun emitDismissal() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }
}
