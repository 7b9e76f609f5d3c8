/*
 * Shows the podcast details options dialog and reports its outcome to the caller. start() builds
 * the fragment through the factory, adds it via the navigator and listens to the view model's
 * output. A Dismissed output closes the dialog and signals finished(). The returned coordinator
 * passes the same output stream through, so start must run before output is read.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator
import io.reactivex.Observable
class PodcastDetailsOptionsCoordinator(
    private val selectedSortOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections,
    private val selectedFilterOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections,
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
): BaseCoordinator<PodcastDetailsOptionsViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Assigned only in start(); reading it earlier throws.
     */
    private lateinit var view: PodcastDetailsOptionsDialogFragment

    override fun start(): Coordinator<PodcastDetailsOptionsViewModel.Output> {
        view = PodcastDetailsOptionsFragmentFactory(selectedSortOption, selectedFilterOption, presentationComponent).createFragment()
        navigationManager.addFragment(view)
        // If the fragment has no view model, nothing is subscribed here and finished() never
        // emits.
        view.viewModel?.output?.subscribe {
            if (it is PodcastDetailsOptionsViewModel.Output.Dismissed) {
                view.dismiss()
                dismissSubject.onNext(Unit)
            }
        }?.addTo(disposeBag)
        return object : Coordinator<PodcastDetailsOptionsViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return dismissSubject
            }

            override val output: Observable<PodcastDetailsOptionsViewModel.Output> get() {
                return requireNotNull(view.viewModel).output
            }
        }
    }

    /**
     * A PublishSubject keeps no past value, so only subscribers attached before the dismissal see
     * it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()
}
