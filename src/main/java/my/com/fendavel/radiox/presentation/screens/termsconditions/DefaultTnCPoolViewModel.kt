/*
 * Drives a terms-and-conditions screen for a spin contest. bindEvents subscribes to each view
 * event stream and fetches the gamification config when a click needs it. Navigation requests go
 * into output, while screen data flows through private subjects that state exposes. A back click
 * loads the config, which fills in the game id, the images and the acceptance state that later
 * handlers read. Acceptance then decides whether the checkbox can toggle and whether back closes
 * the screen or shows the quit dialog.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.GamificationHasUserAcceptedTnC
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultTnCPoolViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val gamificationRepository: GamificationRepository,
    gamificationAnalyticService: GamificationTracker
) : BaseViewModel(schedulerProvider), TnCViewModel {
    /**
     * Replay size one means a view that subscribes after a request was emitted still receives the
     * most recent one.
     */
    override val output = ReplaySubject.createWithSize<TnCViewModel.TnCOutput>(1)

    private val callbacks: TnCViewModel.TnCMarker = NoOpCallbacks()
    /**
     * Behavior subjects keep their latest value, so a view subscribing to isSelected or isEnabled
     * immediately sees the current state, and handlers can read acceptanceSubject.value
     * synchronously.
     */
    private val selectedSubject = BehaviorSubject.create<Boolean>()
    private val confirmSubject = PublishSubject.create<Boolean>()
    private val navigationSubject = PublishSubject.create<TnCViewModel.TnCOutput>()
    private val backgroundImageSubject = PublishSubject.create<String>()
    private val mastheadImageSubject = PublishSubject.create<String>()
    private val acceptanceSubject = BehaviorSubject.create<Boolean>()
    private val dialogScreenSubject = PublishSubject.create<GamificationDialogScreen>()
    private val imagesSubject = PublishSubject.create<List<String>>()

    private val gamificationAnalytics = gamificationAnalyticService

    /**
     * Local copy of the checkbox state, flipped by check changes and overwritten with the
     * acceptance result each time the config loads.
     */
    private var tncAccepted: Boolean = false
    /**
     * Empty until the first back click loads the config, so analytics events fired before that
     * carry an empty id.
     */
    private var gameId: String = ""

    /**
     * The save subscription is held in compositeDisposable, so disposing the bindings also cancels
     * a save that has not finished.
     */
    private fun updateAcceptanceSelection() {
        compositeDisposable.add(
            configRepository
                .getGamificationConfig().map { it.spinContest.gameId }
                .compose(applySchedulers<String>())
                .subscribe(
                    {
                        // Uses the id from the config rather than the cached field
                        // and always stores acceptance as true.
                        gamificationRepository.saveTnCAcceptance(GamificationHasUserAcceptedTnC(it, true))
                    },
                    { }
                )
        )
    }

    // Without prior acceptance the quit dialog is shown instead of closing the screen.
    private fun onBackPressed() {
        // value is null before any config load, and null counts as not accepted here, so back then
        // shows the quit dialog.
        if (acceptanceSubject.value != true) {
            dialogScreenSubject.onNext(GamificationDialogScreen.QUIT_DIALOG)
            gamificationAnalytics.trackQuitDialog(gameId = gameId, quitPopUpType = GamificationDialogScreen.QUIT_DIALOG)
        } else {
            gamificationAnalytics.trackHintView(gameId = gameId)
            output.onNext(TnCViewModel.TnCOutput.CloseRequest)
        }
    }

    /**
     * All subscriptions below go into a fresh composite, and the caller disposes the returned one
     * to stop every handler at once.
     */
    override fun bindEvents(viewEvent: TnCViewModel.TnCViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        // Each back click reloads the config and re-emits the game id, images, acceptance and
        // selection derived from it.
        compositeDisposable.add(
            viewEvent
                .onBackClicked()
                .flatMap { configRepository.getGamificationConfig() }
                .compose(applySchedulers<GamificationConfig>())
                .subscribe(
                    { config ->
                        gameId = config.spinContest.gameId
                        backgroundImageSubject.onNext(config.spinContest.backgroundImage)
                        mastheadImageSubject.onNext(config.spinContest.mastheadImage)
                        imagesSubject.onNext(config.spinContest.tnc.images)

                        // The repository's availability result for this game id is used as the
                        // acceptance state, which then locks or unlocks the checkbox.
                        val accepted = gamificationRepository.isGameAvailable(config.spinContest.gameId)

                        acceptanceSubject.onNext(accepted)

                        tncAccepted = accepted

                        // Seeds the checkbox from acceptance, so a user already reported as
                        // accepted sees it ticked.
                        selectedSubject.onNext(tncAccepted)

                        gamificationAnalytics.trackGameRules(gameId = gameId)
                    },
                    { }
                )
        )

        // Hardware back, gamification clicks and link clicks all share the same close-or-quit
        // decision.
        compositeDisposable.add(
            Observable.merge(viewEvent.onHardwareBackPressed(), viewEvent.onGamificationClicked(), viewEvent.onLinkClicked())
                .subscribe({ onBackPressed() }, {})
        )

        // Each retry fetches the config again and requests opening its share URL.
        compositeDisposable.add(
            viewEvent.onRetryClicked()
                .flatMap { configRepository.getGamificationConfig() }
                .map { TnCViewModel.TnCOutput.OpenUrlRequest(it.spinContest.spinSettings.shareUrl) }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.onCloseClicked()
                .map {
                    // Tracking runs as a side effect of the mapping, once per close click, before
                    // the close request reaches output.
                    gamificationAnalytics.trackHintView(gameId = gameId)
                    TnCViewModel.TnCOutput.CloseRequest
                }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.onCheckChanged().subscribe(
                {
                    // The selection can only be toggled while the terms are not yet accepted.
                    if (acceptanceSubject.value != true) {
                        // Example: starting from false with acceptance unset, the first tap emits
                        // true and the second emits false; once the config reports acceptance,
                        // taps emit nothing.
                        tncAccepted = !tncAccepted
                        selectedSubject.onNext(tncAccepted)
                    }

                },
                { }
            )

        )

        compositeDisposable.add(
            viewEvent.onAcceptClicked().subscribe(
                {
                    gamificationAnalytics.trackGameShare(gameId = gameId)
                    // Nothing here waits for the save to finish before the back request below is
                    // emitted.
                    updateAcceptanceSelection()
                    navigationSubject.onNext(TnCViewModel.TnCOutput.BackRequest)
                },
                { }
            )
        )

        // Accept-driven navigation reaches output only through this subscription, which is made in
        // the same bindEvents call as the accept handler, so the publish subject has a subscriber
        // before any accept click arrives.
        compositeDisposable.add(
            navigationSubject.map { it }.bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.onShareClicked()
                .map { TnCViewModel.TnCOutput.CloseRequest }
                .bindTo(output)
        )

        // Decline opens a privacy policy document built from the config URL, with empty content
        // and key.
        compositeDisposable.add(
            viewEvent.onDeclineClicked()
                .flatMap { configRepository.getGamificationConfig() }
                .map {
                    TnCViewModel.TnCOutput.OpenDocumentationRequest(
                        object : DocumentationModel {
                            override val enable: Boolean = true
                            override val content: String = ""
                            override val link: String = it.spinContest.tnc.privacyPolicyUrl
                            override val title: String = "Privacy Policy"
                            override val key: String = ""
                        }
                    )
                }
                .bindTo(output)
        )

        // Reaching the scroll end opens the terms document built from the config's tncUrl.
        compositeDisposable.add(
            viewEvent.onScrollEnd()
                .flatMap { configRepository.getGamificationConfig() }
                .map {

                    TnCViewModel.TnCOutput.OpenDocumentationRequest(
                        object : DocumentationModel {
                            override val enable: Boolean = true
                            override val content: String = ""
                            override val key: String = ""
                            override val link: String = it.spinContest.tnc.tncUrl

                            override val title: String = "Terms and Conditions"
                        }
                    )
                }
                .bindTo(output)
        )

        return compositeDisposable
    }

    /**
     * Each access builds a new wrapper, but all wrappers read the same subjects; the
     * publish-backed streams only deliver values emitted after the view subscribes.
     */
    override val state: TnCViewModel.TnCViewState
        get() = object : TnCViewModel.TnCViewState {

            // sectionTitles carries the tnc image list, title the background image and subtitle
            // the masthead image, all emitted when a back click loads the config.
            override val sectionTitles: Observable<List<String>>
                get() = imagesSubject
            override val title: Observable<String>
                get() = backgroundImageSubject

            override val subtitle: Observable<String>
                get() = mastheadImageSubject

            override val isLoading: Observable<Boolean>
                get() = confirmSubject

            override val gamificationDialog: Observable<GamificationDialogScreen>
                get() = dialogScreenSubject

            override fun isSelected(): Observable<Boolean> = selectedSubject

            override val isEnabled: Observable<Boolean>
                get() = acceptanceSubject
        }

    class NoOpCallbacks : TnCViewModel.TnCMarker
}
