/*
 * Loads coupon history page by page from EventRepository, turns each record into a display-ready
 * CouponHistoryModel and keeps the growing list for the screen. Every paging path in bindEvents
 * ends in fetchCouponHistory, which is gated by the loading flag and endReached. Paging state
 * lives in cursor, endReached, coupons and loadDisposable, and reload or retry reset all of it
 * before fetching again. Pressing an item only maps it to a navigation output and leaves paging
 * state alone.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting

import app.adapters.ErrorMessageResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.CouponHistoryModel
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
import java.util.Locale
import java.util.concurrent.TimeUnit

class DefaultCouponHistoryListingViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val eventRepository: EventRepository,
    private val eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(scheduler), CouponHistoryListingViewModel {

    /**
     * Set when the server returns no next cursor or a request fails; while it is true,
     * fetchCouponHistory does nothing until reload or retry clears it.
     */
    private var endReached = false
    private var cursor: Int? = null
    /**
     * Holds the latest page request so that reload and retry can cancel it.
     */
    private var loadDisposable: Disposable? = null
    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val couponHistorySubject = PublishSubject.create<List<CouponHistoryModel>>()
    private val errorSubject = PublishSubject.create<String>()

    private val retrySubject = PublishSubject.create<Unit>()

    override val output: ReplaySubject<CouponHistoryListingViewModel.Output> =
        ReplaySubject.create(1)

    override val actions: CouponHistoryListingViewModel.Refresher = object :
        CouponHistoryListingViewModel.Refresher {
        override val retry: PublishSubject<Unit>
            get() = retrySubject
    }

    /**
     * Each loaded page is appended here and the whole list is re-emitted, so subscribers get every
     * page so far, not just the newest one.
     */
    private var coupons = mutableListOf<CouponHistoryModel>()

    override fun bindEvents(viewEvent: CouponHistoryListingViewModel.Inputs): Disposable {
        // Replaced on each bind; page requests are added to it too, so disposing the returned
        // value also cancels loads in flight.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.loadEvents()
                .subscribe({
                    eventAnalyticsService.trackCouponHistoryScreen()
                    // When pages are already cached, the list is re-emitted instead of fetched
                    // again, because couponHistorySubject keeps no last value and a new subscriber
                    // would otherwise see nothing.
                    if (coupons.isEmpty()) {
                        cursor = null
                        endReached = false
                        fetchCouponHistory()
                    } else {
                        couponHistorySubject.onNext(coupons)
                    }
                }, {
                })
        )

        // Rebuilds the detail as a redemption from fields already on the row, joining date and
        // time as "<date> · <time>"; no request is made.
        compositeDisposable.add(
            viewEvent.pressCouponHistory()
                .map { couponModel ->
                    val couponStatus = CouponStatus(
                        CouponTransactionType.Redemption,
                        CouponTransactionDetail(
                            couponModel.title,
                            couponModel.amount,
                            "${couponModel.transactionDate} · ${couponModel.transactionTime}",
                            couponModel.vendorInfo,
                            true
                        )
                    )
                    CouponHistoryListingViewModel.Output.NavigateToCouponHistoryDetail(couponStatus)
                }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.reloadEvents()
                .subscribe {
                    // Reload discards all pages, and a load still running, and starts again from
                    // the first page.
                    loadDisposable?.dispose()
                    // Disposing the old request runs its doFinally, which clears the loading flag,
                    // so the fetch below is not blocked by the cancelled load.
                    coupons.clear()
                    cursor = null
                    endReached = false
                    fetchCouponHistory()
                }
        )

        // The debounce interval is read from configRepository in milliseconds, so only the last
        // event of a burst triggers a fetch, which is still skipped while loading or after the
        // end.
        compositeDisposable.add(
            viewEvent.loadMoreEvents()
                .debounce(configRepository.getLastSeenTime().toLong(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe {
                    fetchCouponHistory()
                }
        )

        compositeDisposable.add(
            actions.retry
                .subscribe({
                    // Same reset as reload; it is what lets a fetch run again after an error has
                    // set endReached.
                    loadDisposable?.dispose()
                    coupons.clear()
                    cursor = null
                    endReached = false
                    fetchCouponHistory()
                }, {
                })
        )

        return compositeDisposable
    }

    private fun fetchCouponHistory() {
        // Allows one request at a time and stops after the last page or an error; the non-null
        // assertion holds because loadingSubject starts with false.
        if (!loadingSubject.value!! && !endReached) {
            loadingSubject.onNext(true)
            // Requests ten records from the current cursor; the response's cursor is stored as the
            // start of the next page.
            compositeDisposable.add(
                eventRepository.getCouponHistoryListing(cursor, 10)
                    .compose(applySchedulers())
                    .doFinally { hideLoading() }.subscribe({
                        coupons.addAll(it.data.map { model ->
                            val inputFormatter =
                                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                            val outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy  h:mm a", Locale.ENGLISH)
                            val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
                            val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
                            // The created date comes in UTC and is shown in the device's time zone
                            val localTime = LocalDateTime.parse(model.createdDate, inputFormatter)
                                .atZone(ZoneOffset.UTC)
                                .withZoneSameInstant(ZoneId.systemDefault())
                            // For example, a createdDate whose time part is 14:05:00.000Z gives a
                            // time of 10:05 PM on the same local day on a UTC+8 device.
                            val outputDateString = localTime.format(outputFormatter)
                            val transactionDateString = localTime.format(dateFormatter)
                            val transactionTimeString = localTime.format(timeFormatter)
                            // A missing or non-integer amount such as "12.50" becomes 0, and a
                            // missing type becomes an empty string.
                            CouponHistoryModel(
                                model.id,
                                model.userId,
                                model.coupon.id,
                                model.coupon.title,
                                model.coupon.type ?: "",
                                model.coupon.amount?.toIntOrNull() ?: 0,
                                model.coupon.expireDate,
                                model.coupon.backgroundPicture,
                                model.vendor.id,
                                "${model.vendor.bothNumber}: ${model.vendor.name}",
                                outputDateString,
                                transactionDateString,
                                transactionTimeString,
                                model.coupon.serialNumber
                            )
                        })
                        // A null cursor marks the last page: load-more is blocked and EMPTY_MODEL
                        // is appended once as the list's trailing item.
                        if (it.cursor == null) {
                            endReached = true
                            coupons.add(CouponHistoryModel.EMPTY_MODEL)
                        }
                        couponHistorySubject.onNext(coupons)
                        cursor = it.cursor
                    }, {
                        // Errors also set endReached, so load-more stops until reload or retry.
                        // The message comes from ErrorMessageResolver for a RetrofitException,
                        // from statusMessage for a NetworkException, or is a fixed text.
                        endReached = true
                        when (it) {
                            is RetrofitException -> errorSubject.onNext(ErrorMessageResolver.getErrorMessage(it))
                            is NetworkException -> errorSubject.onNext(it.statusMessage ?: "")
                            else -> errorSubject.onNext("Something went wrong")
                        }
                    }).also { loadDisposable = it }
            )
        }
    }

    private fun hideLoading() {
        loadingSubject.onNext(false)
    }

    /**
     * Each read builds a new wrapper, but every wrapper exposes the same three subjects, so all
     * subscribers share one state.
     */
    override val outputs: CouponHistoryListingViewModel.Outputs
        get() = object : CouponHistoryListingViewModel.Outputs {
            override val error: Observable<String>
                get() = errorSubject
            override val couponHistory: Observable<List<CouponHistoryModel>>
                get() = couponHistorySubject
            override val isLoading: Observable<Boolean>
                get() = loadingSubject
        }
}
