/*
 * Sets out the contract between the inbox screen and its view model. It covers the view state
 * streams the fragment renders, the event streams the fragment passes in through bind, and an
 * output stream of InboxOutput markers for whatever hosts the screen.
 */
package my.com.fendavel.radiox.presentation.screens.inbox

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface InboxViewModel : ScreenContract {

    sealed class InboxOutput : ScreenContract.Marker {
        /**
         * Carries the chosen NotificationModel out of the screen.
         */
        class ReminderSelected(val reminder: NotificationModel) : InboxOutput()
    }

    interface InboxViewState {
        fun isLoading(): Observable<Boolean>
        fun notifications(): Observable<List<NotificationModel>>
        fun isRetryVisible(): Observable<Boolean>
        fun isConnected(): Observable<Boolean>
    }

    interface InboxViewEvents {
        fun connectivityChanges(): Observable<Boolean>
        fun screenStarts(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun pressInboxItem(): Observable<NotificationModel>
    }

    fun getViewState(): InboxViewState
    fun getOutput(): Observable<InboxOutput>
    /**
     * The returned Disposable is owned by the caller, and the fragment keeps it in disposeBag.
     */
    fun bind(viewEvent: InboxViewEvents): Disposable
}
