/*
 * Starts the web screen. It builds the fragment from the url and flags, adds it to navigation and
 * reacts to its view model's outputs. NavigateBack signals dismissSubject and clears navigation.
 * Share hands the url to shareText. The returned coordinator exposes dismissSubject as finished
 * and forwards the view model's output. The output subscription lives in the coordinator's dispose
 * bag.
 */
package my.com.fendavel.radiox.presentation.screens.webview

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class WebViewCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val url: String,
    private val canShare: Boolean,
    private val isSupportDarkMode: Boolean
) : BaseCoordinator<WebViewViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    companion object {
        private val TAG = WebViewCoordinator::class.java.simpleName
    }

    private val dismissSubject = PublishSubject.create<Unit>()
    override fun start(): Coordinator<WebViewViewModel.Output> = WebViewFragmentFactory(presentationComponent, url, canShare, isSupportDarkMode).createFragment().apply {
        navigationManager.addFragment(this)
    }.apply {
        // With no view model, no subscription is made and nothing is added to the bag.
        viewModel?.output?.subscribe { effect ->
            when (effect) {
                // Share hands the url to shareText with an empty first argument; other outputs are
                // ignored.
                WebViewViewModel.Output.NavigateBack -> dismissAndClear()
                is WebViewViewModel.Output.Share -> shareText("", effect.url)
                else -> {}
            }
        }?.disposedBy(this@WebViewCoordinator.disposeBag)
    }.let {
        object : Coordinator<WebViewViewModel.Output> {
            override fun finished() = dismissSubject
            /**
             * Read on each access; requireNotNull throws IllegalArgumentException if the fragment
             * has no view model at that moment.
             */
            override val output get() = requireNotNull(it.viewModel).output
        }
    }

    /**
     * Subscribers to finished are notified first, and navigation is cleared after.
     */
    private fun dismissAndClear() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }
}
