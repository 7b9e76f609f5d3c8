package my.com.fendavel.radiox.presentation.screens.landing

import environment.EnvironmentService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind2
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLandingViewModel(
        scheduler: SchedulerProvider,
        private val configRepository: ConfigRepository,
        private val environmentService: EnvironmentService,
        private val deeplinkModel: DeeplinkModel
) : BaseViewModel(scheduler), LandingEvent {

    /**
     * create(1) only sets the initial buffer capacity, so every output is kept and replayed to
     * each new subscriber.
     */
    override val output: ReplaySubject<LandingEvent.Output> = ReplaySubject.create(1)

    /**
     * The methods below read the subject fields only when called, so declaring those fields after
     * this object is fine.
     */
    override val input: LandingEvent.Input = object : LandingEvent.Input {

        override fun pressContinueAsGuest(): PublishSubject<Unit> = pressContinueAsGuestSubject

        override fun pressLogin(): PublishSubject<Unit> = pressLoginSubject

        override fun sid(): PublishSubject<String> = sidSubject

        override fun deeplink(): PublishSubject<DeeplinkModel> = deeplinkSubject

    }

    private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()

    private val sidSubject: PublishSubject<String> = PublishSubject.create()

    private val pressContinueAsGuestSubject: PublishSubject<Unit> = PublishSubject.create()

    private val pressLoginSubject: PublishSubject<Unit> = PublishSubject.create()

    // Handles a pending deeplink only once, then clears its navigate flag
    private fun navigateFromDeeplink(deeplinkModel: DeeplinkModel) {
        if(deeplinkModel.shouldNavigate) {
            when(deeplinkModel.firstPath) {
                "register" -> output.onNext(LandingEvent.Output.NavigateToAuth(environmentService.environment.register()))
                "login" -> output.onNext(LandingEvent.Output.NavigateToAuth(environmentService.environment.login()))
            }
            // The flag is cleared after any path, including unmatched ones, so a deeplink is
            // consumed once even when it triggers no navigation.
            deeplinkModel.shouldNavigate = false
        }
    }

    override fun set(viewEvent: LandingEvent.ViewEvent): Disposable {
        // Each call builds a fresh set of subscriptions, and the caller owns and disposes the
        // returned one.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.start().subscribe({
            // The EMPTY_DEEPLINKMODEL sentinel means there is no pending deeplink. A value pushed
            // before the subscription below exists is dropped by the PublishSubject.
            if (deeplinkModel != DeeplinkModel.EMPTY_DEEPLINKMODEL) {
                input.deeplink().onNext(deeplinkModel)
            }
        }, {}))

        compositeDisposable.add(input.deeplink().subscribe {
            navigateFromDeeplink(it)
        })

        compositeDisposable.add(input.sid().map {
            LandingEvent.Output.LoginAsUser(it)
        } bind2 output)

        compositeDisposable.add(input.pressContinueAsGuest().map {
            LandingEvent.Output.ContinueAsGuest
        } bind2 output)

        compositeDisposable.add(input.pressLogin().map {
            LandingEvent.Output.NavigateToAuth(environmentService.environment.login())
        } bind2 output)

        compositeDisposable.add(viewEvent.pressBackButton().map {
            LandingEvent.Output.NavigateBack
        } bind2 output)

        // flatMap keeps earlier requests running, so rapid presses can emit several ShowDocument
        // outputs, possibly out of order.
        compositeDisposable.add(viewEvent.pressAbout()
                .flatMap { configRepository.getAboutDocument() }
                .map {
            LandingEvent.Output.ShowDocument(it)
        } bind2 output)

        compositeDisposable.add(viewEvent.pressPrivacyPolicy()
                .flatMap { configRepository.getPrivacyPolicy() }
                .map {
            LandingEvent.Output.ShowDocument(it)
        } bind2 output)

        compositeDisposable.add(viewEvent.pressCopyright()
                .flatMap { configRepository.getCopyrightDocument() }
                .map {
            LandingEvent.Output.ShowDocument(it)
        } bind2 output)

        compositeDisposable.add(viewEvent.pressSignIn().map {
            LandingEvent.Output.NavigateToAuth(environmentService.environment.login())
        } bind2 output)

        compositeDisposable.add(viewEvent.pressFavourites().map {
            // Favourites are read at press time, not cached at setup.
            LandingEvent.Output.ShowFavourites(configRepository.favourites())
        } bind2 output)

        return compositeDisposable
    }

}
