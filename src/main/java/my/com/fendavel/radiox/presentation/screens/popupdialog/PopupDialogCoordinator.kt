/*
 * Runs a voting popup: start builds the dialog from VotingData, shows it, and sends each view
 * model output to the matching action. OpenInWebView opens a child vote web view, OpenInBrowser
 * opens the CTA URL in a Custom Tab, and Dismissed signals close and dismisses the dialog. The
 * view field is set in start and read by the helpers, so start must run before any of them. The
 * coordinator that start returns reports completion through closeSignal, which emits only on
 * dismissal.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import coordinator.Coordinator
import coordinator.CoordinatorManager
import customtabs.CustomTabsLauncher
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewCoordinator
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewViewModel
import app.navigation.Navigator

class PopupDialogCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val data: VotingData
) : BaseCoordinator<PopupDialogViewModel.PopupDialogOutput>(
        presentationComponent,
        navigationManager,
        coordinatorManager
) {

    /**
     * Assigned in start; openCtaUrl and the returned output getter both read it and would fail
     * before start has run.
     */
    lateinit var view: PopupDialogFragment

    /**
     * Exposed as finished(); it emits once for each Dismissed output.
     */
    private val closeSignal = PublishSubject.create<Unit>()

    private fun dismissView(view: DialogFragment) {
        // The close signal goes out before the dialog is dismissed, so subscribers hear of it
        // first.
        closeSignal.onNext(Unit)
        dismissDialogFragment(view)
    }

    private fun openCtaUrl(votingData: VotingData) {
        val intentBuilder = CustomTabsIntent.Builder()
        val customTabsIntent = intentBuilder.build()
        val url = Uri.parse(votingData.ctaUrl)

        // If the Custom Tab cannot be launched, the fallback opens the vote web view for the same
        // data, and its two arguments are ignored.
        CustomTabsLauncher.launch(view.activity, customTabsIntent, url) { _, _ ->

            showVoteWebView(votingData)
        }
    }

    private fun showVoteWebView(votingData: VotingData) : Coordinator<VoteWebViewViewModel.VoteWebViewOutput> {
        val coordinator = this.coordinate(
                VoteWebViewCoordinator(
                        presentationComponent,
                        navigationManager,
                        coordinatorManager,
                        votingData
                )
        )

        // The child's completion is only logged; this coordinator does not finish when the web
        // view does.
        coordinator.finished().subscribe({
            AndroidLogger.logDebug(TAG, "Receive Release Signal from VoteWebView")
        }, {}).addTo(disposeBag)

        return coordinator
    }

    override fun start(): Coordinator<PopupDialogViewModel.PopupDialogOutput> {
        view = PopupDialogComponent(presentationComponent, data).build()

        super.showView(view)

        // If the view model is null, no output is routed; the subscription is disposed with this
        // coordinator's bag.
        view.viewModel?.output?.subscribe { output ->
            when (output) {
                is PopupDialogViewModel.PopupDialogOutput.OpenInWebView -> {

                    showVoteWebView(data)
                }

                is PopupDialogViewModel.PopupDialogOutput.OpenInBrowser -> {

                    openCtaUrl(data)
                }

                PopupDialogViewModel.PopupDialogOutput.Dismissed -> {

                    dismissView(view as DialogFragment)
                }
            }
        }?.addTo(disposeBag)

        return object : Coordinator<PopupDialogViewModel.PopupDialogOutput> {
            override fun finished(): Observable<Unit> =
                closeSignal

            override val output: Observable<PopupDialogViewModel.PopupDialogOutput>
                get() = requireNotNull(view.viewModel).output
        }
    }

    companion object {
        private val TAG = PopupDialogCoordinator::class.java.simpleName
    }
}
