/*
 * Runs an event registration form: it loads or prefills the user's details, checks the mobile
 * number with a one-time password (OTP), then submits the details and claims the coupons for
 * qrCode. handleViewEvent subscribes to each view event stream and pushes results into the
 * subjects that state exposes, while results that end the screen go to the output replay subject.
 * The fields mobileNumber, canResend, otpUuid, timerVisible, otpState and checked are mutable
 * state shared by these subscriptions and the countdown timer. An OTP must be sent before
 * credentials are verified, because verifyOtp uses the otpUuid saved from the send response, and
 * submission is possible only while checked is true.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration

import android.os.CountDownTimer
import android.text.format.DateUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import app.util.FormValidator
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.models.CouponTransactionDetail
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.EventUserInfoError
import my.com.fendavel.radiox.core.models.EventUserInfoIdType
import my.com.fendavel.radiox.core.models.OtpState
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import app.adapters.ErrorMessageResolver

class DefaultEventUserRegistrationViewModel(scheduler: SchedulerProvider,
                                            private val eventRepository: EventRepository,
                                            private val authRepository: UlmAuthRepository,
                                            private val gamificationRepository: GamificationRepository,
                                            private val qrCode: String,
                                            private val eventAnalyticsService: ScreenEventTracker
)
    : BaseViewModel(scheduler), EventUserRegistrationViewModel {

    /**
     * Flipped by each resendClicks event; userInfoUpdates submit only while it is true, and after
     * OTP verification submit is enabled only when it is true.
     */
    private var checked = false
    /**
     * Created again on each successful sendOtp; callers test isInitialized before cancel because
     * no OTP may have been sent yet.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Replays only the latest output, so a subscriber that arrives later still receives the last
     * result.
     */
    private val output = ReplaySubject.create<EventUserRegistrationViewModel.EventUserRegistrationOutput>(1)
    override fun getOutput() = output

    private val defaultState = object : EventUserRegistrationViewModel.EventUserRegistrationFactory {}

    private val messageSubject = PublishSubject.create<String>()
    private val userInfoSubject = PublishSubject.create<EventUserInfo>()
    private val errorSubject = PublishSubject.create<EventUserInfoError>()
    private val claimSubject = PublishSubject.create<Unit>()
    private val mobileNumberSubject = PublishSubject.create<String>()
    private val timerSubject = PublishSubject.create<String>()
    /**
     * A BehaviorSubject unlike its neighbours, so resendClicks can read the last emitted OTP state
     * through value.
     */
    private val otpStateSubject = BehaviorSubject.create<OtpState>()
    private val checkedSubject = PublishSubject.create<Boolean>()
    private val submitEnabledSubject = PublishSubject.create<Boolean>()
    private val errorMessageSubject = PublishSubject.create<String>()
    /**
     * The number the last OTP was requested for; phoneNumberChanges compares edits against it.
     */
    private var mobileNumber = ""
    /**
     * Starts true and is set to false only when an OTP is requested, which switches on the
     * phoneNumberChanges handling.
     */
    private var canResend = true
    /**
     * Stays empty until a sendOtp call succeeds; verifyOtp sends whatever value it holds.
     */
    private var otpUuid = ""
    /**
     * Set to false by a NetworkException during verification, which stops countdown text and is
     * passed into ResendOtp when the timer finishes.
     */
    private var timerVisible = true
    /**
     * Holds the state of the OTP flow; phoneNumberChanges can emit VerifyOtpState without changing
     * it, so the saved state can be shown again later.
     */
    private var otpState: OtpState = OtpState.VerifyOtpState
    /**
     * Each access builds a new object, but its properties return the same subjects, so every
     * subscriber shares one set of streams; resendEnabled is backed by checkedSubject.
     */
    override val state: EventUserRegistrationViewModel.EventUserRegistrationViewState
        get() = object : EventUserRegistrationViewModel.EventUserRegistrationViewState {
            override val userInfoError: Observable<EventUserInfoError>
                get() = errorSubject
            override val userInfo: Observable<EventUserInfo>
                get() = userInfoSubject
            override val mobileNumber: Observable<String>
                get() = mobileNumberSubject
            override val otpState: Observable<OtpState>
                get() = otpStateSubject
            override val resendEnabled: Observable<Boolean>
                get() = checkedSubject
            override val isSubmitEnabled: Observable<Boolean>
                get() = submitEnabledSubject
            override val timer: Observable<String>
                get() = timerSubject
            override val dismissClicks: Observable<Unit>
                get() = claimSubject
            override val error: Observable<String>
                get() = errorMessageSubject

        }

    // Emits an error for every invalid field; true only when all fields are valid.
    private fun validateUserInfo(user: EventUserInfo): Boolean {
        var success = true
        val email = user.email
        // Each field gets its own when, so errors for different fields accumulate, while inside
        // one when only the first failing branch emits.
        when {
            user.name.isEmpty() -> {
                errorSubject.onNext(EventUserInfoError.NAME_REQUIRED)
                success = false
            }
        }
        when {
            user.email.isEmpty() -> {
                errorSubject.onNext(EventUserInfoError.EMAIL_REQUIRED)
                success = false
            }
            // Order matters: an empty email reports only EMAIL_REQUIRED, and the whitespace test
            // runs only when the pattern already matched.
            !email.matches(Constants.emailPattern.toRegex()) -> {
                errorSubject.onNext(EventUserInfoError.INVALID_EMAIL)
                success = false
            }
            user.email.matches(".*\\s.*".toRegex()) -> {
                errorSubject.onNext(EventUserInfoError.INVALID_EMAIL)
                success = false
            }
        }
        when {
            user.idNo.isEmpty() -> {
                errorSubject.onNext(EventUserInfoError.ID_NO_REQUIRED)
                success = false
            }
        }
        when {
            user.dateOfBirth.isEmpty() -> {
                errorSubject.onNext(EventUserInfoError.DOB_REQUIRED)
                success = false
            }
            // The empty check comes first, so FormValidator.isValidDate only ever sees a non-empty
            // string.
            !FormValidator.isValidDate(user.dateOfBirth) -> {
                errorSubject.onNext(EventUserInfoError.INVALID_DOB)
                success = false
            }
        }
        when {
            user.mobilePh.isEmpty() -> {
                errorSubject.onNext(EventUserInfoError.PHONE_REQUIRED)
                success = false
            }
            // Only the length is checked: 9 or 10 characters pass, so "0123456789" is accepted and
            // "01234567890" (11) gets INVALID_PHONE.
            user.mobilePh.length < 9 || user.mobilePh.length >= 11 -> {
                errorSubject.onNext(EventUserInfoError.INVALID_PHONE)
                success = false
            }
        }
        return success
    }

    override fun handleViewEvent(viewEvent: EventUserRegistrationViewModel.EventUserRegistrationViewEvents): Disposable {
        // A new CompositeDisposable is assigned on each call; it also collects the request
        // subscriptions added later inside handlers, and it is returned so the caller can dispose
        // all of them.
        compositeDisposable = CompositeDisposable()

        // On each screen start the saved event user info is loaded; an error goes to the error
        // stream and ends this subscription.
        compositeDisposable.add(viewEvent.screenStarted.flatMap {
            eventRepository.getEventUserInfo()
        }.compose(applySchedulers()).subscribe({
            eventAnalyticsService.trackDetailsFormScreen()
            // EMPTY_OBJECT means there are no saved details, so the form is prefilled from the
            // user's profile instead.
            if (it == EventUserInfo.EMPTY_OBJECT) {
                getGamificationBasicUserDetail()
            } else {
                userInfoSubject.onNext(it)
            }
        }, { errorMessage ->
            errorMessageSubject.onNext(errorMessage.message ?: "")
        }))

        compositeDisposable.add(
                viewEvent.dismissEvents.subscribe({
                    // Dismissing the form ends with the None output and no coupon result.
                    output.onNext(EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputNone)
                }, {}))

        compositeDisposable.add(
                viewEvent.userInfoUpdates.subscribe({ eventUserInfo ->
                    if (checked) {
                        if (validateUserInfo(eventUserInfo)) {
                            eventAnalyticsService.trackDetailsFormSubmit()
                            // Submit is disabled before the request so it cannot be sent twice
                            // while in flight; the retryable error branches below enable it again.
                            submitEnabledSubject.onNext(false)
                            compositeDisposable.add(
                                    eventRepository.submitUserInfo(eventUserInfo).flatMap {
                                        eventRepository.getCoupons(qrCode)
                                    }.compose(applySchedulers())
                                            .subscribe({
                                                // Coupon amounts are summed as integers, with null
                                                // or non-numeric amounts counted as 0: amounts "10",
                                                // null, "abc" and "5" give 15.
                                                var amount = 0
                                                for (coupon in it) {
                                                    amount += (coupon.amount?.toIntOrNull() ?: 0)
                                                }
                                                // The shared SUCCESS_CLAIM status is copied with the
                                                // summed detail, leaving the original value
                                                // unchanged.
                                                val couponStatus = CouponStatus.SUCCESS_CLAIM
                                                        .copy(
                                                                detail = CouponTransactionDetail(
                                                                        amount = amount,
                                                                        successful = true))


                                                output.onNext(
                                                        EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputCouponStatus(
                                                                couponStatus))

                                            }, { error ->
                                                if (error is RetrofitException) {
                                                    submitEnabledSubject.onNext(true)
                                                    errorMessageSubject.onNext(ErrorMessageResolver.getErrorMessage(error))
                                                } else if (error is NetworkException) {
                                                    // These codes end the claim through the error output,
                                                    // and submit stays disabled. Any other failure
                                                    // re-enables submit so the user can retry.
                                                    if (error.errorCode == "exceed-claim-limit" ||
                                                            error.errorCode == "user-not-found" ||
                                                            error.errorCode == "invalid-qr" ||
                                                            error.errorCode == "claimable-coupon-finished" ||
                                                            error.errorCode == "claim-coupon-failed") {
                                                        output.onNext(EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputError(
                                                                error.statusMessage
                                                                        ?: ""))
                                                    } else {
                                                        submitEnabledSubject.onNext(true)
                                                        errorMessageSubject.onNext(error.statusMessage
                                                                ?: "")
                                                    }
                                                } else {
                                                    submitEnabledSubject.onNext(true)
                                                    errorMessageSubject.onNext("Something went wrong")
                                                }
                                            })
                            )
                        }
                    }
                }, {}))

        compositeDisposable.add(viewEvent.phoneNumberChanges.subscribe({ number ->
            if (!canResend) {
                if (number != mobileNumber) {
                    submitEnabledSubject.onNext(false)
                    otpStateSubject.onNext(OtpState.VerifyOtpState)
                } else {
                    otpStateSubject.onNext(otpState)
                }
            }
        }, {}))

        compositeDisposable.add(viewEvent.otpRequests.subscribe({
            // The whole form is validated before an OTP is sent, not just the phone number.
            if (validateUserInfo(it)) {
                // Both are set before the request, so the number is remembered and canResend stays
                // false even if sending fails.
                mobileNumber = it.mobilePh
                canResend = false
                compositeDisposable.add(
                        eventRepository.sendOtp(it.mobilePh).compose(
                                applySchedulers())
                                .subscribe({

                                    otpUuid = it.uuid
                                    timerVisible = true
                                    // The sent state starts with an empty value.
                                    otpState = OtpState.OtpSent("")
                                    otpStateSubject.onNext(otpState)

                                    // The response's timer is in seconds: 60 gives a 60000 ms
                                    // countdown that ticks every 1000 ms.
                                    val timerMillis = it.timer * 1000L

                                    // Cancelling the previous countdown stops two timers from
                                    // emitting at once after a resend.
                                    if (this::timer.isInitialized) {
                                        timer.cancel()
                                    }
                                    timer = object : CountDownTimer(timerMillis, 1000L) {
                                        override fun onFinish() {
                                            // After verification, or after a reset to
                                            // VerifyOtpState, the timer ends silently; otherwise
                                            // it offers a resend and carries timerVisible.
                                            if (otpState is OtpState.VerifyOtpState) {
                                            } else if (otpState is OtpState.OtpVerified) {

                                            } else {
                                                otpState = OtpState.ResendOtp(timerVisible)
                                                otpStateSubject.onNext(otpState)
                                            }
                                        }

                                        override fun onTick(millisUntilFinished: Long) {
                                            if (otpState is OtpState.VerifyOtpState) {

                                            } else if (otpState is OtpState.OtpVerified) {

                                            } else {
                                                // Ticks are shown only while timerVisible; 59999 ms
                                                // left becomes 59 seconds, which formatElapsedTime
                                                // renders as "00:59".
                                                if (timerVisible) {
                                                    val timeLeft = DateUtils.formatElapsedTime(
                                                            millisUntilFinished / 1000)
                                                    timerSubject.onNext("$timeLeft")
                                                }
                                            }
                                        }
                                    }
                                    timer.start()

                                },
                                        { error ->

                                            otpState = OtpState.VerifyOtpState
                                            // A failed send goes back to VerifyOtpState, then the
                                            // message comes from the error type, with a fixed text
                                            // for unknown errors.
                                            otpStateSubject.onNext(otpState)
                                            if (error is RetrofitException) {
                                                errorMessageSubject.onNext(
                                                        ErrorMessageResolver.getErrorMessage(error))
                                            } else if (error is NetworkException) {
                                                errorMessageSubject.onNext(error.statusMessage
                                                        ?: "")
                                            } else {
                                                errorMessageSubject.onNext("Something went wrong")
                                            }
                                        }
                                ))
            }
        }, {}))

        compositeDisposable.add(
                viewEvent.credentials.subscribe({ pair ->

                    if (otpState is OtpState.OtpVerified) {

                    } else {
                        compositeDisposable.add(eventRepository.verifyOtp(otpUuid, pair.first,
                                pair.second).compose(
                                applySchedulers())
                                .subscribe({

                                    if (this::timer.isInitialized) {
                                        // Cancelling stops further ticks; the timer callbacks
                                        // would also skip an OtpVerified state.
                                        timer.cancel()
                                    }
                                    otpState = OtpState.OtpVerified(pair.second)
                                    otpStateSubject.onNext(otpState)
                                    // Submit follows checked at the moment of verification; later
                                    // flips of checked are handled by resendClicks.
                                    if (checked) {
                                        submitEnabledSubject.onNext(true)
                                    } else {
                                        submitEnabledSubject.onNext(false)
                                    }
                                }, { error ->
                                    if (error is RetrofitException) {
                                        // A RetrofitException shows a message but leaves otpState
                                        // and timerVisible unchanged.
                                        errorMessageSubject.onNext(
                                                ErrorMessageResolver.getErrorMessage(error))
                                    } else if (error is NetworkException) {
                                        // Countdown text stops, while the timer keeps running;
                                        // because otpState becomes InvalidOtp, its onFinish then
                                        // emits ResendOtp(false).
                                        timerVisible = false
                                        // invalid-otp and otp-expired produce the same InvalidOtp
                                        // state with no general error message; any other code also
                                        // posts the status message.
                                        if (error.errorCode == "invalid-otp") {
                                            otpState =
                                                    OtpState.InvalidOtp(pair.second, error.statusMessage
                                                            ?: "")
                                            otpStateSubject.onNext(otpState)
                                        } else if (error.errorCode == "otp-expired") {
                                            otpState =
                                                    OtpState.InvalidOtp(pair.second, error.statusMessage
                                                            ?: "")
                                            otpStateSubject.onNext(otpState)
                                        } else {
                                            otpState =
                                                    OtpState.InvalidOtp(pair.second, error.statusMessage
                                                            ?: "")
                                            otpStateSubject.onNext(otpState)
                                            errorMessageSubject.onNext(error.statusMessage ?: "")
                                        }
                                    } else {
                                        errorMessageSubject.onNext("Something went wrong")
                                    }

                                }))
                    }

                }, {}))

        compositeDisposable.add(viewEvent.resendClicks.subscribe({
            // Each event flips checked and publishes the new value as resendEnabled.
            checked = !checked
            checkedSubject.onNext(checked)

            // Reads the last emitted state, which may be VerifyOtpState after a phone number
            // change, in which case flipping checked leaves submit alone.
            val model = otpStateSubject.value
            if (model is OtpState.OtpVerified) {
                if (checked) {
                    submitEnabledSubject.onNext(true)
                } else {
                    submitEnabledSubject.onNext(false)
                }
            }
        }, {}))


        compositeDisposable.add(viewEvent.closeClicks.subscribe({
            // A close click is relayed to the view as dismissClicks.
            claimSubject.onNext(Unit)
        }, {}))


        compositeDisposable.add(viewEvent.mobileNumberChanges.subscribe({
            // Mobile number changes are echoed back unchanged through mobileNumber.
            mobileNumberSubject.onNext(it)
        }, {}))

        return compositeDisposable
    }

    // Prefills the form from the signed-in user's gamification profile.
    private fun getGamificationBasicUserDetail() {


        // Adds to the disposable created by handleViewEvent, so it must run only after that call;
        // an EMPTY_OBJECT profile is filtered out and nothing is prefilled.
        compositeDisposable.add(
                authRepository.getUlmProfile()
                        .compose(applySchedulers())
                        .filter { profile ->
                            profile != UlmProfile.EMPTY_OBJECT
                        }.flatMap { ulmProfile ->
                            val userUid = when {
                                // epuId is preferred, then puId, then an empty string: epuId ""
                                // with puId "p1" gives "p1".
                                ulmProfile.epuId.isNullOrEmpty() -> if (ulmProfile.puId.isNullOrEmpty()) {
                                    ""
                                } else {
                                    ulmProfile.puId
                                }
                                else -> ulmProfile.epuId
                            }
                            gamificationRepository.getUserDetail(userUid)
                        }
                        .subscribe({ user ->

                            val idType = EventUserInfoIdType.IC_NUMBER
                            // Missing user values become empty strings, gender defaults to "male"
                            // and the ID type is always IC_NUMBER; a failure here is ignored and
                            // the form stays empty.
                            userInfoSubject.onNext(EventUserInfo(
                                    -1,
                                    user?.displayName ?: "",
                                    user?.email ?: "",
                                    user?.icNo ?: "",
                                    idType,
                                    EventUserInfoIdType.convertToString(idType),
                                    user?.dateOfBirth ?: "",
                                    user?.gender ?: "male",
                                    user?.contactNo ?: ""))
                        }, {}))
    }
}
