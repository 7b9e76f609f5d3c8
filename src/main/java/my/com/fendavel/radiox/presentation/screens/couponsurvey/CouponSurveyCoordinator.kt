/*
 * Runs the coupon survey dialog as a coordinator. start() builds the fragment, adds it through the
 * navigator and subscribes to its presenter's output. Dismissed signals the close and clears
 * navigation. OpenWebView does the same and then starts a web view coordinator for the carried
 * URL. The returned Coordinator exposes the close signal as finished() and the presenter's output
 * as output.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.webview.WebViewCoordinator
import my.com.fendavel.radiox.presentation.screens.webview.WebViewViewModel
import app.navigation.Navigator
import io.reactivex.Observable
class CouponSurveyCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val surveyLink: String
) : BaseCoordinator<CouponSurveyViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private val tag = CouponSurveyCoordinator::class.java.simpleName

    /**
     * PublishSubject, so a subscriber to finished() sees only close signals emitted after it
     * subscribes.
     */
    private val closeSubject = PublishSubject.create<Unit>()
    /**
     * Assigned in start(); reading it before start() throws.
     */
    lateinit var view: CouponSurveyFragment

    private fun notifyClosed() {
        closeSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start(): Coordinator<CouponSurveyViewModel.Output> {
        view = CouponSurveyDialogProvider(presentationComponent, surveyLink).build()
        navigationManager.addFragment(view)

        // Connects to view outputs to transmit them outside through this coordinator
        view.presenter?.output?.subscribe { output ->
            when (output) {
                CouponSurveyViewModel.Output.Dismissed -> notifyClosed()
                is CouponSurveyViewModel.Output.OpenWebView -> {
                    // The survey dialog is closed and navigation cleared before the web view
                    // coordinator starts.
                    notifyClosed()
                    showWebView(output.url)
                }
            }
        }?.addTo(disposeBag)


        return object : Coordinator<CouponSurveyViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return closeSubject
            }

            override val output: Observable<CouponSurveyViewModel.Output> get() {
                // Read on each access; requireNotNull throws IllegalArgumentException if the
                // fragment has no presenter at that point.
                return requireNotNull(view.presenter).output
            }
        }
    }

    private fun showWebView(url: String): Coordinator<WebViewViewModel.Output> {
        val coordinator = coordinate(
            WebViewCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                url,
                false,
                false
            )
        )

        // The error callback is empty, so an error from finished() is swallowed instead of
        // reaching the default RxJava error handler.
        coordinator.finished().subscribe({
            AndroidLogger.logDebug(tag, "Receive Release Signal from WebView")
        },{}).addTo(disposeBag)

        return coordinator
    }
}
