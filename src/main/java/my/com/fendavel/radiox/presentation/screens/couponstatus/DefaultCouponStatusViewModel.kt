/*
 * Turns one fixed coupon status into what the dialog draws and which result it reports. set
 * subscribes to the fragment's three event streams. On each start signal it records analytics for
 * a successful claim or redemption, then pushes the status into statusSubject, which
 * createDependencies exposes for rendering. Done clicks and back presses both map to Confirmed
 * when detail.shouldAskSurvey is true, and to Dismissed otherwise; the result feeds output, which
 * the coordinator watches.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.models.CouponTransactionType
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultCouponStatusViewModel(
    scheduler: SchedulerProvider,
    private val couponStatus: CouponStatus,
    private val eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(scheduler), CouponStatusViewModel {

    /**
     * Replays the last result, so a subscriber that reads output after a click still receives that
     * click's outcome.
     */
    override val output = ReplaySubject.create<CouponStatusViewModel.Output>(1)
    private val input: CouponStatusViewModel.Inputs =
        object : CouponStatusViewModel.Inputs {}
    /**
     * Stays empty until the first start signal, then holds the status for any later subscriber.
     */
    private val statusSubject = BehaviorSubject.create<CouponStatus>()

    override fun set(viewEvent: CouponStatusViewModel.CouponStatusViewEvents): Disposable {
        // A new container for each set call, returned so that the caller owns its disposal.
        compositeDisposable = CompositeDisposable()

        // Fired when the dialog starts: records analytics and publishes the status to display
        compositeDisposable.add(
            viewEvent.screenStarted()
                .subscribe({
                    when {
                        couponStatus.type == CouponTransactionType.Claim -> {
                            couponStatus.detail?.apply {
                                if (successful == true) {
                                    eventAnalyticsService.trackECouponSuccessScreen()
                                    // A null amount is tracked as an empty string.
                                    eventAnalyticsService.trackCouponView(amount?.toString() ?: "")
                                }
                            }
                        }
                        couponStatus.type == CouponTransactionType.Redemption -> {
                            couponStatus.detail?.apply {
                                if (successful == true) {
                                    eventAnalyticsService.trackRedeemSuccess(
                                        vendorInfo,
                                        amount?.toString() ?: ""
                                    )
                                }
                            }
                        }
                    }

                    // Published on every start, for every type including Fail, and only after the
                    // analytics calls above.
                    statusSubject.onNext(couponStatus)
                }, {
                    //no-op
                })
        )

        compositeDisposable.add(
            viewEvent.doneClicks()
                .map {
                    couponStatus.detail?.apply {
                        // The labelled return leaves the map lambda from inside apply; a detail
                        // with shouldAskSurvey true yields Confirmed.
                        return@map if (this.shouldAskSurvey)
                            CouponStatusViewModel.Output.Confirmed
                        else CouponStatusViewModel.Output.Dismissed
                    }
                    // Reached only when detail is null.
                    return@map CouponStatusViewModel.Output.Dismissed
                }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.backPresses()
                .map {
                    couponStatus.detail?.apply {
                        // Same mapping as for done clicks, so back and done are interchangeable
                        // for the coordinator.
                        return@map if (this.shouldAskSurvey)
                            CouponStatusViewModel.Output.Confirmed
                        else CouponStatusViewModel.Output.Dismissed
                    }
                    return@map CouponStatusViewModel.Output.Dismissed
                }
                .bindTo(output)
        )

        return compositeDisposable
    }

    /**
     * Each call returns a new wrapper, but every wrapper reads the same statusSubject.
     */
    override fun createDependencies(): CouponStatusViewModel.CouponStatusDependencies =
        object :
            CouponStatusViewModel.CouponStatusDependencies {
            override val couponStatus: Observable<CouponStatus>
                get() = statusSubject
        }
}
