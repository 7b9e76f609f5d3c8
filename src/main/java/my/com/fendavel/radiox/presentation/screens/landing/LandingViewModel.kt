/*
 * Defines the contract among the landing screen's fragment, view model and coordinator. The
 * fragment supplies ViewEvents through bindEvents. The coordinator feeds child-flow results in
 * through Inputs and reacts to the LandingEvent values published on output.
 */
package my.com.fendavel.radiox.presentation.screens.landing

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LandingViewModel : ScreenContract {

    val output: Observable<LandingEvent>
    val inputs: Inputs

    /**
     * The Disposable may be null; the fragment adds it to its disposeBag only when present.
     */
    fun bindEvents(viewEvent: ViewEvents): Disposable?

    sealed class LandingEvent : ScreenContract.Marker {
        object Back : LandingEvent()
        // Carries the sid; the coordinator closes the landing flow on it without reading the
        // value.
        class Sid(val sid: String) : LandingEvent()
        // The url is handed to the login/register coordinator.
        class OpenLogin(val url: String) : LandingEvent()
        object Close : LandingEvent()
        class ShowDocumentation(val document: DocumentationModel) : LandingEvent()
        // The list becomes the feature rows of the guest confirmation dialog.
        class ShowGuestConfirmation(val features: List<String>) : LandingEvent()
    }

    /**
     * Implemented by the fragment, which also supplies position and isEnabled inherited from
     * ScreenContract.Signals.
     */
    interface ViewEvents : ScreenContract.Signals {
        val userTermsClicks: Observable<Unit>
        val privacyClicks: Observable<Unit>
        val termsOfServiceClicks: Observable<Unit>
        val loginSignupClicks: Observable<Unit>
        val guestClicks: Observable<Unit>
        val screenStarted: Observable<Unit>
    }

    /**
     * Fed by the coordinator: sidSubject with the sid from the login flow, pressLoginSubject
     * from the guest dialog's login/signup button, pressContinueAsGuestSubject from its guest
     * option.
     */
    interface Inputs {
        val sidSubject: PublishSubject<String>
        val deeplinkSubject: PublishSubject<DeeplinkModel>
        val pressLoginSubject: PublishSubject<Unit>
        val pressContinueAsGuestSubject: PublishSubject<Unit>
    }
}
