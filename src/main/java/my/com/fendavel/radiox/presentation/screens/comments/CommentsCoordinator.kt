/*
 * Shows the comments screen for one url and ends this flow when the user goes back. start builds
 * and shows the fragment, then subscribes to its view model's output and keeps that subscription
 * in disposeBag. A Back output closes the flow. The returned Coordinator exposes closeSubject as
 * finished and passes through the view model's output.
 */
package my.com.fendavel.radiox.presentation.screens.comments

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class CommentsCoordinator (
    presentationComponent: AppComponent
    , navigationManager: Navigator
    , coordinatorManager: CoordinatorManager
    , private val url: String
    ): BaseCoordinator<CommentsViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    companion object{
        private val TAG = CommentsCoordinator::class.java.simpleName
    }

    /**
     * A PublishSubject keeps no past values, so a caller must subscribe to finished() before Back
     * arrives or it misses the close signal.
     */
    private val closeSubject: PublishSubject<Unit> = PublishSubject.create()

    private fun closeCoordinator() {
        // The signal is emitted before navigation is cleared, so finished() subscribers react
        // while navigation is still in place.
        closeSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<CommentsViewModel.Output> {

        val commentsScreen = CommentsScreen(presentationComponent, url)
        val commentsFragment = commentsScreen.build()

        showView(commentsFragment)

        commentsFragment.viewModel?.output
            ?.subscribe { event -> when(event){
                CommentsViewModel.Output.Back -> closeCoordinator()
            }}
            ?.addTo(disposeBag)

        val coordinator = object: Coordinator<CommentsViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return closeSubject
            }

            override val output: Observable<CommentsViewModel.Output> get() {
                return commentsFragment.viewModel?.output ?: throw IllegalArgumentException("Required value was null.")
            }
        }

        return coordinator
    }
}
