package my.com.fendavel.radiox.presentation.screens.comments

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface CommentsViewModel: ScreenContract{

    /**
     * View signals to store into ViewModel
     */
    interface ViewEvents: ScreenContract.Signals{
        /**
         * Each click maps to Output.Back, as does each position event from the base signals.
         */
        val backClicks: Observable<Unit>
    }

    /**
     * Bind View events together before output can be emitted.
     */
    fun bindEvents(viewEvent: ViewEvents): Disposable

    /**
     * Processed events that creates meaningful presentation
     */
    interface InputHolder

    val inputs: Inputs
    interface Inputs: ScreenContract.StateSignals {
        /**
         * Emits the screen's starting URL first, then any later URLs.
         */
        val urlInputs: Observable<String>
    }

    /**
     * Output from View Model - essentially it's calling "coordinator" that just binds
     * the "Output" from VM to call to Router
     */
    val output: Observable<Output>
    sealed class Output: ScreenContract.Marker {
        // The only output, so the coordinator handles every event as a close.
        object Back: Output()
    }

}
