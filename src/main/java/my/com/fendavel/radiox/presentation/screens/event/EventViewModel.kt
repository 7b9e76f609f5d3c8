/*
 * Sets out the contract between the event screen and its view model. The view passes its UI event
 * streams to bindViewEvents and reacts to the EventAction values on output. Inputs and subjects
 * give further typed streams. Disposing what bindViewEvents returns ends that binding.
 */
package my.com.fendavel.radiox.presentation.screens.event

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface EventViewModel : ScreenContract {

    /**
     * Bind view events here
     *
     * @param viewEvent
     * @return disposable to unsubscribe
     */
    fun bindViewEvents(viewEvent: EventViewEvents): Disposable

    fun inputs(): EventInputs

    fun subjects(): EventSubjects

    /**
     * Actions emitted by the view model
     */
    val output: Observable<EventAction>

    /**
     * None of the actions carries data, so each is a singleton object and can be matched by
     * identity in a when expression.
     */
    sealed class EventAction : ScreenContract.Marker {
        object Close : EventAction()
        object ScanQr : EventAction()
        object ShowQrInstruction : EventAction()
    }

    interface EventInputs : ScreenContract.StateSignals {
        fun titles(): Observable<String>
        fun positions(): Observable<Int>
        fun readyEvents(): Observable<Unit>
    }

    interface EventViewEvents : ScreenContract.Signals {
        fun screenAppears(): Observable<Unit>
        fun backPresses(): Observable<Long>
        fun navigateBack(): Observable<Unit>
        fun closeClicks(): Observable<Unit>
        /**
         * Emits the label of the tab shown when the scan button is pressed.
         */
        fun pressScanQr(): Observable<String>
        fun pressQrInstruction(): Observable<Unit>
    }

    /**
     * These are PublishSubjects, so a value pushed before anyone subscribes is not replayed to
     * later subscribers.
     */
    interface EventSubjects {
        fun intSubject(): PublishSubject<Int>
        fun stringSubject(): PublishSubject<String>
        fun unitSubject(): PublishSubject<Unit>
    }
}
