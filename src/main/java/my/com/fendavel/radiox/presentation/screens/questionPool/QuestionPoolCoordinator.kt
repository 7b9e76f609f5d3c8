/*
 * Runs the question pool screen. start builds and shows the fragment, then subscribes to its view
 * model's output. A Dismissed event ends the flow; an OpenTermsAndConditions event starts a child
 * coordinator for terms and conditions on top. Ending the flow emits on finishSubject, which the
 * parent sees through finished(), and then clears navigation. Subscriptions go into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolViewModel.QuestionPoolOutput
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCCoordinator
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCViewModel
import app.navigation.Navigator

class QuestionPoolCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) :
    BaseCoordinator<QuestionPoolOutput>(presentationComponent, navigationManager, coordinatorManager) {


    /**
     * A PublishSubject does not replay, so a parent must subscribe to finished() before Dismissed
     * arrives or it misses the signal.
     */
    private val finishSubject = PublishSubject.create<Unit>()
    private val tag = QuestionPoolCoordinator::class.java.simpleName

    //========================================================================================
    // Navigator commands and helpers
    //========================================================================================

    private fun finish() {
        // The finish signal is sent before navigation is cleared, so observers are told while the
        // screen's navigation still exists.
        finishSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * Runs the terms coordinator as a child through coordinate. Its returned coordinator is not
     * used here.
     */
    private fun openTermsAndConditions(): Coordinator<TnCViewModel.TnCOutput> =
        coordinate(TnCCoordinator(presentationComponent, navigationManager, coordinatorManager))

    override fun start(): Coordinator<QuestionPoolOutput> {
        val fragment = QuestionPoolFragmentBuilder(presentationComponent).build()
        showView(fragment)

        // With no view model, no events are handled. After an error the stream ends, so later
        // outputs are not handled either.
        fragment.viewModel?.output?.let { output ->
            output.subscribe(
                { event ->
                    when (event) {
                        QuestionPoolOutput.Dismissed -> {
                            finish()
                        }
                        QuestionPoolOutput.OpenTermsAndConditions -> {
                            // Opening terms and conditions does not finish this screen.
                            // Back and OpenUrl are ignored here.
                            openTermsAndConditions()
                        }
                        else -> {
                        }
                    }
                },
                { throwable ->
                    AndroidLogger.logError(javaClass.simpleName, throwable.stackTraceToString())
                }
            )?.addTo(disposeBag)
        }
        // The returned output reads the fragment's view model on each access. requireNotNull
        // throws if that view model is null.
        return object : Coordinator<QuestionPoolOutput> {

            override val output: Observable<QuestionPoolOutput> get() {
                return requireNotNull(fragment.viewModel).output
            }

            override fun finished(): Observable<Unit> {
                return finishSubject
            }
        }
    }
}
