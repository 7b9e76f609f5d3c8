package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.EventUserInfoError
import my.com.fendavel.radiox.core.models.OtpState
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The view pushes form input and OTP actions in through handleViewEvent and reads form state from
 * getState. The coordinator listens to getOutput.
 */
interface EventUserRegistrationViewModel : ScreenContract {
    interface EventUserRegistrationViewState : ScreenContract.StateSignals {
        fun getUserInfo(): Observable<EventUserInfo>
        fun getUserInfoError(): Observable<EventUserInfoError>
        fun isSubmitEnabled(): Observable<Boolean>
        fun getOtpState(): Observable<OtpState>
        fun getError(): Observable<String>
        fun getTimer(): Observable<String>
        fun getResendEnabled(): Observable<Boolean>
        fun getMobileNumber(): Observable<String>
        fun getDismissClicks(): Observable<Unit>
    }

    interface EventUserRegistrationViewEvents : ScreenContract.Signals {
        fun getUserInfoLoaded(): Observable<EventUserInfo>
        fun getNameChanges(): Observable<String>
        fun getEmailChanges(): Observable<String>
        fun getSubmitClicks(): Observable<Unit>
        fun getOtpRequests(): Observable<Unit>
        fun getResendClicks(): Observable<Unit>
        fun getCredentials(): Observable<Pair<String, String>>
        fun getUserInfoUpdates(): Observable<EventUserInfo>
    }

    sealed class EventUserRegistrationOutput : ScreenContract.Marker {
        /**
         * Carries no payload. The coordinator dismisses the screen on it, just as on every other
         * output.
         */
        object EventUserRegistrationOutputNone : EventUserRegistrationOutput()
        /**
         * These are plain classes, not data classes, so two outputs with equal values are not
         * equal. Match them with is, not ==.
         */
        class EventUserRegistrationOutputCouponStatus(val couponStatus: CouponStatus) : EventUserRegistrationOutput()
        class EventUserRegistrationOutputError(val errorMessage: String) : EventUserRegistrationOutput()
    }

    /**
     * Declares no members.
     */
    interface EventUserRegistrationFactory

    fun getState(): EventUserRegistrationViewState
    fun getOutput(): Observable<EventUserRegistrationOutput>
    /**
     * The returned Disposable holds the subscriptions to the view's events; disposing it stops
     * event handling.
     */
    fun handleViewEvent(viewEvent: EventUserRegistrationViewEvents): Disposable
}
