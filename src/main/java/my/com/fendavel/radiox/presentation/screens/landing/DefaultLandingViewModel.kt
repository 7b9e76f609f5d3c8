/*
 * Turns landing-screen view events and programmatic inputs into navigation events on one replayed
 * output stream. bindEvents wires every source into a fresh CompositeDisposable, mapping each
 * emission to a LandingEvent and forwarding it with bindTo. When the screen starts, a non-empty
 * injected deeplink is pushed through deeplinkSubject, and a "register" or "login" path becomes an
 * OpenLogin event carrying an environment URL. Document clicks first fetch content from the config
 * repository before emitting ShowDocumentation. Disposing the returned disposable ends all of
 * these subscriptions together.
 */
package my.com.fendavel.radiox.presentation.screens.landing

import environment.EnvironmentService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLandingViewModel(
        scheduler: SchedulerProvider,
        private val configRepository: ConfigRepository,
        private val environmentService: EnvironmentService,
        private val deeplinkModel: DeeplinkModel
) : BaseViewModel(scheduler), LandingViewModel {

    /**
     * With a replay size of 1, a subscriber that attaches late still gets the latest event, such
     * as an OpenLogin emitted on screen start. Any earlier events are lost.
     */
    override val output: ReplaySubject<LandingViewModel.LandingEvent> = ReplaySubject.create(1)

    /**
     * The getters read the private subjects at access time. The subjects are declared below this
     * object, so capturing them directly during initialization would see null.
     */
    override val inputs: LandingViewModel.Inputs = object : LandingViewModel.Inputs {

        override val pressLoginSubject: PublishSubject<Unit> get() = this@DefaultLandingViewModel.pressLoginSubject

        override val pressContinueAsGuestSubject: PublishSubject<Unit> get() = this@DefaultLandingViewModel.pressContinueAsGuestSubject

        override val sidSubject: PublishSubject<String> get() = this@DefaultLandingViewModel.sidSubject

        override val deeplinkSubject: PublishSubject<DeeplinkModel> get() = this@DefaultLandingViewModel.deeplinkSubject

    }

    private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()

    private val sidSubject: PublishSubject<String> = PublishSubject.create()

    private val pressContinueAsGuestSubject: PublishSubject<Unit> = PublishSubject.create()

    private val pressLoginSubject: PublishSubject<Unit> = PublishSubject.create()

    // Handles a pending deeplink only once, then clears its navigate flag
    private fun navigateFromDeeplink(deeplinkModel: DeeplinkModel) {
        if(deeplinkModel.shouldNavigate) {
            // Any other path emits nothing, but the flag is still cleared below.
            when(deeplinkModel.firstPath) {
                "register" -> output.onNext(LandingViewModel.LandingEvent.OpenLogin(environmentService.environment.register()))
                "login" -> output.onNext(LandingViewModel.LandingEvent.OpenLogin(environmentService.environment.login()))
            }
            // This changes the shared injected model, so a later screenStarted with the same
            // instance does not navigate again.
            deeplinkModel.shouldNavigate = false
        }
    }

    override fun bindEvents(viewEvent: LandingViewModel.ViewEvents): Disposable {
        // A new container is made on each call, so the disposable returned here holds only this
        // binding's subscriptions.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.screenStarted.subscribe({
            // An empty model pushes nothing. The empty error handler discards errors from
            // screenStarted, which stops that subscription.
            if (deeplinkModel != DeeplinkModel.EMPTY_DEEPLINKMODEL) {
                inputs.deeplinkSubject.onNext(deeplinkModel)
            }
        }, {}))

        compositeDisposable.add(inputs.deeplinkSubject.subscribe {
            navigateFromDeeplink(it)
        })

        compositeDisposable.add(inputs.sidSubject.map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.Sid(it)
        } bindTo output)

        compositeDisposable.add(inputs.pressContinueAsGuestSubject.map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.Back
        } bindTo output)

        compositeDisposable.add(inputs.pressLoginSubject.map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.OpenLogin(environmentService.environment.login())
        } bindTo output)

        // Every position emission closes the screen, and its value is ignored.
        compositeDisposable.add(viewEvent.position.map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.Close
        } bindTo output)

        // flatMap starts a separate repository request for each click. Results from overlapping
        // clicks are merged, so they may arrive in any order.
        compositeDisposable.add(viewEvent.userTermsClicks
                .flatMap { configRepository.getTermsDocument() }
                .map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.ShowDocumentation(it)
        } bindTo output)

        compositeDisposable.add(viewEvent.privacyClicks
                .flatMap { configRepository.getPrivacyPolicy() }
                .map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.ShowDocumentation(it)
        } bindTo output)

        compositeDisposable.add(viewEvent.termsOfServiceClicks
                .flatMap { configRepository.getAboutDocument() }
                .map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.ShowDocumentation(it)
        } bindTo output)

        // This emits the same OpenLogin event as pressLoginSubject, with the login URL.
        compositeDisposable.add(viewEvent.loginSignupClicks.map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.OpenLogin(environmentService.environment.login())
        } bindTo output)

        compositeDisposable.add(viewEvent.guestClicks.map<LandingViewModel.LandingEvent> {
            LandingViewModel.LandingEvent.ShowGuestConfirmation(LOGGED_IN_FEATURES)
        } bindTo output)

        return compositeDisposable
    }

    companion object {
        /**
         * These fixed labels are shown in the guest confirmation.
         */
        private val LOGGED_IN_FEATURES = listOf("Follow podcasts", "Save favourite stations", "Play games and contests")
    }
}
