/*
 * Turns a privacy-policy screen's view events into ViewState values and a landing image URL, using
 * the config repository as its data source. bind subscribes to the event streams. It sends state
 * changes into a single replayed output and stores the theme's image URL in a subject that
 * viewData exposes. Until bind runs, output carries nothing and the image stream carries only its
 * start value. The caller must dispose the returned Disposable to end the subscriptions.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject

import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.Input
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.ViewData
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.ViewState
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.TextActionType
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.ViewEvents

import io.reactivex.Observable

import schedulers.SchedulerProvider

class DefaultPrivacyPolicyViewModel(
        scheduler: SchedulerProvider,
        private val configRepository: ConfigRepository
) : BaseViewModel(scheduler), PrivacyPolicyViewModel {


    /**
     * Starts with an empty string, so a subscriber to landingImageURL gets a value at once, before
     * any theme has loaded; each fetched theme later replaces it.
     */
    private val landingImageSubject = BehaviorSubject.createDefault<String?>("")
    /**
     * Holds only the latest state, so a subscriber that arrives after an emission, such as the
     * coordinator, still receives it.
     */
    override val output = ReplaySubject.createWithSize<ViewState>(1)
    private val input: Input = EmptyInput()


    override fun bind(viewEvent: ViewEvents): Disposable {
        // Each bind gets a new container, and the four subscriptions below all go into it, so
        // disposing the return value stops them together.
        compositeDisposable = CompositeDisposable()

        // Any position event resets the screen to Empty; the position value itself is ignored.
        compositeDisposable.add(viewEvent.position.map<ViewState> { ViewState.Empty }.bindTo(output))
        compositeDisposable.add(viewEvent.agreeClicks().map<ViewState> { ViewState.Loading }.bindTo(output))
        // Every appearance fetches the theme again; flatMap keeps earlier fetches running, so with
        // overlapping appearances the subject ends up holding whichever result arrives last.
        compositeDisposable.add(viewEvent.viewAppears()
                .flatMap {
                    configRepository.getTheme().map { it.landingImageURL }.compose(applySchedulers())
                }.bindTo(landingImageSubject))
        compositeDisposable.add(viewEvent.textActionEvents().flatMap {
            // This when is used as an expression, so it must cover every TextActionType; each
            // action maps to exactly one document request.
            when (it) {
                TextActionType.PRIVACYPOLICY -> {
                    configRepository.getPrivacyPolicy()
                }
                TextActionType.TERMSANDCONDITIONS -> {
                    configRepository.getTermsDocument()
                }
                TextActionType.PRIVACYNOTICE -> {
                    configRepository.getAboutDocument()
                }
                TextActionType.DISCLAIMER -> {
                    configRepository.getHelpDocument()
                }
            }.compose(applySchedulers())
        }.map<ViewState> {
            // Overlapping requests are not cancelled, so two quick taps yield two Loaded states,
            // in the order the requests complete.
            ViewState.Loaded(it)
        }.bindTo(output))
        return compositeDisposable
    }

    override val viewData: ViewData
        get() = object : ViewData {
            override val isLoading: Observable<Boolean>
                get() = Observable.just(false)
            override val landingImageURL: Observable<String?>
                get() = landingImageSubject
        }

    // The screen takes no input.
    private class EmptyInput : Input


}
