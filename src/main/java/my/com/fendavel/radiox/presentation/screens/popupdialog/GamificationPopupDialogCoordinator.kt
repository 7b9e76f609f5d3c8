/*
 * Builds and shows the gamification popup fragment, then turns its view model's Dismissed output
 * into a dismissal of that fragment. start must run before the returned Coordinator is used. It
 * sets view, adds the output subscription to disposeBag, and returns finished() and output backed
 * by this state.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import androidx.fragment.app.DialogFragment
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogViewModel.GamificationPopupDialogOutput as Output
import app.navigation.Navigator

class GamificationPopupDialogCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val popupImageUrl: String,
    private val isAccepted: Boolean
) : BaseCoordinator<Output>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Set by start; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var view: GamificationPopupDialogFragment
    /**
     * A PublishSubject, so subscribers to finished() that join after a dismissal do not see it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    companion object

    /**
     * Listeners of dismissed() are notified before dismissDialogFragment runs.
     */
    private fun onDismissed(view: DialogFragment) {
        dismissSubject.onNext(Unit)
        dismissDialogFragment(view)
    }

    override fun start(): Coordinator<Output> {
        view = GamificationPopupDialogComponent(presentationComponent, popupImageUrl, isAccepted)
            .build()

        showView(view)

        // With no view model, nothing is subscribed, so dismissed() never emits.
        view.viewModel?.output?.subscribe {
            // Only Dismissed closes the dialog; this subscriber ignores Accepted and every other
            // output.
            if (it == Output.Dismissed) {
                onDismissed(view)
            }
        }
            ?.addTo(disposeBag)

        return object : Coordinator<Output> {
            // Emits once per Dismissed output; nothing here ever completes it.
            override fun finished(): Observable<Unit> = dismissSubject
            // Throws IllegalArgumentException when output() is called if the fragment has no
            // view model.
            override val output: Observable<Output> get() = requireNotNull(view.viewModel).output
        }

    }
}
