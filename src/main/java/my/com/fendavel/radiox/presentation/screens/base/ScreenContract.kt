package my.com.fendavel.radiox.presentation.screens.base

import io.reactivex.Observable

/**
 * Groups nested contracts whose values screens expose as observables.
 */
interface ScreenContract {
    interface StateSignals {
        val isLoading: Observable<Boolean>
    }

    interface Marker

    interface Signals {
        val position: Observable<Long>
        val isEnabled: Observable<Boolean>
    }
}
