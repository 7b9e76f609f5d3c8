/*
 * Shows the age-verification dialog and routes each output of its view model. Each output first
 * dismisses the dialog and emits on dismissSubject. For ShowDocument it then starts a
 * DocumentationCoordinator, and that coordinator's Dismissed output shows the same dialog instance
 * again. start must run before the returned coordinator's output is read, since it assigns the
 * lateinit view.
 */
package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

import androidx.fragment.app.DialogFragment
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogCoordinator
import app.navigation.Navigator
import io.reactivex.Observable
class AgeVerificationPopupDialogCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<AgeVerificationPopupDialogViewModel.ViewModelOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    companion object {
        private val TAG = PopupDialogCoordinator::class.java.simpleName
    }

    /**
     * A PublishSubject, so subscribers to finished() only receive dismissals that happen after
     * they subscribe.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Emits before hiding the fragment, so finished() subscribers are notified first.
     */
    private fun dismiss(fragment: DialogFragment) {
        dismissSubject.onNext(Unit)
        dismissDialogFragment(fragment)
    }

    private fun showDocumentation(documentation: DocumentationModel): Coordinator<DocumentationViewModel.Output> {

        val documentationCoordinator =
            coordinate(
                DocumentationCoordinator(
                    presentationComponent,
                    navigationManager,
                    coordinatorManager,
                    documentation
                )
            )

        // The subscription goes into disposeBag; errors are passed to handleOnError instead of
        // being thrown.
        documentationCoordinator.output.subscribe({
            when (it) {
                DocumentationViewModel.Output.Dismissed -> showView(view)
            }
        }, ::handleOnError).addTo(disposeBag)

        return documentationCoordinator
    }

    /**
     * Reading this before start assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var view : AgeVerificationPopupDialogFragment

    override fun start(): Coordinator<AgeVerificationPopupDialogViewModel.ViewModelOutput> {

        view = AgeVerificationPopupDialogModule(presentationComponent).build()
        showView(view)

        // If viewModel is null, the safe calls skip the subscription entirely and the dialog's
        // outputs are never handled.
        view.viewModel?.output?.
            subscribe {
                when (it) {
                    AgeVerificationPopupDialogViewModel.ViewModelOutput.Dismissed -> {
                             dismiss(view)
                    }
                    is  AgeVerificationPopupDialogViewModel.ViewModelOutput.ShowDocument -> {
                        // The dialog is hidden while the documentation screen is shown, and it
                        // comes back when that screen emits Dismissed.
                        dismiss(view)
                        showDocumentation(it.document)
                    }
                    is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess -> {
                        dismiss(view)
                    }
                }
            }?.addTo(disposeBag)

        return object : Coordinator<AgeVerificationPopupDialogViewModel.ViewModelOutput> {
            // Emits on every dismissal, including the one before a document is shown, even though
            // the dialog reappears afterwards.
            override fun finished(): Observable<Unit> = dismissSubject
            // Being a getter, this re-reads view.viewModel on each access and throws
            // IllegalArgumentException if it is null.
            override val output: Observable<AgeVerificationPopupDialogViewModel.ViewModelOutput> get() = requireNotNull(view.viewModel).output
        }
    }
}
