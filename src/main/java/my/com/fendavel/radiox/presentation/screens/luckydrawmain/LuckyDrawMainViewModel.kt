package my.com.fendavel.radiox.presentation.screens.luckydrawmain

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel

interface LuckyDrawMainViewModel : ScreenContract {

    /**
     * The caller disposes the returned Disposable to stop handling these view events.
     */
    fun bind(viewEvent: ViewEvents): Disposable

    fun getViewState(): ViewState

    fun getSubjects(): LuckyDrawMainViewModel.Subjects

    fun getOutput(): Observable<Output>

    /**
     * Results emitted by getOutput() for whoever hosts this screen to act on.
     */
    sealed class Output: ScreenContract.Marker {
        object Dismiss: Output()

        object Submitted: Output()

        object Navigate: Output()

    }

    interface ViewState : ScreenContract.StateSignals {

        fun getTitle(): Observable<String>

        fun isLoading(): Observable<Boolean>

        fun isEnabled(): Observable<Boolean>

        fun getNavigation(): Observable<LuckyDrawEventViewModel.LuckyDrawState>

        fun getCount(): Observable<Int>

        fun getPosition(): Observable<Int>
    }

    /**
     * Subjects exposed for pushing events, loading state and index values into the view model.
     */
    interface Subjects {
        fun getEvents(): PublishSubject<LuckyDrawEventViewModel.LuckyDrawState>

        fun getLoading(): io.reactivex.subjects.a<Boolean>

        fun getIndex(): PublishSubject<Int>
    }

    interface ViewEvents : ScreenContract.Signals {

        fun onBackPressed(): Observable<Unit>

        fun onRetry(): Observable<Unit>

        fun onShare(): Observable<Unit>

        fun onSubmit(): Observable<Pair<Int,String>>

        fun onClose(): Observable<Unit>

        fun onAuthenticate(): Observable<Unit>
    }
}
