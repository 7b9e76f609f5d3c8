/*
 * Declares what the ULM login view and its view model share: a readable ViewState, a ViewEvent
 * source passed through subscribeEvent, and UlmLoginAction as the coordinator's output type.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface UlmLoginViewContract : ScreenContract {

    val state: ViewState

    interface ViewState : ScreenContract.StateSignals {
    }

    interface ViewEvent : ScreenContract.Signals {
    }

    /**
     * The private constructor means the only subclasses are the ones nested here.
     */
    abstract class UlmLoginAction private constructor() : ScreenContract.Marker {
        class BackAction protected constructor() : UlmLoginAction()
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop the view model listening
     * to eventSource.
     */
    fun subscribeEvent(eventSource: UlmLoginViewContract.ViewEvent): Disposable
}
