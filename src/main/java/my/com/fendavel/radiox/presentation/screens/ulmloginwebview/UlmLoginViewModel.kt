package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel

/**
 * Has no state signals. Subscribing to events returns an already empty disposable, so nothing is
 * held.
 */
class UlmLoginViewModel protected constructor() : BaseViewModel(null), UlmLoginViewContract {

    override val state: UlmLoginViewContract.ViewState = object : UlmLoginViewContract.ViewState {}

    override fun subscribeEvent(eventSource: UlmLoginViewContract.ViewEvent): Disposable = Disposables.empty()
}
