package my.com.fendavel.radiox.presentation.screens.aboutus

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import app.navigation.Navigator

/**
 * Coordinates the About Us screen flow.
 */
class AboutUsCoordinator(
  presentationComponent: AppComponent,
  navigationManager: Navigator,
  coordinatorManager: CoordinatorManager,
  private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<AboutUsContract.Output>(
  presentationComponent,
  navigationManager,
  coordinatorManager
) {

  private lateinit var view: AboutUsFragment
  /**
   * A PublishSubject keeps no last value, so a subscriber that attaches after Dismiss never sees
   * the finish signal.
   */
  private val finishSubject = PublishSubject.create<Unit>()

  /**
   * Emit on the finish stream, then clear navigation.
   */
  private fun emitFinish() {
    // The finish signal goes out before navigation is cleared, so finished() subscribers are
    // notified first.
    finishSubject.onNext(Unit)
    clearNavigation()
  }

  /**
   * Instantiate and coordinate a [DocumentationCoordinator].
   * @param documentationModel The documentation data to be used.
   */
  private fun buildDocumentationCoordinator(documentationModel: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
    val documentationCoordinator = DocumentationCoordinator(
      presentationComponent,
      navigationManager,
      coordinatorManager,
      documentationModel
    )

    return coordinate(documentationCoordinator)
  }

  override fun start(): Coordinator<AboutUsContract.Output> {
    // Set up the view
    view = AboutUsFragmentBuilder(
      presentationComponent,
      deeplinkModel
    ).build()
    // The view must be assigned before the output subscription below and before output() is
    // called, or the lateinit access throws.
    showView(view)

    // Register output events
    view.viewModel?.output?.subscribe { output ->
      when (output) {
        AboutUsContract.Output.Dismiss -> emitFinish()
        is AboutUsContract.Output.ShowDocumentation -> buildDocumentationCoordinator(output.document)
      }
    }?.disposedBy(disposeBag)

    // Complete coordinator
    return object : Coordinator<AboutUsContract.Output> {
      /**
       * Return an observable that streams the resulting
       * values of the coordinator.
       */
      override val output: Observable<AboutUsContract.Output> get() {
        // This throws IllegalArgumentException when the fragment has no view model, so this
        // coordinator has no output stream then.
        return requireNotNull(view.viewModel?.output)
      }

      /**
       * Return an observable that emits when the coordinator
       * has finished completely.
       */
      override fun finished(): Observable<Unit> {
        return finishSubject
      }
    }
  }
}
