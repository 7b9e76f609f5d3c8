/*
 * Defines the contract for the lucky draw main screen. The view passes its ViewEvents streams to
 * bind, and the model exposes ViewState observables for rendering. Subjects let values be pushed
 * in from outside, and output carries Output results to the host.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel

interface LuckyDrawMainViewModel : ScreenContract {

    /**
     * The returned Disposable covers the subscriptions made for this binding, so the caller
     * disposes it to stop reacting to these view events.
     */
    fun bind(viewEvent: ViewEvents): Disposable

    val viewState: ViewState

    val subjects: LuckyDrawMainViewModel.Subjects

    val output: Observable<Output>

    /**
     * Results emitted by output for whoever hosts this screen to act on.
     */
    sealed class Output: ScreenContract.Marker {
        object Dismiss: Output()

        object Submitted: Output()

        object Navigate: Output()

    }

    interface ViewState : ScreenContract.StateSignals {

        val title: Observable<String>

        val isSubmitEnabled: Observable<Boolean>

        val isEnabled: Observable<Boolean>

        val navigation: Observable<LuckyDrawEventViewModel.LuckyDrawState>

        val selectedTab: Observable<Int>

        val position: Observable<Int>
    }

    /**
     * Subjects exposed for pushing events, submit enabling and index values into the view model.
     */
    interface Subjects {
        /**
         * As a PublishSubject, it delivers states only to observers already subscribed when onNext
         * is called.
         */
        val events: PublishSubject<LuckyDrawEventViewModel.LuckyDrawState>

        /**
         * As a BehaviorSubject, it replays the latest enabled flag to each new subscriber, so late
         * observers still see the current value.
         */
        val submitEnabled: BehaviorSubject<Boolean>

        /**
         * As a PublishSubject, it does not replay indexes to observers that subscribe after they
         * are pushed.
         */
        val index: PublishSubject<Int>
    }

    interface ViewEvents : ScreenContract.Signals {

        fun getVisibleToUser(): Observable<Boolean>

        /**
         * Emits on each hardware back press.
         */
        fun getBackPresses(): Observable<Long>

        fun getVerifyClicks(): Observable<Unit>

        fun getTabSelections(): Observable<Pair<Int,String>>

        fun getAppears(): Observable<Unit>

        fun getSubmitClicks(): Observable<Unit>

        fun getBackClicks(): Observable<Unit>

        fun getRegisterClicks(): Observable<Unit>
    }
}
