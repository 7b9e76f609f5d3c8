/*
 * Drives an About Us screen: it turns view events into navigation and document outputs and feeds
 * the view's text streams from the config repository. bindEvents wires every chain into a fresh
 * CompositeDisposable that the caller must dispose. When the view loads, the app version fetch
 * fills the version pair, runs any pending deeplink and records the screen visit, while separate
 * fetches push document titles into per-field subjects. The view reads those subjects through
 * state and pushes its own toggle events back in.
 */
package my.com.fendavel.radiox.presentation.screens.aboutus

import environment.EnvironmentService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultAboutUsViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    private val environmentService: EnvironmentService,
    private val configRepository: ConfigRepository,
    private val deeplinkModel: DeeplinkModel
) :
    BaseViewModel(scheduler), AboutUsContract {

    /**
     * Replays only the latest output to a new subscriber.
     */
    override val output: ReplaySubject<AboutUsContract.Output> = ReplaySubject.createWithSize(1)

    /**
     * Holds the "versionName(buildNumber)" label paired with the fetched app version content. Like
     * the other PublishSubjects, it drops values sent before the view subscribes.
     */
    private val versionContentSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    /**
     * Keeps the latest toggle value, so a late subscriber still gets the current loading flag.
     */
    private val toggleSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private val privacyNoticeSubject: PublishSubject<String> = PublishSubject.create()
    private val privacyPolicySubject: PublishSubject<String> = PublishSubject.create()
    private val disclaimerSubject: PublishSubject<String> = PublishSubject.create()
    private val termsSubject: PublishSubject<String> = PublishSubject.create()
    private val appVersionSubject: PublishSubject<String> = PublishSubject.create()

    // Opens the document a pending deeplink points to, then clears the pending navigation.
    private fun handleDeeplink() {
        // Returning here leaves shouldNavigate untouched.
        if (!deeplinkModel.shouldNavigate){
            return
        }

        // The first true flag wins, so the order of these branches decides the document if several
        // flags are set.
        val observable = when {
            deeplinkModel.isPrivacyNoticeAboutUsSetting -> {
                configRepository.getCopyrightDocument()
            }
            deeplinkModel.isPrivacyPolicyAboutUsSetting -> {
                configRepository.getAboutDocument()
            }
            deeplinkModel.isWebsiteDisclaimerAboutUsSetting -> {
                configRepository.getTermsDocument()
            }
            deeplinkModel.isTnCAboutUsSetting -> {
                configRepository.getPrivacyPolicy()
            }
            else -> null
        }

        // shouldNavigate is cleared only when a non-empty document arrives. If the fetch gives
        // only EMPTY_MODEL or fails, the flag stays set and the next app version emission retries.
        // With no matching flag, it is cleared at once.
        observable?.let {
            compositeDisposable.add(it.compose(applySchedulers<DocumentationModel>())
                .filter { t -> t != DocumentationModel.EMPTY_MODEL }
                .subscribe({ doc ->
                    deeplinkModel.shouldNavigate = false
                    output.onNext(AboutUsContract.Output.ShowDocumentation(doc))
                }) { /*Nothing*/ })
        } ?: kotlin.run {
            deeplinkModel.shouldNavigate = false
        }
    }

    override fun bindEvents(viewEvent: AboutUsContract.ViewEvents): Disposable {
        // Each bind replaces the disposable container, and the returned instance is the caller's
        // handle for tearing down every chain below.
        compositeDisposable = CompositeDisposable()

        // Both back sources end in the same Dismiss output.
        compositeDisposable.add(
            Observable.merge(viewEvent.backPresses(),
                viewEvent.onBackClicks()).map { AboutUsContract.Output.Dismiss }
                .bindTo(output)
        )

        // These click chains have no error fallback, so a repository error ends that click stream.
        // flatMap lets results from rapid clicks overlap.
        compositeDisposable.add(
            viewEvent.onPrivacyNoticeClicks()
                .flatMap { configRepository.getCopyrightDocument().compose(applySchedulers<DocumentationModel>()) }
                .map { AboutUsContract.Output.ShowDocumentation(it) }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.onPrivacyPolicyClicks()
                .flatMap { configRepository.getAboutDocument().compose(applySchedulers<DocumentationModel>()) }
                .map { AboutUsContract.Output.ShowDocumentation(it) }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.onWebsiteDisclaimerClicks()
                .flatMap { configRepository.getTermsDocument().compose(applySchedulers<DocumentationModel>()) }
                .map { AboutUsContract.Output.ShowDocumentation(it) }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.onGeneralTermsClicks()
                .flatMap { configRepository.getPrivacyPolicy().compose(applySchedulers<DocumentationModel>()) }
                .map { AboutUsContract.Output.ShowDocumentation(it) }
                .bindTo(output)
        )

        // Deeplink handling and analytics wait for the app version. If getAppVersion fails, the
        // error resumes as empty, so neither runs for that load. Each emitted version runs both
        // again.
        compositeDisposable.add(viewEvent.viewLoaded()
            .flatMap { configRepository.getAppVersion().onErrorResumeNext(Observable.empty()) }
            .subscribe({
                // For example, versionName "2.1" and buildNumber 45 produce the label "2.1(45)".
                val environment = environmentService.environment
                versionContentSubject.onNext("${environment.versionName}(${environment.buildNumber})" to it.content)
                handleDeeplink()
                analyticsService.trackScreenEnter("About Us")
            }, { /*Nothing*/ }))

        // The title chains fetch the same documents as the click chains but apply no schedulers,
        // and they map each document to its title alone.
        compositeDisposable.add(viewEvent.viewLoaded()
            .flatMap { configRepository.getCopyrightDocument() }
            .map { it.title }
            .bindTo(privacyNoticeSubject)
        )

        compositeDisposable.add(viewEvent.viewLoaded()
            .flatMap { configRepository.getAboutDocument() }
            .map { it.title }
            .bindTo(privacyPolicySubject)
        )

        compositeDisposable.add(viewEvent.viewLoaded()
            .flatMap { configRepository.getTermsDocument() }
            .map { it.title }
            .bindTo(disclaimerSubject)
        )

        compositeDisposable.add(viewEvent.viewLoaded()
            .flatMap { configRepository.getPrivacyPolicy() }
            .map { it.title }
            .bindTo(termsSubject)
        )

        // Errors resume as empty here too, so a failed version fetch just leaves this subject
        // silent.
        compositeDisposable.add(viewEvent.viewLoaded()
            .flatMap { configRepository.getAppVersion().onErrorResumeNext(Observable.empty()) }
            .map { it.title }
            .bindTo(appVersionSubject)
        )

        // Only toggle events reach the loading flag, and errors from the view are swallowed.
        compositeDisposable.add(viewEvent.toggleEvents()
            .subscribe({
                toggleSubject.onNext(it)
            }, { /*Nothing*/ }))

        return compositeDisposable
    }

    /**
     * Each access builds a new wrapper over the same subjects. Subscribers must attach before
     * viewLoaded fires, or they miss PublishSubject values.
     */
    override val state: AboutUsContract.ViewState get() = object : AboutUsContract.ViewState {
        override val title: Observable<String> get() = appVersionSubject
        override val body: Observable<String> get() = disclaimerSubject
        override val links: Observable<Pair<String, String>> get() = versionContentSubject
        override val isLoading: Observable<Boolean> get() = toggleSubject
        override val subtitle: Observable<String> get() = privacyNoticeSubject
        override val version: Observable<String> get() = privacyPolicySubject
        override val footer: Observable<String> get() = termsSubject
    }
}
