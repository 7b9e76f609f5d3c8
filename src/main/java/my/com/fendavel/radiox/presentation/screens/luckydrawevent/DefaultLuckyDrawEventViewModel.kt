/*
 * Drives the lucky draw event screen. It loads the contest config and the user's participant
 * record and turns them into an idle, pending or ready state. It also validates a registration
 * form (name, email, IC number, phone) plus a terms checkbox. bindViewEvents must run first,
 * because it creates the disposable container and subscribes to the triggers, so reload or submit
 * signals sent before it are lost. Loads, retries, back presses and early connectivity changes all
 * go through checkUserInfoAndUpdateUi. Input handlers share the userInfo and isTnc fields, emit
 * per-field validation and recompute whether submit is enabled. Results go to _output, which
 * replays only its latest item, while the remaining streams are exposed through outputs().
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent

import app.util.FormValidator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfoValidationResult
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.ImageResult
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.EventTriggers
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.LuckyDrawEventOutputs
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.LuckyDrawEventViewEvents
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.LuckyDrawState
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.LuckyDrawEventResult
import schedulers.SchedulerProvider

/**
 * The config repository supplies the contest game id, images, terms link and error texts; the
 * lucky draw repository supplies the participant record and the previous event's user info.
 */
class DefaultLuckyDrawEventViewModel(
    scheduler: SchedulerProvider,
    private val luckyDrawRepository: LuckyDrawRepository,
    private val configRepository: ConfigRepository,
    private val lifestyleAnalyticService: ScreenTracker
) : BaseViewModel(scheduler), LuckyDrawEventViewModel {

    // Inputs
    override val triggers: EventTriggers = object : EventTriggers {
        // The getters read the subjects when they are called, so the subjects being declared
        // further down does not matter.
        override val reloadSignal: PublishSubject<Unit> get() {
            return reloadSignalSubject
        }

        override val submitSignal: PublishSubject<Unit> get() {
            return submitSignalSubject
        }
    }

    // Input subjects
    private val reloadSignalSubject = PublishSubject.create<Unit>()
    /**
     * Submit only acts when the whole form passes validateUserInfo; otherwise the signal is
     * dropped with no error shown.
     */
    private val submitSignalSubject = PublishSubject.create<Unit>()
    /**
     * Receives per-field results from each input handler and, when shouldShowError is set, format
     * errors from validateUserInfo.
     */
    private val validationSubject =
        PublishSubject.create<LuckyDrawUserInfoValidationResult>()
    /**
     * Null until the first successful load. Back presses and connectivity changes use this to
     * choose between replaying the state and fetching it.
     */
    private val stateSubject = BehaviorSubject.create<LuckyDrawState>()

    /**
     * Latest terms checkbox value; the form is never valid while this is false.
     */
    private var isTnc = false
    /**
     * Form snapshot that each input handler replaces with a copy holding its own field, so the
     * whole-form checks always see the latest value of every field.
     */
    private var userInfo: LuckyDrawUserInfo = LuckyDrawUserInfo.EMPTY_DATA

    // Image shown when joining the contest fails
    private var failJoinImage: String = ""


    /**
     * Shows loading, reads the contest config, fetches the participant for its game id and emits
     * the resulting state; failures become an image result built around the fail-join image.
     */
    private fun checkUserInfoAndUpdateUi() {
        // These locals are set inside map and read in the subscribe callback, so the images belong
        // to the same config that produced the game id.
        var profileImage = ""
        var mapsImage = ""
        loadingSubject.onNext(true)

        // A config without a contest lets nothing through, so no state is emitted and only the
        // completion handler clears the loading flag when the source completes.
        compositeDisposable.add(
            configRepository.getGamificationConfig()
                .filter { it.lifeStyleContest != null }
                .map {
                    // Kept in a field so the error handler can use it; if the config call fails
                    // before this runs, the value from an earlier load is used, and it is empty on
                    // the first load.
                    failJoinImage = it.lifeStyleContest?.getImage("failJoin") ?: ""
                    profileImage = it.lifeStyleContest?.getImage("profile") ?: ""
                    mapsImage = it.lifeStyleContest?.getImage("eventMap") ?: ""
                    // Only the game id moves on; the images travel through the captured locals.
                    it.lifeStyleContest?.gameId
                }
                .flatMap { gameId ->
                    luckyDrawRepository.getLuckyDrawParticipant(gameId)
                }
                .compose(applySchedulers())
                .subscribe(
                    {
                        loadingSubject.onNext(false)
                        // A record whose id matches the empty placeholder means the user has not
                        // joined yet; otherwise the prize flag picks pending or ready.
                        val state = when {
                            it.id == LuckyDrawUserInfo.EMPTY_DATA.id -> {
                                LuckyDrawState.IdleState
                            }
                            // PendingState carries only the profile image, and each load that
                            // reaches this branch calls the tracker again.
                            it.isPrizeClaimed -> {
                                lifestyleAnalyticService.trackLoginResult(true)
                                LuckyDrawState.PendingState(it, profileImage)
                            }
                            else -> {
                                // ReadyState gets both the profile and map images.
                                lifestyleAnalyticService.trackShareStart()
                                LuckyDrawState.ReadyState(
                                    it,
                                    profileImage,
                                    mapsImage
                                )
                            }
                        }

                        // The state is emitted before stateSubject is updated. A later back press
                        // re-emits whatever stateSubject holds instead of fetching again.
                        _output.onNext(LuckyDrawEventResult.StateResult(state))
                        stateSubject.onNext(state)

                        // Only the idle state looks up the previous event's info to prefill the
                        // form.
                        if (state is LuckyDrawState.IdleState) autoPopulateUserData()
                    },
                    { throwable ->
                        loadingSubject.onNext(false)
                        // Each failure kind maps to one image result, and all of them carry
                        // failJoinImage.
                        when (throwable) {
                            is RetrofitException.ApiException -> {
                                // An API error first looks up the message text for its error code;
                                // this lookup is added to the same container so disposing the
                                // binding cancels it.
                                compositeDisposable.add(
                                    configRepository.getErrorMessage(throwable.errorCode)
                                        .subscribe(
                                            {
                                                imageResultSubject.onNext(ImageResult.ImageFailed(it, failJoinImage))
                                            },
                                            {
                                                // If the message lookup fails, the result still goes
                                                // out with an empty message.
                                                imageResultSubject.onNext(ImageResult.ImageFailed("", failJoinImage))
                                            }
                                        )
                                )
                            }
                            is RetrofitException.NetworkException -> {
                                imageResultSubject.onNext(ImageResult.ImagePlaceholder(failJoinImage))
                            }
                            else -> {
                                imageResultSubject.onNext(ImageResult.ImageLoaded(failJoinImage))
                            }
                        }
                    },
                    {
                        // Clears loading also in the case where the contest filter let nothing
                        // through.
                        loadingSubject.onNext(false)
                    }
                )
        )
    }

    /**
     * Checks every field without stopping at the first failure. An empty field fails silently; a
     * badly formatted one also emits its error when shouldShowError is true. For example, name
     * "A", email "x", empty IC, a valid phone and terms checked, with errors shown, emits
     * EMAIL_INVALID and then tncChecked true, and returns false.
     */
    private fun validateUserInfo(
        userinfo: LuckyDrawUserInfo,
        shouldShowError: Boolean = false
    ): Boolean {
        var isValid = true

        // Name is only checked for emptiness and has no format rule.
        if (userinfo.name.isEmpty()) {
            isValid = false
        }

        if (userinfo.email.isEmpty()) {
            isValid = false
        } else if (!FormValidator.isValidEmail(userinfo.email)) {
            if (shouldShowError) {
                validationSubject.onNext(LuckyDrawUserInfoValidationResult.EMAIL_INVALID)
            }
            isValid = false
        }

        if (userinfo.icNo.isEmpty()) {
            isValid = false
        } else if (!FormValidator.isValidIcNumber(userinfo.icNo)) {
            if (shouldShowError) {
                validationSubject.onNext(LuckyDrawUserInfoValidationResult.IC_NO_INVALID)
            }
            isValid = false
        }

        if (userinfo.phoneNo.isEmpty()) {
            isValid = false
        } else if (!FormValidator.isValidPhoneNumber(userinfo.phoneNo)) {
            if (shouldShowError) {
                validationSubject.onNext(LuckyDrawUserInfoValidationResult.PHONE_NO_INVALID)
            }
            isValid = false
        }

        // Unchecked terms fail the form even when every field is valid.
        isValid = if (isTnc) isValid else false
        // Emitted on every call, so silent checks from the input handlers also push the checkbox
        // state.
        tncCheckedSubject.onNext(isTnc)

        return isValid
    }

    override fun bindViewEvents(viewEvent: LuckyDrawEventViewEvents): Disposable {
        // A fresh container is set up on each bind. Loads and submits started later add to
        // whichever container is current, and this same container is returned for the caller to
        // dispose.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.backPresses()
                .compose(applySchedulers())
                .subscribe(
                    {
                        // With a state held, the back press re-validates and replays it without
                        // fetching; with none, it loads.
                        stateSubject.value?.let {

                            // Shows the format errors again; the return value is not used.
                            validateUserInfo(userInfo, true)
                            _output.onNext(
                                LuckyDrawEventResult.StateResult(
                                    stateSubject.value!!
                                )
                            )
                        } ?: run {
                            checkUserInfoAndUpdateUi()
                        }
                    },
                    {}
                )
        )

        // Reload always fetches, whether or not a state is held.
        compositeDisposable.add(
            triggers.reloadSignal.subscribe({
                checkUserInfoAndUpdateUi()
            }, {})
        )

        compositeDisposable.add(
            triggers.submitSignal
                .subscribe {
                    // Checks silently, so an invalid form neither shows errors nor submits.
                    if (validateUserInfo(userInfo)) {
                        lifestyleAnalyticService.trackLogout()

                        compositeDisposable.add(
                            configRepository.getGamificationConfig()
                                .filter { !it.lifeStyleContest?.gameId.isNullOrEmpty() }
                                .subscribe {
                                    // The IC number goes out with dashes removed, for example
                                    // "123456-78-9012" becomes "123456789012"; the stored userInfo
                                    // keeps the dashes.
                                    _output.onNext(
                                        LuckyDrawEventResult.UserInfoResult(
                                            (userInfo.copy(
                                                gameId = it.lifeStyleContest?.gameId ?: "",
                                                icNo = userInfo.icNo.replace("-", "")
                                            ))
                                        )
                                    )
                                }
                        )
                    }
                }
        )

        compositeDisposable.add(
            viewEvent
                .termsToggles()
                .subscribe({
                    // The field is updated before the check because the check reads isTnc.
                    isTnc = it
                    emitOutputForUserInfo(userInfo)
                }, {})
        )

        compositeDisposable.add(
            viewEvent
                .nameInput()
                .subscribe({
                    // The field is stored before branching, so even an empty or invalid value
                    // replaces the previous one.
                    userInfo = userInfo.copy(name = it)
                    when {
                        // An empty name disables submit at once without re-checking the other
                        // fields.
                        it.isEmpty() -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.NAME_REQUIRED
                            )
                            // Invalid input disables submit directly; only valid input runs the
                            // whole-form check.
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        else -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.NAME_VALID
                            )
                            emitOutputForUserInfo(userInfo)
                        }
                    }
                }, {})
        )

        compositeDisposable.add(
            viewEvent
                .emailInput()
                .subscribe({
                    userInfo = userInfo.copy(email = it)
                    when {
                        it.isEmpty() -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.EMAIL_REQUIRED
                            )
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        // Email has a format check after the empty check; only a value that passes
                        // both reaches the whole-form check.
                        !FormValidator.isValidEmail(it) -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.EMAIL_INVALID
                            )
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        else -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.EMAIL_VALID
                            )
                            emitOutputForUserInfo(userInfo)
                        }
                    }
                }, {})
        )

        compositeDisposable.add(
            viewEvent
                .phoneInput()
                .subscribe({
                    userInfo = userInfo.copy(phoneNo = it)
                    when {
                        it.isEmpty() -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.PHONE_NO_REQUIRED
                            )
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        !FormValidator.isValidPhoneNumber(it) -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.PHONE_NO_INVALID
                            )
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        else -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.PHONE_NO_VALID
                            )
                            emitOutputForUserInfo(userInfo)
                        }
                    }
                }, {})
        )

        compositeDisposable.add(
            viewEvent
                .icNoInput()
                .subscribe({
                    // Same pattern as phone and email: required first, then the IC format, then
                    // the whole-form check.
                    userInfo = userInfo.copy(icNo = it)
                    when {
                        it.isEmpty() -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.IC_NO_REQUIRED
                            )
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        !FormValidator.isValidIcNumber(it) -> {
                            validationSubject.onNext(
                                LuckyDrawUserInfoValidationResult.IC_NO_INVALID
                            )
                            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
                        }
                        else -> {
                            validationSubject.onNext(LuckyDrawUserInfoValidationResult.IC_NO_VALID)
                            emitOutputForUserInfo(userInfo)
                        }
                    }
                }, {})
        )

        // Shows the contest's terms and conditions when a link is configured
        compositeDisposable.add(
            viewEvent
                .termsClicks()
                .flatMap { configRepository.getGamificationConfig() }
                .subscribe({
                    // A missing or empty link emits nothing, so the click has no visible effect.
                    val tncUrl = it.lifeStyleContest?.tnc?.tncUrl
                    if (!tncUrl.isNullOrEmpty()) {
                        _output.onNext(
                            LuckyDrawEventResult.DocumentationResult(
                                TermsAndConditionsDocument(tncUrl)
                            )
                        )
                    }
                }, {})
        )

        compositeDisposable.add(
            viewEvent.retryClicks()
                .compose(applySchedulers())
                .subscribe(
                    {
                        // A retry always reloads the participant state, even if one is already
                        // held.
                        checkUserInfoAndUpdateUi()
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent.connectivityChanges()
                .subscribe(
                    {
                        // Only the first connectivity change before any state is loaded triggers a
                        // fetch. Later ones are ignored.
                        stateSubject.value ?: run {
                            checkUserInfoAndUpdateUi()
                        }
                    },
                    {}
                )
        )

        // Every subscription above lives in this container, so disposing it unbinds the view.
        return compositeDisposable
    }

    /**
     * Enables submit only when the silent whole-form check passes with terms checked; as a side
     * effect it also emits tncChecked.
     */
    private fun emitOutputForUserInfo(userinfo: LuckyDrawUserInfo) {
        if (validateUserInfo(userinfo) && isTnc) {
            _output.onNext(LuckyDrawEventResult.EnabledResult(true))
        } else {
            _output.onNext(LuckyDrawEventResult.EnabledResult(false))
        }
    }

    /**
     * Prefills the form from the previous event; errors are ignored, so a failed lookup leaves the
     * form as it is.
     */
    private fun autoPopulateUserData() {
        compositeDisposable.add(
            luckyDrawRepository.getPreviousEventUserInfo()
                .compose(applySchedulers())
                .subscribe({
                    // The empty placeholder record means there is no earlier entry, so nothing is
                    // prefilled.
                    if (it.id != LuckyDrawUserInfo.EMPTY_DATA.id) {
                        autoFillSubject.onNext(it)
                    }
                }, {

                })
        )
    }

    // Outputs
    private val loadingSubject = PublishSubject.create<Boolean>()
    private val imageResultSubject = PublishSubject.create<ImageResult>()
    private val tncCheckedSubject = PublishSubject.create<Boolean>()
    private val autoFillSubject = PublishSubject.create<LuckyDrawUserInfo>()
    /**
     * Holds only the latest result, so a late subscriber gets just the last enabled, state or
     * submit result.
     */
    private val _output: ReplaySubject<LuckyDrawEventResult> = ReplaySubject.createWithSize<LuckyDrawEventResult>(1)

    override val output: ReplaySubject<LuckyDrawEventResult>
        get() = _output

    /**
     * Except for state, these are publish streams that deliver only items emitted after
     * subscription.
     */
    override fun outputs(): LuckyDrawEventOutputs =
        object : LuckyDrawEventOutputs {
            // Backed by a behavior subject, so a new subscriber gets the current state right away
            // once one has loaded.
            override fun state(): Observable<LuckyDrawState> {
                return stateSubject
            }

            override fun imageResult(): Observable<ImageResult> {
                return imageResultSubject
            }

            override fun tncChecked(): Observable<Boolean> {
                return tncCheckedSubject
            }

            override fun userInfo(): Observable<LuckyDrawUserInfo> {
                return autoFillSubject
            }

            override fun loading(): Observable<Boolean> {
                return loadingSubject
            }

            override fun validationResult(): Observable<LuckyDrawUserInfoValidationResult> {
                return validationSubject
            }
        }
}
