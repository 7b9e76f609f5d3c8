/*
 * Shows the documentation screen and turns its view model's Dismissed output into coordinator
 * completion. start builds and displays the fragment, subscribes to the view model output, and on
 * dismissal signals finished observers before clearing navigation.
 */
package my.com.fendavel.radiox.presentation.screens.documentation

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class DocumentationCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val documentation: DocumentationModel
) : BaseCoordinator<DocumentationViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * A PublishSubject, so only observers subscribed to finished() before dismissal are notified.
     */
    private val backSubject = PublishSubject.create<Unit>()

    private fun dismissDocumentation() {
        backSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<DocumentationViewModel.Output> {

        val fragment = DocumentationScreen(
            presentationComponent,
            documentation
        ).build()
        showView(fragment)

        // If the view model is null here, the safe calls skip subscribing and dismissal is never
        // handled; the subscription lives in disposeBag.
        fragment.viewModel?.output?.subscribe({
            if (it == DocumentationViewModel.Output.Dismissed) {
                dismissDocumentation()
            }
        }, {
            // no-op
        })?.addTo(disposeBag)

        return object : Coordinator<DocumentationViewModel.Output> {
            override val output: Observable<DocumentationViewModel.Output> get() {
                // Read on each access, and throws if the fragment's view model is null by then.
                return requireNotNull(fragment.viewModel).output
            }

            override fun finished(): Observable<Unit> {
                return backSubject
            }
        }
    }
}
