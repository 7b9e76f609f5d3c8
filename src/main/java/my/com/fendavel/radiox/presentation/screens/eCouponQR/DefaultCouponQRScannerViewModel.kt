/*
 * Implements the scanner contract with RxJava. bind subscribes to the view streams and, for each
 * scanned code, asks the repository for its QR type. Vendor codes navigate to redemption, coupon
 * codes go through checkEventUserInfo, and any other type emits finished. checkEventUserInfo
 * either routes to registration or claims the coupons and reports a status. Results go to the
 * output subject or to the error and finished subjects, and every subscription, nested ones
 * included, is added to the composite that bind creates and returns.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR

import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerViewModel.Input
import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerViewModel.Output
import app.adapters.ErrorMessageResolver
import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.models.CouponTransactionDetail
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultCouponQRScannerViewModel(
        scheduler: SchedulerProvider,
        private val eventRepository: EventRepository,
        private val eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(scheduler), CouponQRScannerViewModel {

    /**
     * create(1) only sets an initial capacity hint, so the buffer is not bounded: every Output
     * emitted is replayed to each later subscriber.
     */
    override val output = ReplaySubject.create<Output>(1)

    private val input: Input = EmptyInput()

    /**
     * PublishSubjects replay nothing, so an error or finished signal sent before the view
     * subscribes is lost.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()
    private val finishSubject = PublishSubject.create<Unit>()
    private val errorSubject = PublishSubject.create<String>()

    /**
     * Each read builds a new wrapper object, but every wrapper exposes the same two subjects.
     */
    override val events: CouponQRScannerViewModel.CouponQRScannerEvents
        get() = object : CouponQRScannerViewModel.CouponQRScannerEvents {
            override val error: Observable<String>
                get() = errorSubject
            override val finished: Observable<Unit>
                get() = finishSubject
        }

    @SuppressLint("CheckResult")
    private fun checkEventUserInfo(qrCode: String) {
        // Only called from inside bind's scan handling, after bind has set compositeDisposable, so
        // the add goes into the current composite.
        compositeDisposable.add(eventRepository.getEventUserInfo()
                .compose(applySchedulers())
                .subscribe({
                    // Compared with ==, so EventUserInfo's equals decides; a match with the empty
                    // sentinel sends the scanned code to registration instead of claiming.
                    if (it == EventUserInfo.EMPTY_OBJECT) {
                        //Show user registration page
                        output.onNext(Output.NavigateToUserRegistration(qrCode))
                    } else {
                        // The claim request is nested inside the user-info result, so it starts
                        // only after a non-empty user is found.
                        compositeDisposable.add(eventRepository
                                .getCoupons(qrCode)
                                .compose(applySchedulers())
                                .subscribe({
                                    // Sums coupon amounts as integers, counting null or
                                    // non-numeric text as 0: amounts "10", null, "x", "5" give 15,
                                    // and an empty list gives 0.
                                    var amount = 0
                                    it.forEach {
                                        amount = amount.plus(it.amount?.toIntOrNull() ?: 0)
                                    }
                                    // copy builds a new status from the SUCCESS_CLAIM template
                                    // with the summed amount, leaving the shared template itself
                                    // unchanged.
                                    val status = CouponStatus.SUCCESS_CLAIM.copy(detail =
                                    CouponTransactionDetail(amount = amount, successful = true))
                                    output.onNext(Output.ShowCouponStatus(status))
                                }, {
                                    when (it) {
                                        is RetrofitException -> {
                                            errorSubject.onNext(ErrorMessageResolver.getErrorMessage(it))
                                        }
                                        is NetworkException -> {
                                            // These four codes show the server's status message,
                                            // or an empty message when it is null.
                                            if (it.errorCode == "exceed-claim-limit" ||
                                                    it.errorCode == "invalid-qr" ||
                                                    it.errorCode == "claimable-coupon-finished" ||
                                                    it.errorCode == "claim-coupon-failed") {
                                                output.onNext(Output.ShowError(it.statusMessage ?: ""))

                                            }else if (it.errorCode == "user-not-found"){
                                                // A user-not-found error from the claim also routes
                                                // to registration with the same code.
                                                output.onNext(Output.NavigateToUserRegistration(qrCode))
                                            } else {
                                                // Any other network error code shows the generic
                                                // FAIL status.
                                                output.onNext(Output.ShowCouponStatus(CouponStatus.FAIL))
                                            }
                                        }
                                        else -> {
                                            // Errors other than the two known exception types get
                                            // a fixed English message.
                                            errorSubject.onNext("Something went wrong")
                                        }
                                    }
                                }))
                    }
                }, {
                    //Show error component
                    output.onNext(Output.ShowCouponStatus(CouponStatus.FAIL))
                }))
    }

    @SuppressLint("CheckResult")
    override fun bind(viewEvent: CouponQRScannerViewModel.ViewEvent): Disposable {
        // A fresh composite is made on each bind call; nested subscriptions and checkEventUserInfo
        // add to whichever composite is current when they run.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.closeClicks.subscribe {
            // Close clicks only record the scan-screen analytics call and emit no output.
            eventAnalyticsService.trackQrScanScreen()
        })

        compositeDisposable.add(viewEvent.qrCodeScanned
                .subscribe({ qrCode ->
                    compositeDisposable.add(eventRepository.getQrType(qrCode)
                            .compose(applySchedulers())
                            .subscribe({
                                // The type string decides the route; anything other than vendor or
                                // coupon ends the screen through finished.
                                if (it.type == "vendor") {
                                    output.onNext(Output.NavigateToCouponRedeem(qrCode))
                                } else if (it.type == "coupon") {
                                    checkEventUserInfo(qrCode)
                                } else {
                                    finishSubject.onNext(Unit)
                                }
                            }, {
                                when (it) {
                                    is RetrofitException -> {
                                        errorSubject.onNext(ErrorMessageResolver.getErrorMessage(it))
                                    }
                                    is NetworkException -> {
                                        // Every NetworkException from the type lookup ends the
                                        // screen through finished, whatever its error code.
                                        if(it.errorCode == "invalid-qr"){
                                            finishSubject.onNext(Unit)
                                        }else{
                                            finishSubject.onNext(Unit)
                                        }
                                    }
                                    else -> {
                                        errorSubject.onNext("Something went wrong")
                                    }
                                }
                            }))
                }, {

                }))

        // Emissions from backClicks and from viewEvent.position are merged and each becomes a
        // NavigateBack on output.
        compositeDisposable.add(Observable.merge(viewEvent.backClicks, viewEvent.position).map { Output.NavigateBack }.bindTo(output))

        // The caller owns this composite; disposing it cancels the view subscriptions and any
        // repository calls already added to it.
        return compositeDisposable
    }

    /**
     * Stateless marker type whose only instance is held in input.
     */
    class EmptyInput : CouponQRScannerViewModel.Input
}
