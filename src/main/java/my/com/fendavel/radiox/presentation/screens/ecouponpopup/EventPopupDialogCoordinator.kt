/*
 * Builds and shows the event popup and reports when it closes. start creates the view model from
 * the component's scheduler and tracker, hands it to the fragment made at construction, then shows
 * that fragment. Each Dismiss or Confirm from the view model emits on dismissSubject and then
 * dismisses the fragment. Callers read actions from output and the close signal from finished.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponpopup

import androidx.fragment.app.DialogFragment
import app.di.AppComponent
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class EventPopupDialogCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val dismissSubject: PublishSubject<Unit>,
    private val imageUrl: String
) : BaseCoordinator<EventPopupDialogViewModel.EventPopupDialogAction>(presentationComponent, navigationManager, coordinatorManager) {

    companion object {
        internal fun dismissFragment(coordinator: EventPopupDialogCoordinator, view: DialogFragment) =
            coordinator.notifyAndDismiss(view)
    }

    /**
     * Emits before dismissing, so finished() subscribers hear of the close before the fragment is
     * dismissed.
     */
    private fun notifyAndDismiss(view: DialogFragment) {
        dismissSubject.onNext(Unit)
        dismissDialogFragment(view)
    }

    /**
     * Created once with the coordinator, so getFragment and every dismiss refer to the same
     * instance.
     */
    private val fragment = EventPopupDialogFragment()

    fun getFragment(): EventPopupDialogFragment = fragment

    override fun start(): Coordinator<EventPopupDialogViewModel.EventPopupDialogAction> {
        val popupViewModel = DefaultEventPopupDialogViewModel(
            presentationComponent.provider, presentationComponent.screenEventTracker, imageUrl)
        fragment.apply {
            // The view model is set before showView, because the fragment's onStart binds nothing
            // while viewModel is null.
            viewModel = popupViewModel.also { viewModel ->
                viewModel.action.subscribe { action ->
                    if (action == EventPopupDialogViewModel.EventPopupDialogAction.Dismiss) {
                        notifyAndDismiss(getFragment())
                    } else if (action == EventPopupDialogViewModel.EventPopupDialogAction.Confirm) {
                        notifyAndDismiss(getFragment())
                    }
                }.addTo(this@EventPopupDialogCoordinator.disposeBag)
            }
        }
        showView(fragment)
        return object : Coordinator<EventPopupDialogViewModel.EventPopupDialogAction> {
            override val output: Observable<EventPopupDialogViewModel.EventPopupDialogAction> get() = popupViewModel.action
            // dismissSubject is a PublishSubject and replays nothing, so only subscribers attached
            // before the popup closes receive the Unit.
            override fun finished(): Observable<Unit> = dismissSubject
        }
    }
}
