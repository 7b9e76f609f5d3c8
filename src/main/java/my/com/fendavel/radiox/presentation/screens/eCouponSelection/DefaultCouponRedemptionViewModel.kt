/*
 * Drives a coupon redemption screen. It pages coupons from eventRepository ten at a time, tracks
 * which coupon ids the user has toggled and their summed amount, and redeems the chosen ids
 * against qrCode. handleViewEvent subscribes to the view event streams. It puts those
 * subscriptions, the coupon loads and the redemption request into a fresh compositeDisposable,
 * which it returns to the caller. Data reaches the view through the subjects exposed by state, and
 * screen transitions go through output, which replays its latest value. Paging state lives in
 * cursor, endReached and coupons, which loadCoupons and the view event handlers share.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection

import app.adapters.ErrorMessageResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.models.CouponTransactionDetail
import my.com.fendavel.radiox.core.models.CouponTransactionType
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import schedulers.SchedulerProvider

/**
 * qrCode is fixed at construction and sent with each redemption request this instance makes.
 */
class DefaultCouponRedemptionViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val eventRepository: EventRepository,
    private val qrCode: String,
    private val eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(schedulerProvider),
    CouponRedemptionViewModel {

    /**
     * Paging token for the next request. Null asks for the first page, and each successful load
     * replaces it with the response's cursor.
     */
    private var cursor: Int? = null
    /**
     * Starts at false so the value!! read in loadCoupons has a value. It is true while a page
     * request is in flight.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Emits the whole accumulated coupons list, not only the latest page.
     */
    private val couponsSubject = PublishSubject.create<List<CouponModel>>()
    private val errorSubject = PublishSubject.create<String>()
    /**
     * Fires only when the first page comes back empty. The view sees it as dismissClicks.
     */
    private val noCouponsSubject = PublishSubject.create<Unit>()

    /**
     * Accumulates every page loaded since the last reset. Resume clears it, and viewCreated checks
     * whether it is empty to decide whether to fetch.
     */
    private val coupons = mutableListOf<CouponModel>()
    /**
     * Ids of the coupons the user has toggled on. Neither reset path clears it, so it outlives
     * coupon reloads.
     */
    private val selectedIds = arrayListOf<Int>()
    private val selectedIdsSubject = BehaviorSubject.create<List<Int>>()
    /**
     * Carries totalAmount as text and is exposed as statusMessage.
     */
    private val amountSubject = PublishSubject.create<String>()

    /**
     * Running sum of the selected coupons' amounts, adjusted by each toggle rather than recomputed
     * from the list.
     */
    private var totalAmount = 0

    /**
     * Set when the server returns no cursor or a load fails. It blocks further loads until
     * viewCreated or viewResumed resets it.
     */
    private var endReached = false

    // Loads the next page of coupons unless a load is running or the last page was reached.
    private fun loadCoupons() {
        // The loading flag stops overlapping requests, such as a debounced loadMore arriving while
        // the first page is still loading.
        if (!loadingSubject.value!! && !endReached) {
            loadingSubject.onNext(true)
            compositeDisposable.add(
                eventRepository.getCoupons(cursor, 10)
                    .compose(applySchedulers())
                    .doFinally {
                        // Runs on success and on error, so the guard above is released either way.
                        loadingSubject.onNext(false)
                    }
                    .subscribe({ couponResult ->

                        val inputFormatter =
                            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                        // Expiry dates arrive as UTC timestamps with milliseconds and are shown as
                        // day.month.year in the device's zone.
                        val fmt: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.ENGLISH)

                        val newCoupons = couponResult.data.map {
                            try {
                                // The zone shift can move the date. A UTC time late in the day
                                // lands on the next calendar day in a zone ahead of UTC.
                                val date = LocalDateTime.parse(it.expireDate,
                                    inputFormatter)
                                    .atZone(ZoneOffset.UTC)
                                    .withZoneSameInstant(ZoneId.systemDefault())
                                    .format(fmt)
                                it.copy(expireDate = date)
                            } catch (e: Throwable) {
                                // If parsing fails, the coupon is kept with its raw expiry string
                                // rather than dropped.
                                it
                            }
                        }

                        coupons.addAll(newCoupons)

                        // A missing cursor marks the last page.
                        if (couponResult.cursor == null) {
                            endReached = true
                        }

                        // The same mutable list instance is emitted each time.
                        couponsSubject.onNext(coupons)
                        // cursor still holds the request's cursor at this point, so null means
                        // this was the first page. A later empty page does not trigger the empty
                        // signal.
                        if (cursor == null && couponResult.data.isEmpty()) {
                            noCouponsSubject.onNext(Unit)
                        }
                        cursor = couponResult.cursor
                    },{ exception ->
                        endReached = true
                        // Every failure ends paging, so loadMore cannot retry until the view
                        // resumes or is created with no coupons cached.
                        when (exception) {
                            is RetrofitException -> {
                                errorSubject.onNext(ErrorMessageResolver.getErrorMessage(exception))
                            }
                            is NetworkException -> {
                                // A null message from either exception is sent as an empty string.
                                errorSubject.onNext(exception.statusMessage ?: "")
                            }
                            else -> {
                                errorSubject.onNext(exception.message ?: "")
                            }
                        }
                    })
            )
        }
    }

    override fun handleViewEvent(viewEvent: CouponRedemptionViewModel.CouponRedemptionViewEvents): Disposable {
        // A new container is made on each call. Requests started later by loadCoupons and submit
        // add to this field, so the returned disposable owns them too.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.viewCreated().subscribe({
                // Tracked on every creation, whether or not a request follows.
                eventAnalyticsService.trackCouponRedeemScreen()
                // The first creation resets paging and loads page one. Later ones resend the cached
                // list without a request.
                if (coupons.isEmpty()) {
                    cursor = null
                    endReached = false
                    loadCoupons()
                } else {
                    couponsSubject.onNext(coupons)
                }
                // Re-sends the current selection and total so a recreated view restores them.
                selectedIdsSubject.onNext(selectedIds)
                amountSubject.onNext(totalAmount.toString())
            }, {

            })
        )

        compositeDisposable.add(
            viewEvent.viewResumed().subscribe({
                // Each resume drops the cached pages and reloads from page one. Selections and
                // totalAmount are kept.
                coupons.clear()
                cursor = null
                endReached = false
                loadCoupons()
            })
        )

        // After the debounce window of configRepository.getLastSeenTime() milliseconds, this asks for
        // the next page. loadCoupons ignores the call while a load is running or after the end is
        // reached.
        compositeDisposable.add(
            viewEvent.loadMore().debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({ position ->
                    loadCoupons()
                })
        )

        compositeDisposable.add(
            Observable.merge(viewEvent.clickBack(), viewEvent.backButtonPresses())
                .subscribe({
                    // Both back clicks and back presses reset the output to None.
                    output.onNext(CouponRedemptionViewModel.Output.CouponRedemptionOutputNone)
                }, {

                })
        )


        compositeDisposable.add(
            viewEvent.pressCoupon().subscribe({ couponModel ->
                val isSelect = selectedIds.contains(couponModel.id)
                // A null or non-numeric amount counts as 0. For example, selecting coupons with
                // amounts "5" and "10" gives 15; pressing the "5" one again removes its id and
                // leaves 10.
                val amount = couponModel.amount?.toIntOrNull() ?: 0
                if (isSelect) {
                    // The id is removed as an element, not used as an index.
                    selectedIds.remove(couponModel.id)
                    totalAmount -= amount
                } else {
                    selectedIds.add(couponModel.id)
                    totalAmount += amount
                }
                amountSubject.onNext(totalAmount.toString())
                selectedIdsSubject.onNext(selectedIds)
            }, {})
        )


        compositeDisposable.add(
            viewEvent.clickSubmit()
                .subscribe({
                    // Snapshot taken at click time, so toggles made while the request runs do not
                    // change what is sent.
                    val ids = selectedIds.toList()
                    // The nested request goes into the same container, so disposing the returned
                    // disposable also cancels a pending redemption.
                    compositeDisposable.add(
                        eventRepository.redeemCoupons(
                            qrCode,
                            ids
                        ).compose(applySchedulers())
                            .subscribe({ redeemCouponsResult ->
                                var amount = 0
                                redeemCouponsResult.transaction.forEach {
                                    // Sums the redeemed coupons from the response rather than
                                    // using the local totalAmount. For example, amounts "5", "abc"
                                    // and null sum to 5.
                                    amount += it.coupon.amount?.toIntOrNull() ?: 0
                                }

                                // Vendor, date and title come from the first transaction only.
                                val vendor = redeemCouponsResult.transaction.firstOrNull()?.vendor
                                val vendorName = "${vendor?.bothNumber}: ${vendor?.name}"
                                val inputFormatter =
                                    DateTimeFormatter.ofPattern(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        Locale.ENGLISH
                                    )
                                val dateFormatter =
                                    DateTimeFormatter.ofPattern(
                                        "dd MMM yyyy",
                                        Locale.ENGLISH
                                    )

                                val timeFormatter =
                                    DateTimeFormatter.ofPattern(
                                        "h:mm a",
                                        Locale.ENGLISH
                                    )

                                // If there is no transaction or no createdDate, the date text is
                                // an empty string.
                                val dateTime = redeemCouponsResult.transaction
                                    .firstOrNull()?.createdDate?.let { date ->
                                        val dateTime = LocalDateTime.parse(
                                            date,
                                            inputFormatter
                                        )
                                            .atZone(ZoneOffset.UTC)
                                            .withZoneSameInstant(ZoneId.systemDefault())
                                        // Joins the local date, such as day, short month and year,
                                        // with a 12-hour time, using a middle dot.
                                        dateTime.format(dateFormatter) + " · " + dateTime.format(
                                            timeFormatter
                                        )
                                    } ?: ""

                                val couponTitle =
                                    redeemCouponsResult.transaction.firstOrNull()?.coupon?.title
                                eventAnalyticsService.trackRedeem(
                                    vendorName,
                                    amount.toString()
                                )

                                // The success path passes true here; the known-error path below
                                // passes false with no amount or date.
                                val couponStatus = CouponStatus(
                                    CouponTransactionType.Redemption,
                                    CouponTransactionDetail(
                                        couponTitle,
                                        amount,
                                        dateTime,
                                        vendorName,
                                        true,
                                        redeemCouponsResult.shouldAskSurvey
                                    )
                                )

                                // output replays this status to any view that subscribes later,
                                // until something replaces it.
                                output.onNext(
                                    CouponRedemptionViewModel.Output.CouponRedemptionOutputShowStatus(
                                        couponStatus
                                    )
                                )
                            }, { error ->
                                when (error) {
                                    is RetrofitException -> {
                                        // Retrofit failures appear as an error message, not as a
                                        // status screen.
                                        errorSubject.onNext(ErrorMessageResolver.getErrorMessage(error))
                                    }
                                    is NetworkException -> {
                                        // For a listed error code, the server's statusMessage
                                        // becomes the status title. Any other NetworkException
                                        // code falls back to CouponStatus.FAIL.
                                        if (error.errorCode in listOf(
                                                "exceed-redemption-limit",
                                                "invalid-qr",
                                                "redeem-coupon-failed",
                                                "invalid-redeemed-coupon-owner",
                                                "coupon-already-redeemed",
                                                "exceed-redemption-limit",
                                                "vendor-redemption-limit-exhausted",
                                                "user-not-found",
                                                "duplicate-coupon-redemption"
                                            )
                                        ) {
                                            val couponStatus = CouponStatus(
                                                CouponTransactionType.Redemption,
                                                CouponTransactionDetail(
                                                    error.statusMessage,
                                                    null,
                                                    null,
                                                    "",
                                                    false
                                                )
                                            )

                                            output.onNext(
                                                CouponRedemptionViewModel.Output.CouponRedemptionOutputShowStatus(
                                                    couponStatus
                                                )
                                            )
                                        } else {
                                            output.onNext(
                                                CouponRedemptionViewModel.Output.CouponRedemptionOutputShowStatus(
                                                    CouponStatus.FAIL
                                                )
                                            )
                                        }
                                    }
                                    else -> {
                                        // Any other exception type also shows FAIL.
                                        output.onNext(
                                            CouponRedemptionViewModel.Output.CouponRedemptionOutputShowStatus(
                                                CouponStatus.FAIL
                                            )
                                        )
                                    }
                                }
                            })
                    )
                }, {})
        )

        compositeDisposable.add(
            viewEvent.infoDialogDismissed().subscribe({
                // Dismissing the info dialog replaces the replayed status with None, so a view
                // that subscribes later does not show it again.
                output.onNext(CouponRedemptionViewModel.Output.CouponRedemptionOutputNone)
            })
        )
        return compositeDisposable
    }

    /**
     * Holds only the latest output, which a late subscriber receives at once.
     */
    override val output = ReplaySubject.createWithSize<CouponRedemptionViewModel.Output>(1)

    private val inputs: CouponRedemptionViewModel.CouponRedemptionFactory =
        object : CouponRedemptionViewModel.CouponRedemptionFactory {}

    /**
     * A new wrapper is built on each read, but each property returns the same underlying subject,
     * so repeated reads share one stream per property.
     */
    override val state: CouponRedemptionViewModel.CouponRedemptionViewState
        get() = object : CouponRedemptionViewModel.CouponRedemptionViewState {

            override val isLoading: Observable<Boolean>
                get() = loadingSubject

            // Emits when the first page is empty, not on a user click.
            override val dismissClicks: Observable<Unit>
                get() = noCouponsSubject

            override val error: Observable<String>
                get() = errorSubject

            override val coupons: Observable<List<CouponModel>>
                get() = couponsSubject

            // Carries coupon ids, not list positions.
            override val selectedIndices: Observable<List<Int>>
                get() = selectedIdsSubject

            override val statusMessage: Observable<String>
                get() = amountSubject
        }


}
