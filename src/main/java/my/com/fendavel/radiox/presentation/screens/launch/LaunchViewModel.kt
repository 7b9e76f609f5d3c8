/*
 * Contract for the launch screen. The view supplies a stream of deeplink strings, and the view
 * model exposes one subject for proceeding and one for the rate-me flow. The caller owns the
 * Disposable returned by bindViewEvents.
 */
package my.com.fendavel.radiox.presentation.screens.launch

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LaunchViewModel : ScreenContract {

    val outputs: ViewOutputs

    fun bindViewEvents(viewEvent: ViewEvent): Disposable

    interface ViewEvent : ScreenContract.Signals {
        val deeplinkStream: Observable<String>
    }
    interface ViewOutputs : ScreenContract.StateSignals {
        val timeoutSubject: PublishSubject<Unit>
        val rateMeSubject: PublishSubject<Unit>
    }
}
