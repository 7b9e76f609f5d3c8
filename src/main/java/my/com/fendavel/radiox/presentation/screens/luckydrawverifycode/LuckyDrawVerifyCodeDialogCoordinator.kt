/*
 * Shows the verify-code dialog and closes it when the dialog's view model reports either Verified
 * or Dismissed. start builds the fragment, adds it through the navigator and subscribes to the
 * presenter's output under disposeBag. Either output triggers dismissInternal, which signals
 * finished() and then clears navigation. The returned Coordinator exposes that close signal and
 * forwards the presenter's output.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class LuckyDrawVerifyCodeDialogCoordinator(presentationComponent: AppComponent,
                                    navigationManager: Navigator,
                                    coordinatorManager: CoordinatorManager) :
    BaseCoordinator<LuckyDrawVerifyCodeDialogViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {
    lateinit var view: LuckyDrawVerifyCodeDialogFragment
    private val closeSubject = PublishSubject.create<Unit>()

    private fun dismissInternal() {
        // The finished signal goes out before navigation is cleared; closeSubject does not replay,
        // so a caller must subscribe to finished() before the dialog closes.
        closeSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<LuckyDrawVerifyCodeDialogViewModel.Output> {
        val builder = LuckyDrawVerifyCodeFragmentProvider(presentationComponent)

        view = builder.build()

        navigationManager.addFragment(view)

        // If the fragment has no presenter, no subscription is made here.
        view.presenter?.output
                ?.subscribe {
                    if (it == LuckyDrawVerifyCodeDialogViewModel.Output.Verified) {
                        dismissInternal()
                    }
                    else if (it == LuckyDrawVerifyCodeDialogViewModel.Output.Dismissed) {
                        dismissInternal()
                    }
                }
                ?.addTo(disposeBag)

        return object : Coordinator<LuckyDrawVerifyCodeDialogViewModel.Output> {
            override fun finished(): Observable<Unit> = closeSubject

            override val output: Observable<LuckyDrawVerifyCodeDialogViewModel.Output> get() {
                // Throws IllegalArgumentException if the presenter is null when output is read.
                return requireNotNull(view.presenter).output
            }
        }
    }
}
