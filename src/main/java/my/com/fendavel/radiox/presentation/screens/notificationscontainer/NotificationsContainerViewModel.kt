package my.com.fendavel.radiox.presentation.screens.notificationscontainer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The notifications container view model. It acts as an interface between the view and the business
 * logic layers. It provides the various states of the the view as observables.
 */
interface NotificationsContainerViewModel : ScreenContract {

    /**
     * Navigation signals exposed by this view model.
     */
    interface NotificationsContainerRouter {
    }

    /**
     * It represents the view state of the notifications container screen.
     */
    interface NotificationsContainerState {
    }

    /**
     * Events to be subscribed on the view (tab layout)
     */
    interface NotificationsContainerViewEvents {
        /**
         * System back presses.
         */
        val backPresses: Observable<Long>
        /**
         * The shown fragment emits this on each of its onStart calls.
         */
        val startEvents: Observable<Unit>
        /**
         * Clicks on the back icon in the included nav bar.
         */
        val backClicks: Observable<Unit>
    }

    /**
     * Those are additional events the view model has to produce
     * after it has process a signal from the view.
     */
    sealed class NotificationsContainerOutput : ScreenContract.Marker {
        /**
         * DoneOutput is the only output defined.
         */
        object DoneOutput : NotificationsContainerOutput()
    }

    /**
     * Our router that exposes the various destinations that
     * are reachable.
     */
    val router: NotificationsContainerRouter

    /**
     * Set signals that provide insight into the view's status
     */
    fun subscribeToViewEvents(viewEvent: NotificationsContainerViewEvents): Disposable

    /**
     * Additional outputs to be exposed for higher coordination.
     */
    val output: Observable<NotificationsContainerOutput>
}
