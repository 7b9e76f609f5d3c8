/*
 * Coordinates the lucky draw submission result screen. start builds the fragment with the given
 * result, adds it through the navigator and subscribes to its view model's output. Both DoneOutput
 * and TryAgainOutput call dismiss, which signals finished and then clears navigation. The returned
 * Coordinator exposes that finished signal and the view model's output, and it depends on start
 * having assigned view first.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.logging.AndroidLogger
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class LuckyDrawSubmissionResultCoordinator(presentationComponent: AppComponent, navigationManager: Navigator, coordinatorManager: CoordinatorManager, private val result: LuckyDrawUserSubmissionResult): BaseCoordinator<LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput>(presentationComponent, navigationManager, coordinatorManager) {
    lateinit var view: LuckyDrawSubmissionResultFragment

    private val dismissSubject = PublishSubject.create<Unit>()

    private val TAG  = LuckyDrawSubmissionResultCoordinator::class.java.simpleName

    /**
     * Emitting before clearNavigation lets observers of finished react while the navigation is
     * still in place.
     */
    private fun dismiss() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput> {
        // The returned object's output getter reads view, so view must be assigned here or that
        // getter throws for an uninitialized lateinit.
        view = LuckyDrawSubmissionResultInjector(presentationComponent, result).build()
        navigationManager.addFragment(view)

        // When viewModel is null, nothing is subscribed, so no output can lead to dismiss.
        view.viewModel.let { screen ->
            screen?.getOutput()
                ?.subscribe({ output ->
                    when(output) {
                        LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput.DoneOutput ->{
                            dismiss()
                        }

                        LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput.TryAgainOutput ->{
                            dismiss()
                        }
                    }
                },{
                    // Errors are only logged, with the class's simple name and the full stack
                    // trace, and the stream does not dismiss the screen.
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                })?.addTo(disposeBag)
        }

        return object : Coordinator<LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput> {
            override fun finished(): Observable<Unit> {
                // dismissSubject is a PublishSubject, so a subscriber that arrives after dismiss
                // has run misses the signal.
                return dismissSubject
            }

            override val output: Observable<LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput> get() {
                // requireNotNull throws if the view model is null, and the replay subject hands a
                // new subscriber the latest output.
                return requireNotNull(view.viewModel).getOutput()
            }
        }
    }
}
