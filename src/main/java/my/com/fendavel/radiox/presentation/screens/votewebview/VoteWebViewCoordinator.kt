/*
 * Shows the voting web view for the given VotingData and ends the flow when its view model emits
 * Dismiss. start() builds and shows the fragment, and keeps a subscription to the view model's
 * output in disposeBag. It returns a Coordinator whose finished stream is closeSubject and whose
 * output is read from the fragment's view model. finishVoting signals closeSubject first and then
 * clears navigation.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class VoteWebViewCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    data: VotingData
) : BaseCoordinator<VoteWebViewViewModel.VoteWebViewOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    companion object {
        private val LOG_TAG = VoteWebViewCoordinator::class.java.simpleName
    }
    private val votingData = data
    /**
     * Emits once for each Dismiss handled, and is exposed as finished() on the Coordinator that
     * start returns.
     */
    private val closeSubject = PublishSubject.create<Unit>()

    private fun finishVoting() {
        // Listeners on finished() are notified before clearNavigation runs.
        closeSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<VoteWebViewViewModel.VoteWebViewOutput> {
        val fragment = VoteWebViewFragmentComponent(
            presentationComponent,
            votingData
        ).build()
        showView(fragment)

        // If viewModel is null, the safe calls skip the subscription, and no Dismiss can then
        // reach finishVoting.
        fragment.viewModel?.output
            ?.subscribe {
                when(it) {
                    // Dismiss is the only output handled here, and it ends the flow through
                    // finishVoting.
                    VoteWebViewViewModel.VoteWebViewOutput.Dismiss -> {
                        finishVoting()
                    }
                }
            }
            ?.addTo(disposeBag)

        return object  : Coordinator<VoteWebViewViewModel.VoteWebViewOutput> {
            override fun finished(): Observable<Unit> =
                closeSubject
            // The getter runs on each access. Unlike the safe calls above, it throws
            // IllegalArgumentException if viewModel is null.
            override val output: Observable<VoteWebViewViewModel.VoteWebViewOutput>
                get() = requireNotNull(fragment.viewModel).output
        }
    }

}
