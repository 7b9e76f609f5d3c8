/*
 * Declares the interface between the about-us screen and its presentation logic. The view supplies
 * its click, load, back and toggle streams as ViewEvents through bindEvents. The screen logic then
 * pushes text into the ViewState streams and emits Output markers, either to open a documentation
 * screen or to leave the screen.
 */
package my.com.fendavel.radiox.presentation.screens.aboutus

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface AboutUsContract : ScreenContract {

    /**
     * Output is sealed, so a `when` over it that covers ShowDocumentation and Dismiss is
     * exhaustive without an else branch.
     */
    sealed class Output : ScreenContract.Marker {
        class ShowDocumentation(
            val document: DocumentationModel
        ) : Output()

        object Dismiss : Output()
    }

    interface ViewState : ScreenContract.StateSignals {
        val title: Observable<String>
        val body: Observable<String>
        val links: Observable<Pair<String, String>>
        val subtitle: Observable<String>
        val version: Observable<String>
        val footer: Observable<String>
    }

    interface ViewEvents : ScreenContract.Signals {
        fun onPrivacyNoticeClicks(): Observable<Unit>
        fun onBackClicks(): Observable<Unit>
        fun onGeneralTermsClicks(): Observable<Unit>
        fun viewLoaded(): Observable<Unit>
        fun onPrivacyPolicyClicks(): Observable<Unit>
        fun onWebsiteDisclaimerClicks(): Observable<Unit>
        fun backPresses(): Observable<Long>
        fun toggleEvents(): Observable<Boolean>
    }

    val state: ViewState
    val output: Observable<Output>
    /**
     * Wires the given view streams to the screen logic; the caller owns the returned Disposable
     * and must dispose it to stop those subscriptions.
     */
    fun bindEvents(viewEvent: ViewEvents): Disposable
}
