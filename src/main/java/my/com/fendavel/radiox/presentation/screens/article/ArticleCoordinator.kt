/*
 * Shows the article fragment and routes its view model's outputs: Back dismisses the screen,
 * OpenUrl goes to the navigator, and Share goes to shareText. The Coordinator returned by start()
 * exposes dismissSubject as its finished signal and passes through the fragment view model's
 * output stream.
 */
package my.com.fendavel.radiox.presentation.screens.article

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

/**
 * Coordinator for the article screen
 */
class ArticleCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val feed: NotificationModel
) : BaseCoordinator<ArticleViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    companion object {
        private val TAG = ArticleCoordinator::class.java.simpleName
    }

    /**
     * A PublishSubject, so only observers subscribed to finished() before Back arrives are
     * notified.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Emits on finished() first and clears navigation second.
     */
    private fun dismissScreen() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun openUrl(shareUrl: String) {
        navigationManager.openUrl(shareUrl)
    }

    override fun start(): Coordinator<ArticleViewModel.Output> {

        val fragment = ArticleFragmentBuilder(presentationComponent, feed).build()
        showView(fragment)

        // The subscription exists only if the view model is already set here. It is disposed with
        // disposeBag.
        fragment.viewModel?.getOutput()?.subscribe {
            when (it) {
                ArticleViewModel.Output.Back -> dismissScreen()
                is ArticleViewModel.Output.OpenUrl -> openUrl(it.url)
                is ArticleViewModel.Output.Share -> shareText(it.message, it.url)
            }
        }?.addTo(disposeBag)

        return object : Coordinator<ArticleViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return dismissSubject
            }

            override val output: Observable<ArticleViewModel.Output> get() {
                // Reading output throws IllegalArgumentException if the fragment has no view model
                // at that moment.
                return requireNotNull(fragment.viewModel).getOutput()
            }

        }
    }

}
