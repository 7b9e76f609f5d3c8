/*
 * Defines, as RxJava streams, the contract between the gamification login screen and its view
 * model. The view hands GamificationLoginInputs to handleEvent and keeps the returned Disposable.
 * It renders from the state streams. Navigation requests leave through getOutput as
 * GamificationLoginEvent values. GamificationLoginCoordinator consumes that output: it acts on
 * DoneEvent, OpenUrlEvent and OpenDocumentEvent, and its else branch ignores RetryEvent.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface GamificationLoginViewModel : ScreenContract {

    /**
     * getCheckMarkState, getSubmitButtonEnabled and getLoading emit Booleans for the view to apply
     * directly. getShowQuitDialog is a Unit trigger.
     */
    interface GamificationLoginState : ScreenContract.StateSignals {
        fun getPrizes(): Observable<List<Prize>>
        fun getToastMessage(): Observable<String>
        fun getBasicUserDetailError(): Observable<GamificationBasicUserDetailError>
        fun getBasicUserDetail(): Observable<GamificationBasicUserDetailModel>
        fun getCheckMarkState(): Observable<Boolean>
        fun getWheelSetting(): Observable<SpinAndWheelViewSetting>
        fun getShowQuitDialog(): Observable<Unit>
        fun getSubmitButtonEnabled(): Observable<Boolean>
        fun getLoginImageUrl(): Observable<String>
        fun getLoading(): Observable<Boolean>
    }

    /**
     * getAccountDetail, clickSubmit and pressTermsOfService all carry
     * GamificationBasicUserDetailModel. They are separate streams, so each one must be subscribed on
     * its own.
     */
    interface GamificationLoginInputs : ScreenContract.Signals {
        fun getDeeplink(): Observable<DeeplinkModel>
        fun getStart(): Observable<Unit>
        fun getQuitConfirmed(): Observable<Unit>
        fun getCloseClicks(): Observable<Unit>
        fun getLoginClicked(): Observable<Unit>
        fun getAccountDetail(): Observable<GamificationBasicUserDetailModel>
        fun clickSubmit(): Observable<GamificationBasicUserDetailModel>
        fun getCheckmarkClicks(): Observable<Unit>
        fun pressTermsOfService(): Observable<GamificationBasicUserDetailModel>
    }

    /**
     * The returned Disposable is the handle that ends the subscriptions started on the inputs.
     */
    fun handleEvent(viewEvent: GamificationLoginInputs): Disposable

    /**
     * state is a property here, while SpinAndWheelViewModel exposes a getState() function.
     */
    val state: GamificationLoginState
    /**
     * GamificationLoginCoordinator calls this both in its output getter and for its own
     * subscription.
     */
    fun getOutput(): Observable<GamificationLoginEvent>

    /**
     * A sealed class, so a when over it can be exhaustive. OpenUrlEvent and OpenDocumentEvent are
     * plain classes, so equality is by identity.
     */
    sealed class GamificationLoginEvent : ScreenContract.Marker {
        object DoneEvent : GamificationLoginEvent()
        object RetryEvent : GamificationLoginEvent()
        class OpenUrlEvent(val url: String) : GamificationLoginEvent()
        class OpenDocumentEvent(val document: DocumentationModel) : GamificationLoginEvent()
    }

    /**
     * An empty interface that declares nothing.
     */
    interface GamificationLoginMarker
}
