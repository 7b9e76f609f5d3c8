/*
 * Shows the privacy policy screen with a shared-element transition and reacts to its view model's
 * states. start builds the fragment, navigates to it, then subscribes to the view model output. A
 * Loaded state opens a documentation coordinator, while Empty and Loading both end the flow. The
 * returned Coordinator reports that end through dismissSubject and passes the view model's output
 * on.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy

import android.widget.ImageView

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.logging.AndroidLogger
import app.navigation.Navigator

import io.reactivex.subjects.PublishSubject

import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel.ViewState

import io.reactivex.Observable

import io.reactivex.functions.Consumer

class PrivacyPolicyCoordinator(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        private val landingImageView: ImageView?
) : BaseCoordinator<ViewState>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * PublishSubject replays nothing, so only subscribers present when finishFlow runs see the
     * finished signal.
     */
    private val dismissSubject = PublishSubject.create<Unit>()


    private fun finishFlow() {
        // Signals finished() before navigation is cleared.
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun createDocumentCoordinator(document: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
        // Each Loaded state creates a new DocumentationCoordinator for its document.
        return coordinate(DocumentationCoordinator(presentationComponent, navigationManager, coordinatorManager, document))
    }

    override fun start(): Coordinator<ViewState> {
        val provider = PrivacyPolicyFragmentProvider(presentationComponent)
        val platform = provider.build()

        // landingImageView must be non-null here, or !! throws before any navigation happens.
        val platformTransition = mapOf(Pair("landingImage", landingImageView!!))
        navigateWithSharedElements(platform, platformTransition)

        // If the fragment has no view model, the safe calls skip the subscription and no state
        // reaches this coordinator. Because output replays one state, a state emitted earlier is
        // still delivered.
        platform.viewModel?.output?.subscribe(Consumer<ViewState> {
            when {
                it == ViewState.Empty -> finishFlow()
                it is ViewState.Loaded -> createDocumentCoordinator(it.document)
                // Empty and Loading both end the flow; only a Loaded state keeps it open.
                it == ViewState.Loading -> finishFlow()
            }
        }, Consumer<Throwable> {
            // Errors are only logged; after onError the stream ends, so no later states are
            // handled.
            AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
        })?.addTo(disposeBag)

        return object : Coordinator<ViewState> {
            override fun finished(): Observable<Unit> =
                dismissSubject
            override val output: Observable<ViewState>
                get() = requireNotNull(platform.viewModel).output
        }
    }
}
