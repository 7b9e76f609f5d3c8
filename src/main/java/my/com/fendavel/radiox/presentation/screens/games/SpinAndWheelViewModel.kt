/*
 * Defines, as RxJava streams, the contract between the spin-the-wheel screen and its view model.
 * Data moves one way around a loop. The view hands SpinAndWheelInputs to set() and keeps the
 * returned Disposable. It renders whatever the SpinAndWheelState streams emit. Navigation requests
 * leave as SpinAndWheelEvent values on output. The view model never calls the view directly, and
 * the view never changes state directly, so both sides can be tested by driving and observing
 * streams alone.
 */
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
 * The screen contract: the view passes its signals to set, renders from state, and
 * navigation leaves through output.
 */
interface SpinAndWheelViewModel : ScreenContract {

    /**
     * Unit-typed streams such as getMaxAttemptReached, getShowSlogan or getClaimed are triggers
     * that carry no data: each emission means the matching thing happened. Typed streams carry the
     * values to draw.
     */
    interface SpinAndWheelState : ScreenContract.StateSignals {
        fun getPrizes(): Observable<List<Prize>>
        fun getEnabled(): Observable<Boolean>
        fun getMessageText(): Observable<String>
        fun getLabel(): Observable<String>
        fun getSpinItem(): Observable<GamificationSpinItemModel>
        fun getWheelSetting(): Observable<SpinAndWheelViewSetting>
        fun getMaxAttemptReached(): Observable<Unit>
        fun getShowUserDetail(): Observable<Unit>
        fun getUlmProfile(): Observable<UlmProfileModel>
        fun getUserInfo(): Observable<GamificationUserDetail>
        fun getBasicUserInfo(): Observable<GamificationBasicUserDetailModel>
        fun getPrizeIndex(): Observable<Int>
        fun getSpinFailed(): Observable<Unit>
        /**
         * Carries a Boolean and String pair, the same shape that loginResult takes as input.
         */
        fun getSpinStart(): Observable<Pair<Boolean, String>>
        fun getDialog(): Observable<GamificationDialogScreen>
        fun getDialogDismiss(): Observable<Unit>
        fun getTitleAndMessage(): Observable<Pair<String, String>>
        fun getBasicUserError(): Observable<GamificationBasicUserDetailError>
        fun getUserError(): Observable<GamificationUserDetailError>
        fun getShowSlogan(): Observable<Unit>
        fun getMaxChanceReached(): Observable<Unit>
        fun getNavigate(): Observable<Unit>
        fun getClaimed(): Observable<Unit>
    }

    /**
     * These are the signals the view hands to set, and the view model
     * reads from them.
     */
    interface SpinAndWheelInputs : ScreenContract.Signals {
        /**
         * Each input is a stream of user or lifecycle events. The implementation combines them
         * inside set() rather than the view calling methods one by one.
         */
        fun viewCreated(): Observable<Unit>
        fun clickClose(): Observable<Unit>
        fun clickBack(): Observable<Unit>
        fun backPressed(): Observable<Unit>
        fun clickSpin(): Observable<Unit>
        fun spinFinished(): Observable<Unit>
        fun clickClaim(): Observable<Unit>
        /**
         * The three submit streams carry different models: basic details, a slogan String and full
         * user details.
         */
        fun submitBasicUserDetail(): Observable<GamificationBasicUserDetailModel>
        fun submitSlogan(): Observable<String>
        fun submitUserDetail(): Observable<GamificationUserDetailModel>
        fun clickPlayAgain(): Observable<Unit>
        /**
         * Emits a Boolean instead of Unit, so the view passes the toggle's new value rather than
         * just the click.
         */
        fun toggleUserDetail(): Observable<Boolean>
        fun clickTerms(): Observable<Unit>
        fun clickTryAgain(): Observable<Unit>
        fun clickInfo(): Observable<Unit>
        fun clickThanksClose(): Observable<Unit>
        fun clickBanner(): Observable<Unit>
        fun clickContinue(): Observable<Unit>
        fun clickNext(): Observable<Unit>
        fun sloganChanged(): Observable<String>
        fun loginResult(): Observable<Pair<Boolean, String>>
        fun clickQuitConfirm(): Observable<Unit>
    }

    /**
     * The returned Disposable is the handle that ends whatever set starts listening to, so the
     * caller keeps it and disposes it when the view goes away.
     */
    fun set(viewEvent: SpinAndWheelInputs): Disposable

    fun getState(): SpinAndWheelState
    /**
     * Unlike getState(), output is a property. Events on it are for whoever navigates, not for
     * rendering.
     */
    val output: Observable<SpinAndWheelEvent>

    /**
     * A sealed class, so a when over SpinAndWheelEvent can be exhaustive. CloseEvent, RetryEvent
     * and BackEvent are singletons and can be compared by identity. OpenUrlEvent and OpenLinkEvent
     * are plain classes rather than data classes, so two instances with the same url are not
     * equal.
     */
    sealed class SpinAndWheelEvent : ScreenContract.Marker {
        object CloseEvent : SpinAndWheelEvent()
        object RetryEvent : SpinAndWheelEvent()
        object BackEvent : SpinAndWheelEvent()
        class OpenUrlEvent(val url: String) : SpinAndWheelEvent()
        class OpenLinkEvent(val url: String) : SpinAndWheelEvent()
    }

    /**
     * An empty interface that declares nothing.
     */
    interface ViewModelMarker
}
