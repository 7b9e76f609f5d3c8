package my.com.fendavel.radiox.presentation.screens.loading

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * View model for [LoadingFragment]
 */
interface LoadingViewModel : ScreenContract {
    /**
     * Holds list of [PublishSubject]s
     */
    interface LoadingSubjects {
        /**
         * LoadingCoordinator emits here when the privacy policy flow reaches its Empty state.
         */
        val privacyDeclined: PublishSubject<Unit>
        /**
         * LoadingCoordinator emits here when the privacy policy flow reaches its Loading state.
         */
        val privacyAccepted: PublishSubject<Unit>
    }

    /**
     * Subjects
     */
    val subjects: LoadingSubjects

    /**
     * View state that emits signals/events
     */
    val viewState: LoadingViewState
    interface LoadingViewState : ScreenContract.StateSignals {
        val title: Observable<String>
        val message: Observable<String>
        val landingImageURL: Observable<String>
        val placeholderColors: Observable<List<String>>
        val errorAlert: Observable<AlertDialogModel>
        val retryClicks: Observable<Unit>
        val retryEvents: Observable<Unit>
        val notifications: Observable<List<NotificationModel>>
        val alertDialog: Observable<AlertDialogModel>
        val notificationUpdates: Observable<List<NotificationModel>>
        val alertDialogUpdates: Observable<AlertDialogModel>
    }

    /**
     * The returned Disposable holds the bindings to the view events; disposing it ends them.
     */
    fun bindEvents(viewEvent: LoadingEvents): Disposable

    /**
     * Actions that can be observed outside view model
     */
    sealed class LoadingAction: ScreenContract.Marker{
        /**
         * Goto next screen
         */
        object Skip: LoadingAction()

        /**
         * Show privacy policy
         */
        object ShowPrivacyPolicy: LoadingAction()

        /**
         * User proceed
         */
        object Proceed: LoadingAction()

        /**
         * User cancel
         */
        object Cancel: LoadingAction()

        /**
         * Start app
         */
        object Start: LoadingAction()
    }

    /**
     * LoadingCoordinator ends loading on Start or Proceed, asks the navigator to rate the app on
     * Skip, opens the privacy policy on ShowPrivacyPolicy and ignores Cancel.
     */
    val output: Observable<LoadingAction>

    /**
     * View events that can be bound to from the view
     */
    interface LoadingEvents : ScreenContract.Signals {
        val closeEvents: Observable<Unit>
        val alertDialogEvents: Observable<AlertDialogModel>
    }
}
