/*
 * Runs a spin-the-wheel contest screen by turning the view's input streams into state subjects and
 * one-shot output events. set subscribes to every input and keeps all subscriptions, including
 * repository requests started inside handlers, in one CompositeDisposable that it returns. A
 * session runs in this order: view created (config, wheel settings, spin items), login result
 * (profile, basic detail check, claimability), spin tap (spinGame request), spin finished (dialog
 * choice), claim, an optional slogan, then the user detail form and its claim request. Mutable
 * fields such as gameId, epuId, deviceId, title and three user detail models carry data between
 * these steps, so most handlers rely on earlier steps having filled them.
 */
package my.com.fendavel.radiox.presentation.screens.games

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationClaimInfo
import my.com.fendavel.radiox.core.models.GamificationClaimInfoModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.GamificationUserDetail
import my.com.fendavel.radiox.core.models.GamificationUserDetailError
import my.com.fendavel.radiox.core.models.GamificationUserDetailModel
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import app.util.FormValidator

/**
 * Implements SpinAndWheelViewModel on BaseViewModel, which supplies compositeDisposable and
 * applySchedulers. Every config, profile, spin and claim value comes from the injected
 * repositories, and GamificationTracker receives an analytics call at many steps.
 */
class DefaultSpinAndWheelViewModel(
    scheduler: SchedulerProvider,
    authRepository: UlmAuthRepository,
    configRepository: ConfigRepository,
    gamificationRepository: GamificationRepository,
    gamificationAnalyticService: GamificationTracker,
) : BaseViewModel(scheduler), SpinAndWheelViewModel {

    private val authRepository = authRepository
    private val configRepository = configRepository
    private val gamificationRepository = gamificationRepository
    private val gamificationAnalytics = gamificationAnalyticService
    private val spinEmptyCallback: SpinAndWheelViewModel.ViewModelMarker = SpinEmptyCallback()

    /**
     * Starts at false, so a new subscriber first sees not-loading; it is set to true only when a
     * login token is sent.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Being a BehaviorSubject, it replays the latest prize list to a view that subscribes late.
     * Internal visibility lets other code in the module push to it.
     */
    internal val prizesSubject = BehaviorSubject.create<List<Prize>>()
    /**
     * PublishSubject, so only observers already subscribed receive an index; nothing is replayed.
     */
    internal val prizeIndexSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * One pair per spin tap: first is whether a sound should play, second is the media URL.
     */
    private val soundSubject: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()
    private val basicUserInfoSubject: PublishSubject<GamificationBasicUserDetailModel> = PublishSubject.create()
    private val navigateSubject: PublishSubject<Unit> = PublishSubject.create()
    private val labelSubject = PublishSubject.create<String>()
    private val showSloganSubject = PublishSubject.create<Unit>()
    private val claimedSubject = PublishSubject.create<Unit>()
    private val showUserDetailSubject = PublishSubject.create<Unit>()
    private val spinItemSubject = PublishSubject.create<GamificationSpinItemModel>()
    private val spinFailedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Read synchronously through value by the spin-finished, claim, redeem and claim-request code,
     * which all expect it to hold an item by then.
     */
    internal val selectedSpinItem = BehaviorSubject.create<GamificationSpinItemModel>()
    private val wheelSettingSubject: PublishSubject<SpinAndWheelViewSetting> = PublishSubject.create()
    /**
     * Stays empty until the second viewCreated subscription reads it from config, and that
     * subscription's filter keys off the empty value so spin items load once per instance.
     */
    private var gameId = ""
    private val dialogSubject = PublishSubject.create<GamificationDialogScreen>()
    internal val titleAndMessageSubject = PublishSubject.create<Pair<String, String>>()
    private val userErrorSubject: PublishSubject<GamificationUserDetailError> = PublishSubject.create()
    private val basicUserErrorSubject: PublishSubject<GamificationBasicUserDetailError> = PublishSubject.create()
    /**
     * Has no initial value, so the first toggle reads null and takes the locking branch.
     */
    private val claimLockSubject = BehaviorSubject.create<Boolean>()
    private val userDetailSubject: PublishSubject<GamificationUserDetail> = PublishSubject.create()
    private val dialogDismissSubject = PublishSubject.create<Unit>()
    private val maxAttemptReachedSubject = PublishSubject.create<Unit>()
    private val maxChanceReachedSubject = PublishSubject.create<Unit>()
    internal val messageSubject = PublishSubject.create<String>()
    private val ulmProfileSubject = BehaviorSubject.create<UlmProfileModel>()
    /**
     * Chooses which quit dialog a back press shows: this default before any spin result,
     * QUIT_DIALOG after a default item, QUIT_UNCLAIMED_DIALOG after a real prize.
     */
    private val currentDialogSubject = BehaviorSubject.createDefault<GamificationDialogScreen>(GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG)
    internal val retrySubject = PublishSubject.create<Unit>()
    private val spinEnabledSubject = BehaviorSubject.createDefault<Boolean>(true)
    private val enabledSubject = PublishSubject.create<Boolean>()
    /**
     * Set only by a submitted slogan and sent inside the claim info, so it stays empty when the
     * slogan step is skipped.
     */
    private var title = ""
    /**
     * Taken from the ULM profile's epuId, or puId when that is null or empty, and passed to every
     * user and claim request.
     */
    private var epuId = ""
    /**
     * Filled from authRepository when the view is created; requests made earlier receive an empty
     * string.
     */
    private var deviceId = ""
    private var username = ""
    /**
     * Filled only by loadLastFilledData from an earlier claim's user data, and used to prefill the
     * form when the detail toggle locks.
     */
    private var userDetail: GamificationUserDetail = GamificationUserDetailModel.EMPTY
    /**
     * Written only by updateClaimCount; while false, play-again shows the max-chance dialog
     * without consulting per-day attempts.
     */
    private var hasAttemptsLeft = false
    /**
     * Holds the config's succeedClaimText and is shown as the message after a successful claim.
     */
    private var sloganText = ""
    internal var failedClaimText = ""
    /**
     * Set by the basic detail form or lookup; goToNextGame uses it to prefill the full user detail
     * form.
     */
    private var basicUserDetail: GamificationBasicUserDetailModel = GamificationBasicUserDetailModel.EMPTY
    /**
     * Built only in loadBasicUserDetail and sent with spinGame and claimSpinItem; while EMPTY, a
     * claim tap reloads the profile instead of claiming.
     */
    private var userDetailModel: GamificationUserDetailModel = GamificationUserDetailModel.EMPTY

    /**
     * Size-one replay: a subscriber that attaches late still receives the most recent navigation
     * event, such as the last CloseEvent.
     */
    override val output: ReplaySubject<SpinAndWheelViewModel.SpinAndWheelEvent> = ReplaySubject.createWithSize<SpinAndWheelViewModel.SpinAndWheelEvent>(1)

    /**
     * Each call assigns a fresh container, adds every subscription to it and returns it, so
     * disposing the result also cancels requests started later inside handlers. gameId and other
     * fields persist across calls.
     */
    override fun set(viewEvent: SpinAndWheelViewModel.SpinAndWheelInputs): Disposable {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.viewCreated()
                .flatMap { configRepository.getGamificationConfig() }
                .subscribe({ config ->
                    sloganText = config.spinContest.spinSettings.succeedClaimText
                    // Kept in a field so the claim failure paths can show it without another
                    // config fetch.
                    failedClaimText = config.spinContest.spinSettings.failedClaimText
                    // Pushes the visual settings from the same config emission that fills
                    // sloganText and failedClaimText.
                    wheelSettingSubject.onNext(
                        SpinAndWheelViewSetting(
                            config.spinContest.mastheadImage,
                            config.spinContest.spinSettings.spinButtonImage,
                            config.spinContest.spinSettings.backgroundColor,
                            config.spinContest.spinSettings.explainerText,
                            config.spinContest.thankYouImage,
                            config.spinContest.backgroundImage
                        )
                    )
                    // Read at view creation, so deviceId is empty for any spin or claim made
                    // before this config emission arrives.
                    deviceId = authRepository.getDeviceId()
                    gamificationAnalytics.trackGameSkip(gameId)
                    // Fills epuId, username and then userDetailModel through loadBasicUserDetail,
                    // so a claim tap later can skip the profile reload.
                    loadUlmProfile()
                }, { })
        )

        // The gameId filter lets only the first viewCreated after construction trigger a spin item
        // load; a later set call with gameId already filled skips it.
        compositeDisposable.add(
            viewEvent.viewCreated()
                .filter { gameId.isEmpty() }
                .flatMap { configRepository.getGamificationConfig() }
                .subscribe({ config ->
                    gameId = config.spinContest.gameId
                    // The nested request goes into the same container, so disposing set's result
                    // cancels it too.
                    compositeDisposable.add(
                        gamificationRepository.getSpinItems(gameId)
                            .compose(applySchedulers())
                            .subscribe({
                                // Loading is switched off here only on failure; on success the
                                // items and this view model go to SetPrizesHandler.
                                SetPrizesHandler(this)(it)
                            }, {
                                loadingSubject.onNext(false)
                            })
                    )
                }, { })
        )
        compositeDisposable.add(
            viewEvent.clickClose()
                .map {
                    gamificationAnalytics.trackHintView(gameId)
                    SpinAndWheelViewModel.SpinAndWheelEvent.CloseEvent
                }
                .bindTo(output)
        )

        // Back button and system back share one handler.
        compositeDisposable.add(
            Observable.merge(viewEvent.clickBack(), viewEvent.backPressed())
                .subscribe {
                    // Shows whatever quit dialog the spin outcome selected and tracks the same
                    // value.
                    dialogSubject.onNext(currentDialogSubject.value!!)
                    gamificationAnalytics.trackQuitDialog(gameId, currentDialogSubject.value!!)
                }
        )

        // Each tap fetches config first, then starts a spin; taps are not filtered, so each one
        // issues its own spinGame request.
        compositeDisposable.add(
            viewEvent.clickSpin()
                .flatMap { configRepository.getGamificationConfig() }
                .subscribe({ config ->
                    gamificationAnalytics.trackGameExit(gameId)
                    val isSound = config.spinContest.spinSettings.spinSound.isEnable
                    val soundUrl = config.spinContest.spinSettings.spinSound.mediaUrl
                    // Example: isEnable true but mediaUrl empty gives (false, ""), so the view
                    // gets no playable sound.
                    soundSubject.onNext(Pair(isSound && soundUrl.isNotEmpty(), soundUrl))
                    // epuId, deviceId and userDetailModel are read at tap time, so values still
                    // loading then are sent empty.
                    compositeDisposable.add(
                        gamificationRepository.spinGame(gameId, deviceId, epuId, userDetailModel)
                            .compose(applySchedulers())
                            .subscribe({
                                // The wheel stops on the slot of the won item.
                                HighlightMatchingPrize(this)(it)
                            }, {
                                // Both the result and the error go to helper objects built with
                                // this view model, which can reach its internal subjects.
                                SelectPrizeError(this)(it)
                            })
                    )
                }, { })
        )
        // Three outcomes decided from selectedSpinItem: the empty model means the spin failed, a
        // default item means no prize, any other item is a prize to claim.
        compositeDisposable.add(
            viewEvent.spinFinished()
                .subscribe {
                    // Equality with EMPTY_MODEL is checked before isDefault is read through the
                    // non-null assertion.
                    if (selectedSpinItem.value == GamificationSpinItemModel.EMPTY_MODEL) {
                        spinFailedSubject.onNext(Unit)
                    } else if (selectedSpinItem.value!!.isDefault) {
                        // After a no-prize result, back shows the plain quit dialog.
                        currentDialogSubject.onNext(GamificationDialogScreen.QUIT_DIALOG)
                        // The message comes from a fresh config fetch rather than the stored
                        // failedClaimText field.
                        compositeDisposable.add(
                            configRepository.getGamificationConfig()
                                .compose(applySchedulers())
                                .subscribe { config ->
                                    messageSubject.onNext(config.spinContest.spinSettings.failedClaimText)
                                }
                        )
                        gamificationAnalytics.trackPlayAgain(gameId)
                    } else {
                        // Emitting the item shows the prize, and back now warns about an unclaimed
                        // prize.
                        spinItemSubject.onNext(selectedSpinItem.value!!)
                        currentDialogSubject.onNext(GamificationDialogScreen.QUIT_UNCLAIMED_DIALOG)
                        gamificationAnalytics.trackRewardShown(
                            gameId,
                            selectedSpinItem.value!!.displayText
                        )
                    }
                }
        )
        // A claim tap first sends a redeem request, then either reloads the profile (no user
        // detail yet) or claims straight away.
        compositeDisposable.add(
            viewEvent.clickClaim()
                .subscribe {
                    // Fire-and-forget redeem; its result does not gate the claim below.
                    notifyPendingClaim()
                    gamificationAnalytics.trackRewardClaim(
                        gameId,
                        selectedSpinItem.value!!.displayText
                    )
                    // Disables the view's controls; no handler here emits true to turn them back
                    // on.
                    enabledSubject.onNext(false)
                    // After loadUlmProfile fills userDetailModel, claimSpinItem is not called from
                    // that path, so the claim waits for another tap.
                    if (userDetailModel == GamificationUserDetailModel.EMPTY) {
                        loadUlmProfile()
                    } else {
                        claimSpinItem()
                    }
                }
        )
        // Checks run top to bottom and only the first failure is emitted. Example: empty first
        // name plus a bad email yields only FIRST_NAME_REQUIRED.
        compositeDisposable.add(viewEvent.submitBasicUserDetail()
            .subscribe({ item ->
                when {
                    item.firstName.isEmpty() ->
                        basicUserErrorSubject.onNext(GamificationBasicUserDetailError.FIRST_NAME_REQUIRED)
                    item.lastName.isEmpty() ->
                        basicUserErrorSubject.onNext(GamificationBasicUserDetailError.LAST_NAME_REQUIRED)
                    item.email.isEmpty() ->
                        basicUserErrorSubject.onNext(GamificationBasicUserDetailError.EMAIL_REQUIRED)
                    !item.email.matches(Constants.emailPattern.toRegex()) ->
                        basicUserErrorSubject.onNext(GamificationBasicUserDetailError.INVALID_EMAIL)
                    // IC number and date of birth are optional here and checked only when filled
                    // in.
                    item.icNo.isNotEmpty() && !FormValidator.isValidIcNumber(item.icNo) ->
                        basicUserErrorSubject.onNext(GamificationBasicUserDetailError.INVALID_IC_NO)
                    item.dateOfBirth.isNotEmpty() && !FormValidator.isValidDate(item.dateOfBirth) ->
                        basicUserErrorSubject.onNext(GamificationBasicUserDetailError.INVALID_DOB)
                    else -> {
                        // On a valid form the detail is stored locally before the server update,
                        // so goToNextGame can prefill even if the update is slow.
                        gamificationAnalytics.trackGameQuit(gameId)
                        basicUserDetail = item
                        compositeDisposable.add(
                            gamificationRepository.updateUserDetail(epuId, item)
                                .compose(applySchedulers())
                                .subscribe({
                                    showSloganOrUserDetail()
                                }, {
                                    loadingSubject.onNext(false)
                                })
                        )
                    }
                }
            }, { })
        )
        // The slogan text becomes title, which goes out with the claim from the full user detail
        // form.
        compositeDisposable.add(viewEvent.submitSlogan()
            .subscribe {
                title = it
                gamificationAnalytics.trackQuestionEnd(gameId)
                goToNextGame()
            }
        )
        // Unlike the basic form, IC number and address are required here; again only the first
        // failed check is reported.
        compositeDisposable.add(viewEvent.submitUserDetail()
            .subscribe({ item ->
                when {
                    item.name.isEmpty() -> userErrorSubject.onNext(GamificationUserDetailError.NAME_REQUIRED)
                    item.icNo.isEmpty() -> userErrorSubject.onNext(GamificationUserDetailError.IC_NO_REQUIRED)
                    !FormValidator.isValidIcNumber(item.icNo) -> userErrorSubject.onNext(GamificationUserDetailError.INVALID_IC_NO)
                    item.contactNo.isEmpty() -> userErrorSubject.onNext(GamificationUserDetailError.CONTACT_NO_REQUIRED)
                    // Needs a leading 0 followed by 9 to 12 digits, 10 to 13 digits in all.
                    // Example: 0123456789 passes, 123456789 fails.
                    !item.contactNo.matches("^[0]{1}+[0-9]{9,12}\$".toRegex()) ->
                        userErrorSubject.onNext(GamificationUserDetailError.INVALID_PHONE)
                    item.email.isEmpty() -> userErrorSubject.onNext(GamificationUserDetailError.EMAIL_REQUIRED)
                    !item.email.matches(Constants.emailPattern.toRegex()) ->
                        userErrorSubject.onNext(GamificationUserDetailError.INVALID_EMAIL)
                    item.address.isEmpty() -> userErrorSubject.onNext(GamificationUserDetailError.ADDRESS_REQUIRED)
                    else -> {
                        // Controls are disabled before the claim request so the form cannot be
                        // submitted twice while it runs.
                        enabledSubject.onNext(false)
                        val winningPrize = selectedSpinItem.value!!
                        gamificationAnalytics.trackItemRedeem(
                            gameId,
                            winningPrize.displayText,
                            username
                        )

                        // Claims with the detail just typed in, unlike claimSpinItem, which uses
                        // userDetailModel from the profile lookup.
                        compositeDisposable.run {
                            add(
                                gamificationRepository.claimItem(gameId, epuId, deviceId, winningPrize.itemId, GamificationClaimInfoModel(gameId, item, title))
                                    .compose(applySchedulers())
                                    .subscribe({
                                        claimedSubject.onNext(Unit)
                                        messageSubject.onNext(sloganText)
                                        // Refreshes hasAttemptsLeft so a later play-again tap sees
                                        // the new claim count.
                                        updateClaimCount()
                                    }, {
                                        titleAndMessageSubject.onNext(Pair("Try Again", failedClaimText))
                                    })
                            )
                        }
                    }
                }
            }, { })
        )
        // An error from the config fetch or attempt lookup goes to the empty error handler and
        // ends this subscription, so later taps do nothing.
        compositeDisposable.add(viewEvent.clickPlayAgain()
            .flatMap { configRepository.getGamificationConfig() }
            .flatMap {
                gamificationRepository.hasAttemptsLeft(it.spinContest.spinSettings.spinAttemptsPerDay.toInt())
            }
            .subscribe({
                gamificationAnalytics.trackLeaderboardView(gameId)
                // The stored claim flag wins over the per-day attempt result: with hasAttemptsLeft
                // false, the max-chance dialog shows even if attempts remain.
                if (!hasAttemptsLeft) {
                    maxChanceReachedSubject.onNext(Unit)
                    gamificationAnalytics.trackQuitDialog(
                        gameId,
                        GamificationDialogScreen.MAX_CHANCE_DIALOG
                    )
                } else {
                    // True from hasAttemptsLeft(limit) sends BackEvent to leave for another spin;
                    // false shows the max-attempt dialog.
                    if (it) {
                        output.onNext(SpinAndWheelViewModel.SpinAndWheelEvent.BackEvent)
                    } else {
                        maxAttemptReachedSubject.onNext(Unit)
                        gamificationAnalytics.trackQuitDialog(gameId, GamificationDialogScreen.MAX_ATTEMPT_DIALOG)
                    }
                }
            }, { })
        )

        // Alternates between locking (prefill from earlier claim data) and unlocking (dismiss
        // dialog) on each toggle.
        compositeDisposable.add(viewEvent.toggleUserDetail()
                .subscribe({
                    // Null on the first toggle because claimLockSubject has no initial value.
                    val wasLocked = claimLockSubject.value
                    if (wasLocked == true) {
                        claimLockSubject.onNext(false)
                        dialogDismissSubject.onNext(Unit)
                    } else {
                        claimLockSubject.onNext(true)
                        if (userDetail != GamificationUserDetailModel.EMPTY) {
                            userDetailSubject.onNext(userDetail)
                        }
                    }

                }))
        // Maps each terms tap to the configured tnc URL.
        compositeDisposable.add(
                viewEvent.clickTerms()
                        .flatMap { configRepository.getGamificationConfig() }
                        .map { SpinAndWheelViewModel.SpinAndWheelEvent.OpenLinkEvent(it.spinContest.tnc.tncUrl) }
                        .bindTo(output)
        )

        // Same attempt check as play-again, but without the stored hasAttemptsLeft gate.
        compositeDisposable.add(viewEvent.clickTryAgain()
            .flatMap { configRepository.getGamificationConfig() }
            .flatMap {
                gamificationRepository.hasAttemptsLeft(it.spinContest.spinSettings.spinAttemptsPerDay.toInt())
            }
            .subscribe {
                gamificationAnalytics.trackPlayAgain(gameId)
                if (it) {
                    output.onNext(SpinAndWheelViewModel.SpinAndWheelEvent.BackEvent)
                } else {
                    maxAttemptReachedSubject.onNext(Unit)
                    gamificationAnalytics.trackQuitDialog(gameId, GamificationDialogScreen.MAX_ATTEMPT_DIALOG)
                }
            }
        )

        // Each info tap maps straight to RetryEvent on output, with no config fetch.
        compositeDisposable.add(
                // The info button opens the terms and conditions (SpinAndWheelCoordinator).
                viewEvent.clickInfo()
                        .map { SpinAndWheelViewModel.SpinAndWheelEvent.RetryEvent }
                        .bindTo(output)
        )

        // Thank-you close leaves the screen with the same CloseEvent as the close button.
        compositeDisposable.add(
                viewEvent.clickThanksClose()
                        .map { SpinAndWheelViewModel.SpinAndWheelEvent.CloseEvent }
                        .bindTo(output)
        )

        // Fetches the profile URL, sends the pending redeem, and asks the view to open that URL.
        compositeDisposable.add(
                viewEvent.clickBanner()
                        .flatMap { configRepository.getProfileUrl() }
                        .map {
                            // Runs inside map, so the redeem starts once the profile URL has
                            // arrived, not on the tap itself.
                            notifyPendingClaim()
                            gamificationAnalytics.trackGameComplete(gameId)
                            SpinAndWheelViewModel.SpinAndWheelEvent.OpenLinkEvent(it)
                        }
                        .bindTo(output)
        )
        // Continue resumes at the slogan or user detail step, depending on config.
        compositeDisposable.add(viewEvent.clickContinue()
                .subscribe({
                    showSloganOrUserDetail()
                }, { })
        )

        // Only forwards the tap; the view decides where to navigate.
        compositeDisposable.add(viewEvent.clickNext()
                .subscribe({
                    navigateSubject.onNext(Unit)
                }, { })
        )

        // Echoes each slogan edit back as label text.
        compositeDisposable.add(viewEvent.sloganChanged()
                .subscribe({
                    labelSubject.onNext(it)
                }, { })
        )

        // Login results are pairs; only a successful flag with a non-empty token starts a ULM
        // login.
        compositeDisposable.add(
                viewEvent.loginResult()
                        .filter { it.first }
                        .map { it.second }
                        .filter { it.isNotEmpty() }
                        .flatMap {
                            // Loading turns on before the request and is turned off later by the
                            // empty-profile branch or by checkBasicUserDetail.
                            loadingSubject.onNext(true)
                            // Mapping errors to EMPTY_OBJECT inside flatMap keeps a failed login
                            // from ending the outer stream, so later login results are still
                            // handled.
                            authRepository.loginWithUlmToken(it)
                                    .compose(applySchedulers())
                                    .onErrorReturn { UlmProfile.EMPTY_OBJECT }
                        }
                        .subscribe({
                            ulmProfileSubject.onNext(it)
                            // The empty profile is still emitted to profile observers before the
                            // error message.
                            if (it == UlmProfile.EMPTY_OBJECT) {
                                loadingSubject.onNext(false)
                                messageSubject.onNext("No User information available")
                            } else {
                                if(it != UlmProfile.EMPTY_OBJECT){
                                    syncUlmUserData(configRepository)
                                }
                                // Prefer the EPU id, fall back to the PU id
                                epuId = if (it.epuId.isNullOrEmpty()) {
                                    // Example: epuId null and puId "P1" gives epuId "P1"; both
                                    // empty gives "".
                                    if (it.puId.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        it.puId
                                    }
                                } else {
                                    it.epuId
                                }
                                // A null username becomes an empty string for analytics.
                                username = it.username ?: ""
                                // Both checks read epuId at call time, so they must follow its
                                // assignment above.
                                checkBasicUserDetail()
                                checkIsClaimable()
                                gamificationAnalytics.trackPlayerJoin(gameId, epuId)
                            }
                        }, { })
        )

        // Only the unclaimed-prize quit dialog gets an extra analytics call on confirm; other
        // dialogs pass through silently.
        compositeDisposable.add(
                viewEvent.clickQuitConfirm()
                        .subscribe {
                            if (currentDialogSubject.value == GamificationDialogScreen.QUIT_UNCLAIMED_DIALOG) {
                                gamificationAnalytics.trackGameReplay(gameId)
                            }
                        }
        )

        // The caller owns this container and must dispose it to stop all handlers and nested
        // requests.
        return compositeDisposable
    }

    /**
     * Returns a new wrapper object on each call, but every getter hands back the same underlying
     * subject, so all wrappers share their streams.
     */
    override fun getState(): SpinAndWheelViewModel.SpinAndWheelState {
        // Subjects are returned directly as Observable; PublishSubject streams give nothing to
        // late subscribers, while prizes and loading replay their latest value.
        return object : SpinAndWheelViewModel.SpinAndWheelState{
            override fun getSpinStart(): Observable<Pair<Boolean, String>> {
                return soundSubject
            }

            override fun getEnabled(): Observable<Boolean> {
                return enabledSubject
            }

            override val isLoading: Observable<Boolean> get() {
                return loadingSubject
            }

            override fun getShowSlogan(): Observable<Unit> {
                return showSloganSubject
            }

            override fun getPrizes(): Observable<List<Prize>> {
                return prizesSubject
            }

            override fun getSpinItem(): Observable<GamificationSpinItemModel> {
                return this@DefaultSpinAndWheelViewModel.spinItemSubject
            }

            override fun getTitleAndMessage(): Observable<Pair<String, String>> {
                return this@DefaultSpinAndWheelViewModel.titleAndMessageSubject
            }

            override fun getShowUserDetail(): Observable<Unit> {
                return showUserDetailSubject
            }

            override fun getMaxAttemptReached(): Observable<Unit> {
                return maxAttemptReachedSubject
            }

            override fun getMaxChanceReached(): Observable<Unit> {
                return maxChanceReachedSubject
            }

            override fun getDialog(): Observable<GamificationDialogScreen> {
                return this@DefaultSpinAndWheelViewModel.dialogSubject
            }

            override fun getDialogDismiss(): Observable<Unit> {
                return this@DefaultSpinAndWheelViewModel.dialogDismissSubject
            }

            override fun getUserError(): Observable<GamificationUserDetailError> {
                return userErrorSubject
            }

            override fun getBasicUserError(): Observable<GamificationBasicUserDetailError> {
                return basicUserErrorSubject
            }

            override fun getUserInfo(): Observable<GamificationUserDetail> {
                return this@DefaultSpinAndWheelViewModel.userDetailSubject
            }

            override fun getBasicUserInfo(): Observable<GamificationBasicUserDetailModel> {
                return this@DefaultSpinAndWheelViewModel.basicUserInfoSubject
            }

            override fun getPrizeIndex(): Observable<Int> {
                return prizeIndexSubject
            }

            override fun getWheelSetting(): Observable<SpinAndWheelViewSetting> {
                return wheelSettingSubject
            }

            override fun getSpinFailed(): Observable<Unit> {
                return spinFailedSubject
            }

            override fun getNavigate(): Observable<Unit> {
                return navigateSubject
            }

            override fun getClaimed(): Observable<Unit> {
                return claimedSubject
            }

            override fun getLabel(): Observable<String> {
                return this@DefaultSpinAndWheelViewModel.labelSubject
            }

            override fun getMessageText(): Observable<String> {
                return messageSubject
            }

            override fun getUlmProfile(): Observable<UlmProfileModel> {
                return ulmProfileSubject
            }
        }
    }

    /**
     * Called after a successful login; decides whether to show the basic detail form or move on.
     */
    private fun checkBasicUserDetail() {
        compositeDisposable.add(gamificationRepository.getUserDetail(epuId)
                .compose(applySchedulers())
                .subscribe({
                    loadingSubject.onNext(false)
                    // A null detail shows an empty basic form.
                    if (it == null) {
                        basicUserInfoSubject.onNext(GamificationBasicUserDetailModel.EMPTY)
                        gamificationAnalytics.trackGameError(gameId)
                    } else {
                        basicUserDetail = it
                        // All basic fields filled in: skip the basic detail form
                        if (it.firstName.isNotEmpty() && it.lastName.isNotEmpty() && it.email.isNotEmpty()
                                && it.dateOfBirth.isNotEmpty() && it.icNo.isNotEmpty() && it.gender.isNotEmpty()) {
                            showSloganOrUserDetail()
                        } else {
                            // Partial detail is emitted to prefill the basic form; the user must
                            // complete it before moving on.
                            basicUserInfoSubject.onNext(it)
                            gamificationAnalytics.trackGameError(gameId)
                        }
                    }
                }, {
                    // On a lookup error, loading ends and an empty basic form is shown.
                    loadingSubject.onNext(false)
                    basicUserInfoSubject.onNext(GamificationBasicUserDetailModel.EMPTY)
                })
        )
    }

    /**
     * Shows the max-chance dialog right after login when the server says no more claims are
     * allowed; errors are ignored.
     */
    private fun checkIsClaimable() {
        compositeDisposable.add(gamificationRepository.getClaimCount(gameId, epuId, deviceId)
                .compose(applySchedulers())
                .subscribe({
                    if (!it.isClaimable) {
                        maxChanceReachedSubject.onNext(Unit)
                        gamificationAnalytics.trackQuitDialog(
                            gameId,
                            GamificationDialogScreen.MAX_CHANCE_DIALOG
                        )
                    }
                }, { })
        )
    }


    /**
     * Called only from the claim tap when userDetailModel is already filled; claims the selected
     * item with that model and the current title.
     */
    private fun claimSpinItem() {
        // Captured before the request so the success handler reports the item that was claimed,
        // even if the selection changes meanwhile.
        val winningPrize = selectedSpinItem.value!!
        compositeDisposable.add(gamificationRepository.claimItem(gameId, epuId, deviceId,
            winningPrize.itemId, GamificationClaimInfoModel(gameId, userDetailModel, title))
            .compose(applySchedulers())
            .subscribe({
                gamificationAnalytics.trackItemRedeem(
                    gameId,
                    winningPrize.displayText,
                    username
                )
                claimedSubject.onNext(Unit)
                messageSubject.onNext(sloganText)
                gamificationAnalytics.trackQuestionStart(gameId)
                // Keeps hasAttemptsLeft in step with the server after each successful claim.
                updateClaimCount()
            }, {
                // On failure the view gets a fixed "Try Again" title with the configured failure
                // text; controls stay disabled.
                titleAndMessageSubject.onNext(Pair("Try Again", failedClaimText))
            }))
    }

    /**
     * Reads the cached ULM profile, derives epuId and username as the login handler does, then
     * loads the detail model.
     */
    private fun loadUlmProfile() {
        compositeDisposable.add(authRepository.getUlmProfile()
            .subscribe { it ->
                ulmProfileSubject.onNext(it)
                epuId = if(it.epuId.isNullOrEmpty()){
                    if(it.puId.isNullOrEmpty()) ""
                    else it.puId
                } else it.epuId
                username = it.username ?: ""
                // Must run after epuId is set because the detail lookup is keyed by it.
                loadBasicUserDetail()
            }
        )
    }

    /**
     * Converts the basic detail into the full detail model sent with spins and claims; errors are
     * ignored and leave userDetailModel unchanged.
     */
    private fun loadBasicUserDetail() {
        compositeDisposable.add(gamificationRepository.getUserDetail(epuId)
                .compose(applySchedulers())
                .subscribe({
                    if (it == null) {
                        basicUserInfoSubject.onNext(GamificationBasicUserDetailModel.EMPTY)
                        gamificationAnalytics.trackGameError(gameId)
                    } else {
                        // Unlike goToNextGame, this copies the stored address.
                        userDetailModel = GamificationUserDetailModel(it.displayName, it.icNo, it.contactNo, it.email, it.address)
                    }
                }, { }))
    }

    /**
     * Config decides the next step: the slogan screen when sloganEnable is set, otherwise the user
     * detail form directly.
     */
    private fun showSloganOrUserDetail() {
        compositeDisposable.add(
                configRepository.getGamificationConfig()
                        .compose(applySchedulers())
                        .subscribe({
                            if (it.spinContest.spinSettings.sloganEnable) {
                                showSloganSubject.onNext(Unit)
                                gamificationAnalytics.trackQuestionSkip(gameId)
                            } else {
                                goToNextGame()
                            }
                        })
        )
    }

    /**
     * Fetches the previous claim info for this game, user and device; only a non-empty result
     * updates userDetail, so the toggle has nothing to prefill until it arrives.
     */
    private fun loadLastFilledData() {
        compositeDisposable.add(gamificationRepository
                .getClaimInfo(gameId, epuId, deviceId)
                .compose(applySchedulers())
                .filter { it != GamificationClaimInfoModel.EMPTY }
                .subscribe({
                    // The safe call skips a null item that passes the EMPTY filter.
                    it?.let {
                        userDetail = it.userData
                    }
                }, { }))
    }

    /**
     * Reached from a submitted slogan or when the slogan step is disabled; opens the user detail
     * form and prefills it.
     */
    private fun goToNextGame() {
        showUserDetailSubject.onNext(Unit)
        if (basicUserDetail != GamificationBasicUserDetailModel.EMPTY) {
            // Address is left empty because the basic detail supplies none.
            val userDetail = GamificationUserDetailModel(basicUserDetail.displayName, basicUserDetail.icNo, basicUserDetail.contactNo, basicUserDetail.email, "")
            userDetailSubject.onNext(userDetail)
        }
        gamificationAnalytics.trackGameNext(gameId)
        // Loads earlier claim data only after the form is shown, so it can reach the form later
        // through the detail toggle.
        loadLastFilledData()
    }

    /**
     * Internal so code elsewhere in the module can refresh the claim flag; errors keep the
     * previous hasAttemptsLeft value.
     */
    internal fun updateClaimCount() {
        compositeDisposable.add(gamificationRepository.getClaimCount(gameId, epuId, deviceId)
                .compose(applySchedulers())
                .subscribe({
                    hasAttemptsLeft = it.isClaimable
                }, { }))
    }


    /**
     * Sends a redeem request for the selected item and ignores both result and error; expects
     * selectedSpinItem to hold a value.
     */
    private fun notifyPendingClaim() {
        compositeDisposable.add(gamificationRepository
                .redeemItem(epuId, deviceId, selectedSpinItem.value!!.itemId, gameId)
                .compose(applySchedulers())
                .subscribe({ }, { }))
    }
}
