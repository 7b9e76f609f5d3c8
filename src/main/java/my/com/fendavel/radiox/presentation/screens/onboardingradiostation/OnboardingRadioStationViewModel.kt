/*
 * Defines the contract between the onboarding fragment and its view model. The fragment passes
 * ViewEvents streams to bindViewEvents, reads ViewState streams to render, and the screen's result
 * appears on output. ViewSubjects exposes publish subjects for icon and list selection, language
 * choices and outputs.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface OnboardingRadioStationViewModel : ScreenContract {

    val output: Observable<OnboardingRadioStationOutput>
    val viewState: ViewState
    val subjects: ViewSubjects

    interface ViewEvents : ScreenContract.Signals {
        val startEvents: Observable<Unit>
        val backClicks: Observable<Unit>
        val moreClicks: Observable<Unit>
        val stationClicks: Observable<RadioStation>
    }

    interface ViewState : ScreenContract.StateSignals {
        val iconShownEvents: Observable<Unit>
        val iconHiddenEvents: Observable<Unit>
        val stationGroups: Observable<List<RadioStreamGroup>>
    }

    sealed class OnboardingRadioStationOutput : ScreenContract.Marker {
        object Idle : OnboardingRadioStationOutput()
        object Dismissed : OnboardingRadioStationOutput()

        /**
         * Wraps another output value instead of carrying data of its own.
         */
        class Redirect(val redirectOutput: OnboardingRadioStationOutput): OnboardingRadioStationOutput()

        /**
         * Carries the chosen sort option as a string together with the selected languages.
         */
        class LanguagesSelected(val selectedSortOption: String, val selectedLanguages: List<LanguageModel>) :
            OnboardingRadioStationOutput()
    }

    interface ViewSubjects {
        val iconViewSelected: PublishSubject<Unit>
        val listViewSelected: PublishSubject<Unit>
        val languageSelections: PublishSubject<List<LanguageModel>>
        val outputSubject: PublishSubject<OnboardingRadioStationOutput>
    }

    /**
     * The returned Disposable belongs to the caller. The fragment adds it to disposeBag so the
     * view model's subscriptions end with it.
     */
    fun bindViewEvents(viewEventOnboarding: ViewEvents): Disposable
}
