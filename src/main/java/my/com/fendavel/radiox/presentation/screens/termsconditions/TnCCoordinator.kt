/*
 * Shows the terms-and-conditions screen and turns its view model's output into navigation. start
 * builds the fragment, shows it and subscribes to the output through disposeBag. A close request
 * emits on dismissSubject and then clears navigation. A documentation request passes a new
 * DocumentationCoordinator to coordinate. The caller gets back a handle whose output is that same
 * view model stream and whose finished() fires on the close.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger as Logger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCViewModel.TnCOutput
import app.navigation.Navigator

class TnCCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<TnCOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    /**
     * A PublishSubject keeps no history, so only finished() subscribers attached before the close
     * request receive it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()
    private val tag = TnCCoordinator::class.java.simpleName


    override fun start(): Coordinator<TnCOutput> {
        val fragment = TnCFragmentBuilder(presentationComponent).build()
        showView(fragment)
        // If the fragment has no view model, nothing is subscribed and no output is handled.
        // OpenUrlRequest and BackRequest reach the empty else branch and are ignored here.
        fragment.viewModel?.output?.subscribe(
            { item ->
                when (item) {
                    TnCOutput.CloseRequest -> dismiss()
                    is TnCOutput.OpenDocumentationRequest -> openDocumentation(
                        item.document
                    )
                    else -> {
                    }
                }
            },
            { error -> Logger.logError(tag, error.stackTraceToString()) }
        )?.addTo(disposeBag)
        return ((TnCScreenHandle(fragment, this)))
    }

    private fun dismiss() {
        // finished() subscribers are notified before clearNavigation runs.
        dismissSubject.onNext(Unit)
        clearNavigation()
    }




    private fun openDocumentation(documentation: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
        return coordinate(
            DocumentationCoordinator(
                this@TnCCoordinator.presentationComponent,
                navigationManager,
                coordinatorManager,
                documentation
            )
        )
    }

    private class TnCScreenHandle(
        private val fragment: TermsAndConditionsFragment,
        private val coordinator: TnCCoordinator
    ) : Coordinator<TnCOutput> {
        /**
         * requireNotNull throws IllegalArgumentException when the fragment has no view model,
         * unlike the null-safe subscription in start.
         */
        override val output: Observable<TnCOutput> get() = requireNotNull(fragment.viewModel).output
        override fun finished(): Observable<Unit> = coordinator.dismissSubject

    }
}
