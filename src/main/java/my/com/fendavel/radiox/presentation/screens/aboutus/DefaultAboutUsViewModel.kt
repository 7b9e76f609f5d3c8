package my.com.fendavel.radiox.presentation.screens.aboutus

import environment.EnvironmentService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind2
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
     * ReplaySubject.create(1) sets only an initial capacity hint, so every output sent so far is
     * replayed to each new subscriber.
     */
    private val output: ReplaySubject<AboutUsContract.Output> = ReplaySubject.create(1)

    /**
     * Publish subjects deliver only later emissions, so the view must subscribe to the state
     * before viewLoaded fires or it misses the titles and version.
     */
    private val versionContentSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    private val toggleSubject: io.reactivex.subjects.a<Boolean> = io.reactivex.subjects.a.c1()

    private val privacyNoticeSubject: PublishSubject<String> = PublishSubject.create()
    private val privacyPolicySubject: PublishSubject<String> = PublishSubject.create()
    private val disclaimerSubject: PublishSubject<String> = PublishSubject.create()
    private val termsSubject: PublishSubject<String> = PublishSubject.create()
    private val appVersionSubject: PublishSubject<String> = PublishSubject.create()

    // Opens the document a pending deeplink points to, then clears the pending navigation.
    private fun handleDeeplink() {
        // Nothing is fetched unless a deeplink is pending.
        if (!deeplinkModel.shouldNavigate){
            return
        }

        val observable = when {
            deeplinkModel.isPrivacyNoticeAboutUsSetting() -> {
                configRepository.getCopyrightDocument()
            }
            deeplinkModel.isPrivacyPolicyAboutUsSetting() -> {
                configRepository.aboutDocument
            }
            deeplinkModel.isWebsiteDisclaimerAboutUsSetting() -> {
                configRepository.termsDocument
            }
            deeplinkModel.isTnCAboutUsSetting() -> {
                configRepository.privacyPolicy
            }
            else -> null
        }

        observable?.let {
            // The pending flag is cleared only once a non-empty document reaches this handler. If
            // none arrives, the deeplink stays pending and is retried on the next load.
            compositeDisposable.c(it.r(applySchedulers<DocumentationModel>())
                .M { t -> t != DocumentationModel.EMPTY_MODEL }
                .F0({ doc ->
                    deeplinkModel.shouldNavigate = false
                    output.onNext(AboutUsContract.Output.ShowDocumentation(doc))
                }) { /*Nothing*/ })
        } ?: kotlin.run {
            deeplinkModel.shouldNavigate = false
        }
    }

    override fun bindEvents(viewEvent: AboutUsContract.ViewEvents): Disposable {
        // Each binding gets a new container, returned below so the caller can dispose of this
        // binding's subscriptions.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.c(
            Observable.merge(viewEvent.pressBack(),
                viewEvent.navigateBack()).f0 { AboutUsContract.Output.Dismiss }
                .bind2(output)
        )

        compositeDisposable.c(
            viewEvent.privacyNoticeClicked()
                .N { configRepository.getCopyrightDocument().r(applySchedulers<DocumentationModel>()) }
                .f0 { AboutUsContract.Output.ShowDocumentation(it) }
                .bind2(output)
        )

        compositeDisposable.c(
            viewEvent.privacyPolicyClicked()
                .N { configRepository.aboutDocument.r(applySchedulers<DocumentationModel>()) }
                .f0 { AboutUsContract.Output.ShowDocumentation(it) }
                .bind2(output)
        )

        compositeDisposable.c(
            viewEvent.websiteDisclaimerClicked()
                .N { configRepository.termsDocument.r(applySchedulers<DocumentationModel>()) }
                .f0 { AboutUsContract.Output.ShowDocumentation(it) }
                .bind2(output)
        )

        compositeDisposable.c(
            viewEvent.termsClicked()
                .N { configRepository.privacyPolicy.r(applySchedulers<DocumentationModel>()) }
                .f0 { AboutUsContract.Output.ShowDocumentation(it) }
                .bind2(output)
        )

        compositeDisposable.c(viewEvent.viewLoaded()
            .N { configRepository.appVersion }
            .F0({
                val environment = environmentService.environment
                // For example, versionName "2.1.0" and buildNumber 45 give "2.1.0(45)", paired
                // with the app version content.
                versionContentSubject.onNext("${environment.versionName}(${environment.buildNumber})" to it.content)
                // This runs after the version content is pushed and again on each app version
                // emission. It does nothing once the flag has been cleared.
                handleDeeplink()
                analyticsService.trackScreenEnter("About Us")
            }, { /*Nothing*/ }))

        // Each document title is loaded by its own subscription to viewLoaded, so one slow
        // document does not hold back the others.
        compositeDisposable.c(viewEvent.viewLoaded()
            .N { configRepository.getCopyrightDocument() }
            .f0 { it.title }
            .bind2(privacyNoticeSubject)
        )

        compositeDisposable.c(viewEvent.viewLoaded()
            .N { configRepository.aboutDocument }
            .f0 { it.title }
            .bind2(privacyPolicySubject)
        )

        compositeDisposable.c(viewEvent.viewLoaded()
            .N { configRepository.termsDocument }
            .f0 { it.title }
            .bind2(disclaimerSubject)
        )

        compositeDisposable.c(viewEvent.viewLoaded()
            .N { configRepository.privacyPolicy }
            .f0 { it.title }
            .bind2(termsSubject)
        )

        compositeDisposable.c(viewEvent.viewLoaded()
            .N { configRepository.appVersion }
            .f0 { it.title }
            .bind2(appVersionSubject)
        )

        compositeDisposable.c(viewEvent.toggleChanged()
            .F0({
                toggleSubject.onNext(it)
            }, { /*Nothing*/ }))

        return compositeDisposable
    }

    /**
     * A new state object is built on each call, but every getter returns the same shared subjects.
     */
    override fun getState() = object : AboutUsContract.ViewState {
        override fun getTitle(): Observable<String> = appVersionSubject
        override fun getBody(): Observable<String> = disclaimerSubject
        override fun getLinks(): Observable<Pair<String, String>> = versionContentSubject
        override fun isLoading2(): Observable<Boolean> = toggleSubject
        override fun getSubtitle(): Observable<String> = privacyNoticeSubject
        override fun getVersion(): Observable<String> = privacyPolicySubject
        override fun getFooter(): Observable<String> = termsSubject
    }

    override fun getOutput(): ReplaySubject<AboutUsContract.Output> = output
}
