/*
 * Defines the contract between the language screen and its view model. The view hands over its
 * input streams in `ViewEvents` and reads its rendering state from `ViewState`. Screen-level
 * results leave through `output` as `OutputEvent` values. `OnboardingSubjects` exposes the
 * subjects for closing the screen and moving on.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface OnboardingLanguageViewModel: ScreenContract {

    /**
     * The caller owns the returned `Disposable` and must dispose of it; the fragment does this by
     * adding it to its dispose bag.
     */
    fun bindViewEvents(viewEventOnboarding: ViewEvents) : Disposable

    val subjects: OnboardingSubjects
    val viewState: ViewState
    val output: Observable<OutputEvent>

    /**
     * Every event is a singleton object, so receivers can tell events apart by identity alone,
     * since none of them carries data.
     */
    sealed class OutputEvent: ScreenContract.Marker {
        object ShowRadioStationsEvent : OutputEvent()
        object SkipEvent : OutputEvent()
        object ConnectionRequiredEvent : OutputEvent()
        object NextEvent : OutputEvent()
        object CancelEvent : OutputEvent()
        object RetryEvent : OutputEvent()
    }

    interface ViewState: ScreenContract.StateSignals {
        val languages: Observable<List<LanguageModel>>
        val nextEnabled: Observable<Boolean>
        /**
         * Emits the mode the screen was built with, and the fragment switches its labels and
         * header visibility on that value.
         */
        val type: Observable<OnboardingLanguageCoordinator.Type>
        val loading: Observable<Boolean>
    }

    interface OnboardingSubjects {
        val closeSubject: PublishSubject<Unit>
        val nextSubject: PublishSubject<Unit>
    }

    interface ViewEvents: ScreenContract.Signals {
        fun viewStarted(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun nextClicks(): Observable<Unit>
        /**
         * Emits the tapped language each time a list row is clicked.
         */
        fun pressLanguageListItem(): Observable<LanguageModel>
    }
}
