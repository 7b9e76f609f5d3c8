/*
 * Turns coupon survey view events into outputs. Position events and close clicks become Dismissed.
 * Go clicks record an analytics event and become OpenWebView with the survey URL. All outputs go
 * into a ReplaySubject that keeps only the latest value for late subscribers.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultCouponSurveyViewModel(
    scheduler: SchedulerProvider,
    private val surveyUrl: String,
    val eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(scheduler), CouponSurveyViewModel {
    /**
     * With a replay size of 1, a new subscriber gets only the most recent output. For example,
     * after Dismissed then OpenWebView, it receives only OpenWebView.
     */
    override val output: ReplaySubject<CouponSurveyViewModel.Output> = ReplaySubject.create(1)
    private val navigator: CouponSurveyViewModel.Navigator = DefaultCouponSurveyNavigator()

    override fun createDependencies(): CouponSurveyViewModel.Dependencies {
        return DefaultCouponSurveyDependencies()
    }

    override fun bindEvents(viewEvent: CouponSurveyViewModel.CouponSurveyViewEvents): Disposable {
        // Each bind stores a fresh CompositeDisposable and returns it, so the caller controls
        // disposal of both subscriptions.
        compositeDisposable = CompositeDisposable()
        // merge<Any> lets the Long position stream and the Unit click stream combine before both
        // map to Dismissed.
        compositeDisposable.add(Observable.merge<Any>(viewEvent.position, viewEvent.closeClicks)
            .map { CouponSurveyViewModel.Output.Dismissed }
            .bindTo(output)
        )
        compositeDisposable.add(
            viewEvent.goClicks
                .map {
                    // Tracking runs inside map, so each go click is tracked once, just before its
                    // OpenWebView is emitted.
                    eventAnalyticsService.trackShortSurveyClick()
                    CouponSurveyViewModel.Output.OpenWebView(surveyUrl)
                }
                .bindTo(output)
        )
        return compositeDisposable
    }

    /**
     * Both classes add no members to the interfaces they implement.
     */
    class DefaultCouponSurveyDependencies : CouponSurveyViewModel.Dependencies

    class DefaultCouponSurveyNavigator : CouponSurveyViewModel.Navigator
}
