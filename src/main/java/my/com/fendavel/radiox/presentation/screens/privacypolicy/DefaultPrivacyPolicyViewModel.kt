package my.com.fendavel.radiox.presentation.screens.privacypolicy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject

import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.Input
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.LandingImageSource
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.Output
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.TextActionType
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.ViewEvent

import io.reactivex.Observable

import schedulers.SchedulerProvider

class DefaultPrivacyPolicyViewModel(
        scheduler: SchedulerProvider,
        private val configRepository: ConfigRepository
) : BaseViewModel(scheduler), PrivacyPolicyViewModel {


    /**
     * Starts with an empty string so viewData subscribers get a value at once, before any theme
     * URL arrives.
     */
    private val landingImageSubject = BehaviorSubject.createDefault("")
    /**
     * Replays only the latest Output, so a subscriber attaching after an event still receives that
     * one event.
     */
    override val output = ReplaySubject.create<Output>(1)
    private val input: Input = EmptyInput()


    override fun bind(viewEvent: ViewEvent): Disposable {
        // Every bind replaces the field with a new container. The returned Disposable is what ends
        // these bindings.
        compositeDisposable = CompositeDisposable()

        // Any position emission, whatever its value, becomes Hidden.
        compositeDisposable.add(viewEvent.position.map<Output> { Output.Hidden }.bindTo(output))
        compositeDisposable.add(viewEvent.agreeClicks().map<Output> { Output.Dismissed }.bindTo(output))
        compositeDisposable.add(viewEvent.closeClicks()
                .flatMap {
                    configRepository.getTheme().map { it.landingImageURL }.compose(applySchedulers())
                }.bindTo(landingImageSubject))
        // Overlapping text actions are not cancelled, and their documents reach output in
        // completion order.
        compositeDisposable.add(viewEvent.textActionEvents().flatMap {
            val w = when (it) {
                TextActionType.PRIVACYPOLICY -> {
                    configRepository.getAboutDocument()
                }
                TextActionType.TERMSANDCONDITIONS -> {
                    configRepository.getPrivacyPolicy()
                }
                TextActionType.PRIVACYNOTICE -> {
                    configRepository.getCopyrightDocument()
                }
                TextActionType.DISCLAIMER -> {
                    configRepository.getTermsDocument()
                }
            }.compose(applySchedulers())

            w
        }.map<Output> {
            Output.ShowDocument(it)
        }.bindTo(output))
        return compositeDisposable
    }

    override val viewData: LandingImageSource
        get() = object : LandingImageSource {
            override val landingImageURL: Observable<String>
                get() = landingImageSubject
        }

    // The screen takes no input.
    private class EmptyInput : Input


}
