/*
 * Drives the gamification login screen: on start it loads the game config to publish wheel
 * settings, the how-to-play image and the prize list, and it resolves the player's id from any
 * existing profile. A login click opens the configured login URL, and the returning deeplink code
 * is exchanged for a profile whose id is used to fetch saved user details. Form edits and
 * checkmark taps work out whether submit is enabled, and submit saves the details before emitting
 * a retry event. View state flows out through the subjects exposed by state, and navigation flows
 * out through the single-slot replay output. handleEvent must be called to wire any of this up.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import app.util.FormValidator
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.PrizeType
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

/**
 * isAlreadyLogin only seeds isLoginSuccessful when a game config arrives on start, and only while
 * no login has yet been recorded.
 */
class DefaultGamificationLoginViewModel(
    scheduler: SchedulerProvider,
    private val authRepository: UlmAuthRepository,
    private val configRepository: ConfigRepository,
    private val gamificationRepository: GamificationRepository,
    private val gamificationAnalyticService: GamificationTracker,
    private val isAlreadyLogin: Boolean
) : BaseViewModel(scheduler), GamificationLoginViewModel {

    // region Properties

    private val spinWheelSubject: PublishSubject<SpinAndWheelViewSetting> = PublishSubject.create()
    /**
     * BehaviorSubject, so a view that subscribes after the prizes load still gets the latest list.
     */
    private val prizesSubject: BehaviorSubject<List<Prize>> = BehaviorSubject.create()
    /**
     * Starts false; set true just before a profile login or a user-detail fetch, and set false
     * when those results or errors come in.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * PublishSubject, so only subscribers present when the config arrives receive the image URL;
     * late subscribers miss it.
     */
    private val loginImageUrlSubject: PublishSubject<String> = PublishSubject.create()
    private val userDetailSubject: BehaviorSubject<GamificationBasicUserDetailModel> = BehaviorSubject.create()
    private val userDetailErrorSubject: PublishSubject<GamificationBasicUserDetailError> = PublishSubject.create()
    /**
     * Stays false until the current details pass isDetailValid and the terms checkmark is on.
     */
    private val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Read synchronously through value by the submit, detail and checkmark handlers, so its
     * default of false matters before the first tap.
     */
    private val agreedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val errorMessageSubject: PublishSubject<String> = PublishSubject.create()
    private val quitDialogSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * ReplaySubject.createWithSize(1) caps the buffer, so only the most recent event sent here is
     * replayed to each new subscriber.
     */
    private val output: ReplaySubject<GamificationLoginViewModel.GamificationLoginEvent> = ReplaySubject.createWithSize(1)

    private val marker : GamificationLoginViewModel.GamificationLoginMarker

    // endregion

    override fun getOutput(): ReplaySubject<GamificationLoginViewModel.GamificationLoginEvent> {
        return this.output
    }

    //region Private Properties

    private var gameId: String = ""
    /**
     * Empty until a profile is resolved; while empty, each start triggers a profile lookup. It is
     * also the key used when fetching and updating user details.
     */
    private var puId: String = ""
    private var deviceId: String = ""
    /**
     * Once set true it stays true; it decides whether a close shows the quit dialog or ends the
     * screen at once.
     */
    private var isLoginSuccessful: Boolean = false
    /**
     * Last details received from the form, kept so a checkmark tap can recompute the button state
     * without a new edit.
     */
    private var userDetail: GamificationBasicUserDetailModel = GamificationBasicUserDetailModel.EMPTY

    //endregion

    //region Bindings

    override val state : GamificationLoginViewModel.GamificationLoginState
        get() = object : GamificationLoginViewModel.GamificationLoginState {
            // Each read of state builds a new wrapper, but every getter hands out the same
            // underlying subjects, so all readers see the same emissions.
            override fun getLoginImageUrl(): Observable<String> = loginImageUrlSubject

            override fun getBasicUserDetailError(): Observable<GamificationBasicUserDetailError> = userDetailErrorSubject

            override fun getBasicUserDetail(): Observable<GamificationBasicUserDetailModel> = userDetailSubject

            override fun getCheckMarkState(): Observable<Boolean> = agreedSubject

            override fun getWheelSetting(): Observable<SpinAndWheelViewSetting> = spinWheelSubject

            override fun getShowQuitDialog(): Observable<Unit> = quitDialogSubject

            override fun getSubmitButtonEnabled(): Observable<Boolean> = enabledSubject

            override fun getToastMessage(): Observable<String> = errorMessageSubject

            override fun getPrizes(): Observable<List<Prize>> = prizesSubject

            override fun getLoading(): Observable<Boolean> = loadingSubject
        }

    //endregion

    //region Bind Methods

    private fun checkUserDetail() {
        // Uses puId as it stands at call time, so callers must assign it first. Work runs on the
        // io scheduler with no observeOn, so results are emitted from that thread.
        this.compositeDisposable.add(this.gamificationRepository.getUserDetail(puId)
            .subscribeOn(this.scheduler.io())
            .subscribe({
                // Loading is cleared on success and on error alike. A null result becomes EMPTY,
                // and the game-open event is tracked only on success.
                this.loadingSubject.onNext(false)
                if (it == null) {
                    this.userDetailSubject.onNext(GamificationBasicUserDetailModel.EMPTY)
                    this.gamificationAnalyticService.trackGameOpen(gameId)
                } else {
                    this.userDetailSubject.onNext(it)
                    this.gamificationAnalyticService.trackGameOpen(gameId)
                }
            }, {
                // A failed fetch shows an empty form and sends no toast.
                this.loadingSubject.onNext(false)
                this.userDetailSubject.onNext(GamificationBasicUserDetailModel.EMPTY)
            })
        )
    }

    //endregion

    //region Events/Input

    override fun handleEvent(viewEvent: GamificationLoginViewModel.GamificationLoginInputs) : Disposable
    {
        // A fresh container is created on every call, and every subscription made below, nested
        // ones included, goes into it. The caller disposes it through the returned Disposable.
        this.compositeDisposable = CompositeDisposable()

        // switchMap drops a config load still in flight when a new start arrives. A config error
        // shows a toast and completes empty, so the start stream keeps running.
        this.compositeDisposable.add(viewEvent.getStart()
            .switchMap {
                return@switchMap this.configRepository.getGamificationConfig()
                    .doOnError { this.errorMessageSubject.onNext("Unable to load game.") }
                    .onErrorResumeNext(Observable.empty<GamificationConfig>())
            }
            .subscribe({
                // Only lifts false to the constructor flag; a login already recorded is never
                // reset here.
                if (!isLoginSuccessful)
                    isLoginSuccessful = isAlreadyLogin
                gameId = it.spinContest.gameId
                this.spinWheelSubject.onNext(
                    SpinAndWheelViewSetting(
                        it.spinContest.mastheadImage,
                        it.spinContest.spinSettings.spinButtonImage,
                        it.spinContest.spinSettings.backgroundColor,
                        it.spinContest.spinSettings.explainerText,
                        it.spinContest.thankYouImage,
                        it.spinContest.backgroundImage
                    )
                )
                this.loginImageUrlSubject.onNext(it.spinContest.howToPlayImage)
                this.gamificationAnalyticService.trackGameLoad(gameId)
                // The device id is refreshed on every start and later attached to submitted
                // details.
                deviceId = authRepository.getDeviceId()
                // Guarded by puId, so once an id is resolved, later starts skip the profile lookup
                // and the detail fetch.
                if (puId.isEmpty()) {
                    this.compositeDisposable.add(this.authRepository.getUlmProfile()
                        .subscribe { profile ->
                            if (profile != UlmProfile.EMPTY_OBJECT) {
                                // Prefer the ePuId, fall back to the puId
                                puId = if (!profile?.epuId.isNullOrEmpty()) {
                                    // Example: epuId "E9" with puId "P1" gives "E9"; an empty
                                    // epuId with puId "P1" gives "P1"; both empty gives "".
                                    profile?.epuId.orEmpty()
                                } else if (!profile?.puId.isNullOrEmpty()) {
                                    profile?.puId.orEmpty()
                                } else {
                                    ""
                                }
                                // Loading goes on before the fetch, which clears it when it
                                // finishes.
                                this.loadingSubject.onNext(true)
                                checkUserDetail()
                                this.isLoginSuccessful = true
                            }
                        })
                }
            }, {
            }))

        // A second, separate config load feeds the prize list; its errors complete silently with
        // no toast.
        this.compositeDisposable.add(viewEvent.getStart()
            .switchMap {
                return@switchMap this.configRepository.getGamificationConfig()
                    .onErrorResumeNext(Observable.empty<GamificationConfig>())
            }
            .subscribe({
                // Each spin item becomes a DefaultPrize, and a missing background colour falls
                // back to "#FFF".
                this.compositeDisposable.add(gamificationRepository.getSpinItems(it.spinContest.gameId)
                    .subscribeOn(this.scheduler.io())
                    .subscribe({ items ->
                        this.prizesSubject.onNext(items.map { item ->
                            Prize(
                                item.itemId,
                                PrizeType.DefaultPrize,
                                item.displayText,
                                item.backgroudColor ?: "#FFF",
                                item.imageUrl,
                                1
                            )
                        })
                    }, {

                    }))
            }, {

            }))

        this.compositeDisposable.add(viewEvent.getLoginClicked()
            .switchMap {
                // A login click opens the configured login page and records both the question
                // start and the login click.
                return@switchMap this.configRepository.getLoginUrl()
            }
            .map<GamificationLoginViewModel.GamificationLoginEvent> {
                // Clears loading, then records the question start and the game-start confirmation
                // before the open-URL event goes to the output.
                this.loadingSubject.onNext(false)
                gamificationAnalyticService.trackQuestionStart(gameId)
                gamificationAnalyticService.trackGameStartConfirm(gameId)
                GamificationLoginViewModel.GamificationLoginEvent.OpenUrlEvent(it)
            }
            .bindTo(getOutput()))

        // Only ULM authentication deeplinks with a non-empty "code" query parameter get through; a
        // link without a code maps to "" and is dropped.
        this.compositeDisposable.add(viewEvent.getDeeplink()
            .filter { it.isULMAuthentication }
            .map {
                it.getQueryParameter("code") ?: ""
            }
            .filter {
                it.isNotEmpty()
            }
            .switchMap {
                // Loading is set before the token exchange. switchMap abandons an earlier exchange
                // if a new code arrives.
                this.loadingSubject.onNext(true)
                return@switchMap this.authRepository.loginWithUlmToken(it)
                    .subscribeOn(this.scheduler.io())
                    .onErrorReturn {
                        logOutUser(authRepository)
                        this.errorMessageSubject.onNext("Login Fail.")
                        UlmProfile.EMPTY_OBJECT
                    }
            }
            .subscribe({
                // An empty profile clears loading and stops here, so puId and the login flag stay
                // unchanged.
                if (it == UlmProfile.EMPTY_OBJECT) {
                    this.loadingSubject.onNext(false)
                    this.errorMessageSubject.onNext("No User information available")
                    return@subscribe
                }
                if (it != UlmProfile.EMPTY_OBJECT) {
                    // User data is synced only for a real profile; the empty case has already
                    // returned.
                    syncUlmUserData(configRepository)
                }
                // Prefer the ePuId, fall back to the puId
                puId = if (!it?.epuId.isNullOrEmpty()) {
                    it?.epuId.orEmpty()
                } else if (!it?.puId.isNullOrEmpty()) {
                    it?.puId.orEmpty()
                } else {
                    ""
                }
                // puId is assigned above before checkUserDetail, which reads that field.
                this.isLoginSuccessful = true
                checkUserDetail()
                this.gamificationAnalyticService.trackPlayerJoin(gameId, puId)
            }, {
            }))

        // Submissions that fail validation or arrive without agreement are ignored without
        // feedback.
        this.compositeDisposable.add(viewEvent.clickSubmit()
            .subscribe({ basicDetail ->
                if (isDetailValid(basicDetail) && this.agreedSubject.value == true) {
                    // Mutates the submitted model itself so the update carries this device's id.
                    basicDetail.deviceId = deviceId
                    this.gamificationAnalyticService.trackGameNext(gameId)
                    // Results are observed on the ui scheduler. Success resets the game state and
                    // emits RetryEvent, and failure shows "Update Fail.".
                    this.compositeDisposable.add(gamificationRepository.updateUserDetail(puId, basicDetail)
                        .subscribeOn(this.scheduler.io())
                        .observeOn(this.scheduler.ui())
                        .subscribe({
                            gamificationRepository.resetGameState(gameId)
                            getOutput().onNext(GamificationLoginViewModel.GamificationLoginEvent.RetryEvent)
                        }, {
                            this.errorMessageSubject.onNext("Update Fail.")
                        }))
                }
            }, {

            }))

        // Every edit is stored and re-evaluated, so the button follows the latest form contents.
        this.compositeDisposable.add(viewEvent.getAccountDetail()
            .subscribe({
                this.userDetail = it
                if (isDetailValid(it) && this.agreedSubject.value == true) {
                    this.enabledSubject.onNext(true)
                    return@subscribe
                }
                this.enabledSubject.onNext(false)
            }, {

            }))

        this.compositeDisposable.add(viewEvent.getCheckmarkClicks()
            .subscribe({
                // Each checkmark tap flips the agreement. The button state is then recomputed from
                // the last edited details.
                if (this.agreedSubject.value == true) {
                    // An unset agreement counts as false, so the first tap turns it on.
                    this.agreedSubject.onNext(false)
                } else {
                    this.agreedSubject.onNext(true)
                }
                // Checks the stored details from the last edit against the new agreement value.
                if (isDetailValid(userDetail) && this.agreedSubject.value == true) {
                    this.enabledSubject.onNext(true)
                } else {
                    this.enabledSubject.onNext(false)
                }
            }, {

            }))

        // After a successful login, back and close ask through the quit dialog, and the view
        // decides what happens next. Only a confirmed quit closes unconditionally.
        this.compositeDisposable.add(viewEvent.getCloseClicks()
            .subscribe {
                // Before any login is recorded, close ends the screen without asking.
                if (isLoginSuccessful) {
                    this.quitDialogSubject.onNext(Unit)
                } else {
                    getOutput().onNext(GamificationLoginViewModel.GamificationLoginEvent.DoneEvent)
                }
            })

        // A confirmed quit always emits DoneEvent, whatever the login state.
        this.compositeDisposable.add(viewEvent.getQuitConfirmed()
            .subscribe {
                getOutput().onNext(GamificationLoginViewModel.GamificationLoginEvent.DoneEvent)
            })

        this.compositeDisposable.add(viewEvent.pressTermsOfService()
            .switchMap {
                // Re-emits the details the view passed in, then loads the config to build the
                // terms document for the output.
                this.userDetailSubject.onNext(it)
                return@switchMap this.configRepository.getGamificationConfig()
            }
            .map<GamificationLoginViewModel.GamificationLoginEvent> {
                GamificationLoginViewModel.GamificationLoginEvent.OpenDocumentEvent(TermsAndConditionsDocument(it))
            }
            .bindTo(getOutput()))

        return this.compositeDisposable
    }

    //endregion

    //region Private

    class EmptyInput: GamificationLoginViewModel.GamificationLoginMarker

    /**
     * Built from the loaded config: link is the contest's terms URL, the title is fixed, and
     * content and key are blank.
     */
    class TermsAndConditionsDocument(config: GamificationConfig) : DocumentationModel {
        override val content: String = ""
        override val key: String = ""
        override val enable: Boolean = true
        override val link: String
        override val title: String

        init {
            link = config.spinContest.tnc.tncUrl
            title = "Terms and Conditions"
        }
    }

    //endregion

    init {
        // The marker is assigned once here at construction.
        this.marker = DefaultGamificationLoginViewModel.EmptyInput()
    }

    //region private helper method

    private fun isDetailValid(userDetailModel: GamificationBasicUserDetailModel): Boolean
    {
        // Every check runs even after one has failed, and each failure only clears valid, so the
        // result is true only if all checks pass.
        var valid: Boolean = true
        if (userDetailModel.displayName.isNotEmpty()) {
            // Do nothing
        } else {
            valid = false
        }

        // Email must be non-empty, match Constants.emailPattern, and contain no whitespace
        // anywhere.
        if (userDetailModel.email.isEmpty()) {
            valid = false
        } else if (Constants.emailPattern.matcher(userDetailModel.email).matches()) {
            if (userDetailModel.email.matches(".*\\s.*".toRegex())) valid = false
        } else {
            valid = false
        }

        // The IC number must be non-empty and accepted by FormValidator.isValidIcNumber.
        if (userDetailModel.icNo.isEmpty() || userDetailModel.icNo.isNotEmpty() && !FormValidator.isValidIcNumber(userDetailModel.icNo)) {
            valid = false
        }

        // The date of birth must be non-empty and accepted by FormValidator.isValidDate.
        if (userDetailModel.dateOfBirth.isEmpty() || !FormValidator.isValidDate(userDetailModel.dateOfBirth)) {
            valid = false
        }

        // The contact number must be 9 or 10 characters: "012345678" (9) passes, and "01234567890"
        // (11) fails.
        if (userDetailModel.contactNo.isEmpty()) {
            valid = false
        } else if (userDetailModel.contactNo.length < 9 || userDetailModel.contactNo.length >= 11) {
            valid = false
        }

        // The address only has to be non-empty; its content is not checked.
        if (userDetailModel.address.isEmpty()) {
            valid = false
        }

        return valid
    }

    //endregion
}
