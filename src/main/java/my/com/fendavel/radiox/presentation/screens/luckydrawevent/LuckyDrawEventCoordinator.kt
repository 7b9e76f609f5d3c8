/*
 * Starts the lucky-draw event screen and reports when it is done. start() builds the fragment
 * through LuckyDrawEventModule. It subscribes to the view model's output only to turn an error or
 * completion into one Unit followed by completion on subject. It then returns a coordinator whose
 * finished() is that subject and whose output reads the view model's output each time it is
 * accessed. If viewModel is null, no subscription is made and finished() never emits.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel.LuckyDrawEventResult
import app.navigation.Navigator

class LuckyDrawEventCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<LuckyDrawEventResult>(presentationComponent, navigationManager, coordinatorManager) {
  lateinit var view: LuckyDrawEventFragment
  /**
   * A PublishSubject does not replay, so a subscriber to finished() that arrives after the signal
   * gets only the completion, not the Unit.
   */
  private val subject = PublishSubject.create<Unit>()
  private val TAG = LuckyDrawEventCoordinator::class.java.simpleName

  override fun start(): Coordinator<LuckyDrawEventResult> {
    view = LuckyDrawEventModule(presentationComponent)
        .build()

      // This subscription ignores values, logs errors and signals finished() when output ends;
      // results() subscribes to output on its own.
      view.viewModel?.output
          ?.subscribe({
          }, {
              AndroidLogger.logError(
                  this::class.java.simpleName,
                  it.stackTraceToString()
              )
              // An error ends the screen exactly as completion does: the error is logged, then one
              // Unit is emitted and the subject completes.
              subject.onNext(Unit)
              subject.onComplete()
          }, {
              subject.onNext(Unit)
              subject.onComplete()
          })
          ?.addTo(disposeBag)

    return object : Coordinator<LuckyDrawEventResult> {

      override fun finished(): Observable<Unit> {
        return subject
      }

      override val output: Observable<LuckyDrawEventResult> get() {
        // requireNotNull throws IllegalArgumentException if the fragment has no view model when
        // output is read.
        return requireNotNull(view.viewModel).output
      }
    }
  }
}
