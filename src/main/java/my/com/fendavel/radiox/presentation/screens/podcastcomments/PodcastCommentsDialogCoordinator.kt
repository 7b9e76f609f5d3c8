/*
 * Presents the comments dialog and turns the outputs of its view model into dismissal. start
 * creates the fragment through PodcastCommentsScreen, adds it through the navigator, and
 * subscribes to the output stream. A close or profile click then hides the keyboard, signals
 * finished and clears navigation. The returned coordinator exposes the same output stream along
 * with a finished stream that dismissDialog feeds. Callers can therefore react both to individual
 * outputs and to the dialog closing.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments

import app.adapters.AppShareHelper
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator
import io.reactivex.Observable
class PodcastCommentsDialogCoordinator(presentationComponent: AppComponent,
                                       navigationManager: Navigator,
                                       coordinatorManager: CoordinatorManager,
                                       private val playableMedia: PlayableMedia) : BaseCoordinator<PodcastCommentsViewModel.PodcastCommentsOutput>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Set in start. dismissDialog and the returned output getter both read it, so neither may run
     * before start.
     */
    private lateinit var fragment: PodcastCommentsDialogFragment

    /**
     * A PublishSubject, so only subscribers present at dismissal receive the finished signal.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    private fun dismissDialog() {
        AppShareHelper.hideSoftKeyboard(fragment)
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<PodcastCommentsViewModel.PodcastCommentsOutput> {
        // Use a presentation component to create a fragment and view model
        fragment = PodcastCommentsScreen(presentationComponent, playableMedia).createFragment()
        navigationManager.addFragment(fragment)

        // Because of the safe calls, no subscription is made if the fragment has no view model.
        // Both outputs dismiss the dialog, and the subscription is tied to disposeBag.
        fragment.viewModel?.getOutput()?.subscribe {
            if (it == PodcastCommentsViewModel.PodcastCommentsOutput.NavigateBackOutput) {
                dismissDialog()
            } else if (it == PodcastCommentsViewModel.PodcastCommentsOutput.ShowUserProfileOutput) {
                dismissDialog()
            }
        }?.addTo(disposeBag)


        // Return a coordinator that exposes the fragment's view model's output
        return object : Coordinator<PodcastCommentsViewModel.PodcastCommentsOutput> {
            // requireNotNull throws IllegalArgumentException if the fragment's view model is null
            // when output is read.
            override val output: Observable<PodcastCommentsViewModel.PodcastCommentsOutput>
                get() = requireNotNull(fragment.viewModel).getOutput()

            override fun finished(): Observable<Unit> =
                dismissSubject
        }
    }
}
