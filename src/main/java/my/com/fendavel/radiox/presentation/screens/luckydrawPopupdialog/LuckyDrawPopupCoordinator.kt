/*
 * Opens the lucky draw popup as a dialog and closes it when its view model emits Dismiss. start
 * must run before output is read, because it assigns the lateinit view. Closing first signals
 * finished() through closeSubject and then dismisses the dialog fragment.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog

import androidx.fragment.app.DialogFragment
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class LuckyDrawPopupCoordinator(presentationComponent: AppComponent, navigationManager: Navigator,
                                coordinatorManager: CoordinatorManager, private val popupImageUrl: String)
    : BaseCoordinator<LuckyDrawPopupViewModel.ViewModelOutput>(
        presentationComponent,
        navigationManager,
        coordinatorManager
    ) {
    private val closeSubject = PublishSubject.create<Unit>()
    override fun start(): Coordinator<LuckyDrawPopupViewModel.ViewModelOutput> {
        view = LuckyDrawPopupBuilder(presentationComponent, popupImageUrl).build()
        showView(view)
        // Outputs other than Dismiss, such as Tracked, are ignored here but stay visible to
        // callers through the returned output.
        view.viewModel?.output
                ?.subscribe({
                    if (it == LuckyDrawPopupViewModel.ViewModelOutput.Dismiss) {
                        closeView(view)
                    }
                })
                ?.disposedBy(disposeBag)


        return object : Coordinator<LuckyDrawPopupViewModel.ViewModelOutput> {
            override fun finished(): Observable<Unit> = closeSubject
            override val output: Observable<LuckyDrawPopupViewModel.ViewModelOutput> get() =
                    requireNotNull(view.viewModel).output
        }
    }

    private fun closeView(view: DialogFragment) {
        // The finish signal goes out before the dismissal, and closeSubject is a PublishSubject,
        // so only subscribers already attached to finished() receive it.
        closeSubject.onNext(Unit)
        dismissDialogFragment(view)
    }

    lateinit var view: LuckyDrawPopupFragment
}
