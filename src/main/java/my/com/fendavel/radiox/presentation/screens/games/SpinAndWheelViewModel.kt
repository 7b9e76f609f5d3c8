package my.com.fendavel.radiox.presentation.screens.games

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.GamificationUserDetail
import my.com.fendavel.radiox.core.models.GamificationUserDetailError
import my.com.fendavel.radiox.core.models.GamificationUserDetailModel
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The screen contract: the view passes its signals to handleEvent, renders from state, and
 * navigation leaves through output.
 */
interface SpinAndWheelViewModel : ScreenContract {

    /**
     * Streams the view renders from. They are RxJava Observables, so nothing is delivered until
     * the view subscribes.
     */
    interface SpinAndWheelState : ScreenContract.StateSignals {
        val prizes: Observable<List<Prize>>
        val enabled: Observable<Boolean>
        val messageText: Observable<String>
        val label: Observable<String>
        val spinItem: Observable<GamificationSpinItemModel>
        val wheelSetting: Observable<SpinAndWheelViewSetting>
        val helpTapped: Observable<Unit>
        val termsTapped: Observable<Unit>
        val ulmProfile: Observable<UlmProfileModel>
        val userInfo: Observable<GamificationUserDetail>
        val basicUserInfo: Observable<GamificationBasicUserDetailModel>
        val points: Observable<Int>
        val refresh: Observable<Unit>
        val loginState: Observable<Pair<Boolean, String>>
        val dialog: Observable<GamificationDialogScreen>
        val dialogDismiss: Observable<Unit>
        val titleAndMessage: Observable<Pair<String, String>>
        val basicUserError: Observable<GamificationBasicUserDetailError>
        val userError: Observable<GamificationUserDetailError>
        val showError: Observable<Unit>
        val claimTapped: Observable<Unit>
        val navigate: Observable<Unit>
        val skip: Observable<Unit>
    }

    /**
     * Despite the name, these are the signals the view hands to handleEvent, and the view model
     * reads from them.
     */
    interface SpinAndWheelOutputs : ScreenContract.Signals {
        val deeplink: Observable<DeeplinkModel>
        val start: Observable<Unit>
        val retry: Observable<Unit>
        val close: Observable<Unit>
        val ready: Observable<Unit>
        val loaded: Observable<Unit>
        val userDetail: Observable<GamificationUserDetailModel>
        val basicUserDetail: Observable<GamificationBasicUserDetailModel>
        val prize: Observable<Prize>
        val won: Observable<Unit>
        val spinTapped: Observable<Unit>
        val spinEnabled: Observable<Boolean>
        val spinAgain: Observable<Unit>
        val playAgain: Observable<Unit>
        val dismiss: Observable<Unit>
        val redeem: Observable<Unit>
        val back: Observable<Unit>
        val share: Observable<Unit>
        val collect: Observable<Unit>
        val title: Observable<String>
        val message: Observable<String>
    }

    /**
     * The returned Disposable holds the subscriptions made on viewEvent. Disposing it stops event
     * handling for this screen.
     */
    fun handleEvent(viewEvent: SpinAndWheelOutputs): Disposable

    val state: SpinAndWheelState
    val output: Observable<SpinAndWheelEvent>

    /**
     * The event type is sealed so that a `when` used as an expression must cover every case.
     * OpenUrlEvent and OpenLinkEvent both carry only a url string.
     */
    sealed class SpinAndWheelEvent : ScreenContract.Marker {
        object CloseEvent : SpinAndWheelEvent()
        object RetryEvent : SpinAndWheelEvent()
        object BackEvent : SpinAndWheelEvent()
        class OpenUrlEvent(val url: String) : SpinAndWheelEvent()
        class OpenLinkEvent(val url: String) : SpinAndWheelEvent()
    }

    interface ViewModelMarker
}
