/*
 * Sets the contract between the reminders fragment and its view model. The view gives its input
 * streams through bindViewEvents, reads the state streams, and listens to output for events such
 * as a selected reminder.
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface RemindersListViewModel : ScreenContract {

    interface RemindersListViewEvents {
        val viewAppears: Observable<Unit>

        val pressReminder: Observable<NotificationModel>
    }

    interface RemindersListState : ScreenContract.StateSignals {
        val reminders: Observable<List<NotificationModel>>
        val addedReminder: Observable<NotificationModel>
    }

    sealed class RemindersListViewEvent : ScreenContract.Marker {
        /**
         * This is the only subtype of the sealed class, so a `when` over output needs just this
         * branch.
         */
        class ReminderSelected(val reminder: NotificationModel) : RemindersListViewEvent()
    }

    val state: RemindersListState

    val output: Observable<RemindersListViewEvent>
    /**
     * The fragment adds the returned Disposable to its disposeBag, and disposing it ends this
     * binding.
     */
    fun bindViewEvents(viewEvent: RemindersListViewEvents): Disposable
}
