/*
 * Provides a placeholder view model for the ULM login screen. Its state emits nothing, and it
 * takes the events handed to it without subscribing to them.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.Observable
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.AppSchedulers

class UlmLoginViewModel protected constructor() : BaseViewModel(AppSchedulers.get()), UlmLoginViewContract {

    override val state: UlmLoginViewContract.ViewState = object : UlmLoginViewContract.ViewState {
        // Observable.empty completes on subscribe without any item, so a view bound to isLoading
        // never gets a loading value from here.
        override val isLoading: Observable<Boolean> = Observable.empty()
    }

    /**
     * eventSource is never subscribed, so disposing the returned Disposable has no effect on it.
     */
    override fun subscribeEvent(eventSource: UlmLoginViewContract.ViewEvent): Disposable = Disposables.empty()
}
