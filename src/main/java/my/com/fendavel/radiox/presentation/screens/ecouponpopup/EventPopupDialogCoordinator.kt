package my.com.fendavel.radiox.presentation.screens.ecouponpopup

import androidx.fragment.app.DialogFragment
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class EventPopupDialogCoordinator(
    private val dismissSubject: PublishSubject<Unit>
) : BaseCoordinator<EventPopupDialogViewModel.EventPopupDialogAction>(dismissSubject) {

    companion object {
        /**
         * Lets the Start1 handler reach the private notifyAndDismiss.
         */
        internal fun dismissFragment(coordinator: EventPopupDialogCoordinator, view: DialogFragment) =
            coordinator.notifyAndDismiss(view)
    }

    private fun notifyAndDismiss(view: DialogFragment) {
        // The subject handed to the base coordinator is signalled before the fragment is acted on.
        dismissSubject.onNext(Unit)
        showDialogFragment(view)
    }

    fun getFragment(): EventPopupDialogFragment = showFragmentAndGetParams()

    override fun start() {
        showFragment<EventPopupDialogFragment> {
            viewModel = DefaultEventPopupDialogViewModel(
            ).also { viewModel ->
                viewModel.action.subscribe { action ->
                    if (action == EventPopupDialogViewModel.EventPopupDialogAction.Dismiss) {
                        notifyAndDismiss(getFragment())
                    } else if (action == EventPopupDialogViewModel.EventPopupDialogAction.Confirm) {
                        notifyAndDismiss(getFragment())
                    }
                }.addTo(compositeDisposable)
            }
        }
    }
}
