/*
 * Runs the gamification login screen as a coordinator. start() builds the fragment with
 * alreadyLogin, shows it and returns a Coordinator. That Coordinator's finished() is the private
 * subject, and its output reads the fragment's view model. start also subscribes to the same
 * output itself. DoneEvent signals the subject and clears navigation, OpenUrlEvent goes to the
 * navigator, and OpenDocumentEvent starts a child DocumentationCoordinator. The subscription goes
 * into disposeBag, so it lasts as long as that bag. start must run before output is read, because
 * fragment is only assigned there.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginViewModel.GamificationLoginEvent
import app.navigation.Navigator

class GamificationLoginCoordinator(presentationComponent: AppComponent,
                                   navigationManager: Navigator,
                                   coordinatorManager: CoordinatorManager,
                                   private val alreadyLogin: Boolean) :
        BaseCoordinator<GamificationLoginEvent>(presentationComponent, navigationManager, coordinatorManager) {

    private val tag = GamificationLoginCoordinator::class.java.simpleName
    /**
     * Assigned only in start(). Reading output before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: GamificationLoginFragment
    /**
     * A PublishSubject does not replay, so a subscriber to finished() receives the done signal
     * only if it subscribed before notifyDone ran.
     */
    private val subject = PublishSubject.create<Unit>()

    override fun start(): Coordinator<GamificationLoginEvent> {
        fragment = GamificationLoginFragmentComponent(presentationComponent, alreadyLogin).build()
        showView(fragment)

        val coordinator = object : Coordinator<GamificationLoginEvent> {
            override fun finished(): Observable<Unit> {
                return subject
            }

            override val output: Observable<GamificationLoginEvent> get() {
                // requireNotNull throws IllegalArgumentException when no view model is set.
                return requireNotNull(fragment.viewModel).getOutput()
            }
        }

        // If the fragment has no view model, no subscription is made here and no event is handled,
        // while the output getter throws.
        val viewModel = fragment.viewModel
        viewModel?.getOutput()
                ?.subscribe { result ->
                    when (result) {
                        is GamificationLoginEvent.DoneEvent -> notifyDone()
                        is GamificationLoginEvent.OpenUrlEvent -> navigationManager.openUrl(result.url)
                        is GamificationLoginEvent.OpenDocumentEvent -> openDocumentation(result.document)
                        else -> {}
                    }
                }?.addTo(disposeBag)

        return coordinator
    }

    // -----------------------------------------------
    // INTERNAL METHODS
    // -----------------------------------------------
    private fun notifyDone() {
        // Listeners on finished() receive the signal before clearNavigation runs.
        subject.onNext(Unit)
        clearNavigation()
    }

    private fun openDocumentation(documentation: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
        // The child coordinator gets the same component, navigator and manager, plus the document
        // from the event, and is handed to the inherited coordinate.
        var coordinator = DocumentationCoordinator(presentationComponent, navigationManager, coordinatorManager, documentation)
        return coordinate(coordinator)
    }
}
