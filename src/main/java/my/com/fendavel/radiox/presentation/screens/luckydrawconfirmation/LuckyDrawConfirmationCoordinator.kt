/*
 * Launches the lucky-draw confirmation screen and reports when it ends. start builds the fragment
 * through LuckyDrawConfirmationModule, adds it with the navigator, and listens to its view model's
 * output. Every output, submitted or idle, signals finished() and then clears navigation. The
 * returned Coordinator forwards that same output to the caller.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation

import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput.IdleOutput
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput.SubmissionOutput
import io.reactivex.Observable
import app.di.AppComponent as PresentationComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.navigation.Navigator
import app.logging.AndroidLogger

class LuckyDrawConfirmationCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val userInfo: LuckyDrawUserInfo
) : BaseCoordinator<LuckyDrawConfirmationOutput>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Assigned only in start(); reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: LuckyDrawConfirmationFragment

    /**
     * No replay: a finished() subscriber attached after complete() misses that signal.
     */
    private val completions = PublishSubject.create<Unit>()

    private val logTag = LuckyDrawConfirmationCoordinator::class.java.simpleName

    private fun complete() {
        // Completion is emitted before clearNavigation runs, so finished() listeners are notified
        // first.
        completions.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<LuckyDrawConfirmationOutput> {
        val confirmationModule = LuckyDrawConfirmationModule(presentationComponent, userInfo)
        view = confirmationModule.build()

        navigationManager.addFragment(view)

        // If viewModel is null here, the safe calls skip subscribing and nothing here calls
        // complete(); otherwise the subscription is held in disposeBag.
        view.viewModel?.output?.subscribe({ result ->
            when (result) {
                is SubmissionOutput -> {
                    // Both branches end the flow the same way; the SubmissionOutput result itself
                    // is not inspected here.
                    complete()
                }
                IdleOutput -> {
                    complete()
                }
            }
        }, { e -> AndroidLogger.logError(javaClass.simpleName, e.stackTraceToString()) })?.addTo(disposeBag)

        return object : Coordinator<LuckyDrawConfirmationOutput> {
            override fun finished(): Observable<Unit> = completions

            override val output: Observable<LuckyDrawConfirmationOutput> get() {
                // This is read again on each access; requireNotNull throws
                // IllegalArgumentException when viewModel is null, and the view model's size-1
                // replay hands late subscribers its last output.
                return requireNotNull(view.viewModel).output
            }
        }
    }
}
