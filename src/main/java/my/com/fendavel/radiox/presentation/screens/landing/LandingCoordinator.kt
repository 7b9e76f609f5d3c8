/*
 * Drives navigation for the landing screen. start builds and shows the landing fragment, keeps its
 * view model and routes each LandingEvent either to closing the flow or to opening a child screen.
 * Child flows report back through the view model's inputs: the login/register flow's sid goes to
 * sidSubject, and the guest dialog's buttons go to the press subjects. start must run before
 * showGuestConfirmation or showLoginRegister because both read viewModel. Subscriptions go into
 * disposeBag, and closeSubject backs finished() for whoever started this coordinator.
 */
package my.com.fendavel.radiox.presentation.screens.landing

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterCoordinator
import my.com.fendavel.radiox.presentation.screens.loginregister.LoginRegisterViewModel
import app.navigation.Navigator

class LandingCoordinator(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<LandingViewModel.LandingEvent>(
        presentationComponent,
        navigationManager,
        coordinatorManager
        ) {

    /**
     * Null until start assigns it; showGuestConfirmation dereferences it with !!, so calling that
     * earlier throws.
     */
    private var viewModel: LandingViewModel? = null
    /**
     * Emits once per close request; as a PublishSubject it reaches only observers of finished()
     * subscribed at that moment.
     */
    private val closeSubject: PublishSubject<Unit> = PublishSubject.create()

    companion object {
        private val TAG: String = LandingCoordinator::class.java.simpleName
    }

    private fun emitClose() {
        // The finished signal goes out before navigation is cleared.
        closeSubject.onNext(Unit)
        clearNavigation()
    }

    private fun showGuestConfirmation(userLoggedInFeatures: List<String>) {
        val dialog = GuestConfirmationDialog.newInstance(userLoggedInFeatures)

        // Either choice closes the dialog, so the view model does not have to dismiss it.
        Observable.merge(dialog.loginSignupClicks, dialog.guestClicks)
                .subscribe({ dialog.dismiss() }).addTo(disposeBag)

        // Login/signup in the dialog goes to the landing view model as a login press; the guest
        // choice goes as a continue-as-guest press.
        dialog.loginSignupClicks bindTo viewModel!!.inputs.pressLoginSubject addTo disposeBag
        dialog.guestClicks bindTo viewModel!!.inputs.pressContinueAsGuestSubject addTo disposeBag

        navigationManager.showDialog(dialog)
    }

    private fun showDocumentation(documentModel: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
        // start ignores the returned child coordinator; its lifetime is left to coordinate.
        return coordinate(
                DocumentationCoordinator(
                        presentationComponent,
                        navigationManager,
                        coordinatorManager,
                        documentModel
                )
        )
    }

    private fun showLoginRegister(url: String): Coordinator<LoginRegisterViewModel.Output> {
        val coordinator = coordinate(
                LoginRegisterCoordinator(
                        presentationComponent,
                        navigationManager,
                        coordinatorManager,
                        url
                )
        )

        // Only ReceivedSid is acted on; other outputs are ignored and errors are dropped by the
        // empty handler.
        coordinator.output.subscribe({
            when (it) {
                is LoginRegisterViewModel.Output.ReceivedSid -> {
                    viewModel?.inputs!!.sidSubject.onNext(it.sid)
                }
                else -> {}
            }
        }, {}) addTo disposeBag

        return coordinator
    }

    override fun start(): Coordinator<LandingViewModel.LandingEvent> {
        val view = LandingFragmentBuilder(presentationComponent, deeplinkModel).build()
        showView(view)

        this.viewModel = view.viewModel

        // Close, Back and Sid all end the flow the same way; the sid value itself is not read
        // here.
        viewModel?.output?.subscribe({
            when (it) {
                is LandingViewModel.LandingEvent.Close -> emitClose()
                is LandingViewModel.LandingEvent.Back -> emitClose()
                is LandingViewModel.LandingEvent.Sid -> emitClose()
                is LandingViewModel.LandingEvent.OpenLogin -> showLoginRegister(it.url)
                is LandingViewModel.LandingEvent.ShowGuestConfirmation -> {
                    showGuestConfirmation(it.features)
                }
                is LandingViewModel.LandingEvent.ShowDocumentation -> {
                    showDocumentation(it.document)
                }
            }
        })?.addTo(disposeBag)

        return object : Coordinator<LandingViewModel.LandingEvent> {

            override fun finished(): Observable<Unit> =
                closeSubject

            override val output: Observable<LandingViewModel.LandingEvent>
                get() = requireNotNull(view.viewModel).output

        }
    }
}
