/*
 * Declares the registration screen's contract: the streams the view renders, the event streams it
 * hands in, and the three outputs the coordinator acts on.
 */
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
 * state. The coordinator listens to getOutput.
 */
interface EventUserRegistrationViewModel : ScreenContract {
    /**
     * Form data and field errors, the submit and resend button states, the OTP step with its timer
     * text, and error and dismiss signals all arrive as separate streams.
     */
    interface EventUserRegistrationViewState : ScreenContract.StateSignals {
        val userInfo: Observable<EventUserInfo>
        val userInfoError: Observable<EventUserInfoError>
        val isSubmitEnabled: Observable<Boolean>
        val otpState: Observable<OtpState>
        val error: Observable<String>
        val timer: Observable<String>
        val resendEnabled: Observable<Boolean>
        val mobileNumber: Observable<String>
        val dismissClicks: Observable<Unit>
    }

    interface EventUserRegistrationViewEvents : ScreenContract.Signals {
        val screenStarted: Observable<Unit>
        val dismissEvents: Observable<Unit>
        val userInfoUpdates: Observable<EventUserInfo>
        val phoneNumberChanges: Observable<String>
        val otpRequests: Observable<EventUserInfo>
        val credentials: Observable<Pair<String, String>>
        val resendClicks: Observable<Unit>
        val closeClicks: Observable<Unit>
        val mobileNumberChanges: Observable<String>
    }

    /**
     * EventUserRegistrationCoordinator ends the screen the same way for all three cases, so the
     * values these outputs carry do not change its behaviour.
     */
    sealed class EventUserRegistrationOutput : ScreenContract.Marker {
        object EventUserRegistrationOutputNone : EventUserRegistrationOutput()
        /**
         * These are plain classes, not data classes, so two outputs with the same value are not
         * equal and print without their fields.
         */
        class EventUserRegistrationOutputCouponStatus(val couponStatus: CouponStatus) : EventUserRegistrationOutput()
        class EventUserRegistrationOutputError(val errorMessage: String) : EventUserRegistrationOutput()
    }

    interface EventUserRegistrationFactory

    val state: EventUserRegistrationViewState
    /**
     * The coordinator calls this both when it subscribes in start and on each read of its returned
     * output, so implementations should give every caller a stream of the same outputs.
     */
    fun getOutput(): Observable<EventUserRegistrationOutput>
    /**
     * The returned Disposable belongs to the caller, who disposes it to stop handling these view
     * events.
     */
    fun handleViewEvent(viewEvent: EventUserRegistrationViewEvents): Disposable
}
