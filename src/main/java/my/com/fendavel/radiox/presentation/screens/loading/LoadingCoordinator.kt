/*
 * Builds the loading screen, makes it the root fragment and turns the actions from its view model
 * into navigation. Start and Proceed signal completion through finished() and clear navigation,
 * Skip calls rateApp, and ShowPrivacyPolicy starts a child PrivacyPolicyCoordinator whose view
 * states are passed back into the view model's privacy subjects. The view is a lateinit field set
 * in start(), so start() must run before the privacy policy flow or the returned output is used.
 * All subscriptions are added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.loading

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyCoordinator
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyViewModel
import app.di.AppComponent
import app.logging.AndroidLogger
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager

class LoadingCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<LoadingViewModel.LoadingAction>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Backs finished(). Because it is a PublishSubject, an observer that subscribes after Start or
     * Proceed has fired misses that emission.
     */
    private val outputSubject = PublishSubject.create<Unit>()
    private lateinit var view: LoadingFragment

    /**
     * Observers of finished() are notified before navigation is cleared.
     */
    private fun completeLoading() {
        outputSubject.onNext(Unit)
        clearNavigation()
    }

    private fun navigateToNext() {
        navigationManager.rateApp()
    }

    /**
     * Shares the loading screen's background image view with the child coordinator.
     */
    private fun gotoPrivacyPolicy(): Coordinator<PrivacyPolicyViewModel.ViewState> {
        val coordinator = coordinate(
            PrivacyPolicyCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                view.getBackgroundImageView()
            )
        )
        // A Loading state counts as acceptance and an Empty state as declining. Other states are
        // ignored, and if the view model is null nothing is sent.
        coordinator.output.subscribe(
            { viewState ->
                if (viewState is PrivacyPolicyViewModel.ViewState.Loading) {
                    view.viewModel?.subjects?.privacyAccepted?.onNext(Unit)
                } else if (viewState is PrivacyPolicyViewModel.ViewState.Empty) {
                    view.viewModel?.subjects?.privacyDeclined?.onNext(Unit)
                }
            },
            // Errors from the privacy policy flow are ignored
            { }
        ).addTo(disposeBag)
        return coordinator
    }

    override fun start(): Coordinator<LoadingViewModel.LoadingAction> {
        val fragmentBuilder = LoadingFragmentBuilder(presentationComponent)
        view = fragmentBuilder.build()
        // A failed root fragment change is only logged, and the view model subscription below is
        // still set up.
        try {
            navigationManager.setRootFragment(view)
        } catch (exp: IllegalStateException) {
            AndroidLogger.logError(LoadingCoordinator::class.java.simpleName, exp.stackTraceToString())
        }
        // If the view model is null, no action is handled at all.
        view.viewModel?.output
            ?.subscribe({ output ->
                when (output) {
                    // Start and Proceed both end loading; Cancel triggers nothing here.
                    LoadingViewModel.LoadingAction.Start -> { completeLoading() }
                    LoadingViewModel.LoadingAction.Skip -> { navigateToNext() }
                    LoadingViewModel.LoadingAction.Proceed -> { completeLoading() }
                    LoadingViewModel.LoadingAction.ShowPrivacyPolicy -> { gotoPrivacyPolicy() }
                    LoadingViewModel.LoadingAction.Cancel -> { }
                }
            }, { throwable ->
                AndroidLogger.logError(javaClass.simpleName, throwable.stackTraceToString())
            }
            )
            ?.addTo(disposeBag)
        return object : Coordinator<LoadingViewModel.LoadingAction> {
            override fun finished(): Observable<Unit> =
                outputSubject
            // The getter reads the view model on each access and throws IllegalArgumentException
            // if it is null.
            override val output: Observable<LoadingViewModel.LoadingAction>
                get() = requireNotNull(view.viewModel).output
        }
    }

    companion object {
        private val TAG = LoadingCoordinator::class.java.simpleName
    }
}
