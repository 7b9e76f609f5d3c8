package my.com.fendavel.radiox.presentation.screens.base

import io.reactivex.Observable

/**
 * Groups nested contracts whose values screens expose as observables. A screen that has no such
 * stream leaves the default, which never emits.
 */
interface ScreenContract {
    interface StateSignals {
        val isLoading: Observable<Boolean> get() = Observable.never()
    }

    interface Marker

    interface Signals {
        val position: Observable<Long> get() = Observable.never()
        val isEnabled: Observable<Boolean> get() = Observable.never()
    }
}
