/*
 * Loads coupons page by page with a cursor and keeps every loaded page in one list, which it emits
 * again after each page. A load is sent only when none is running and the end has not been
 * reached. Refresh and retry cancel the running load, clear the list and start again from the
 * first page. Expiry dates are reformatted before they are stored, and failures are turned into
 * messages on the error stream.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting

import app.adapters.ErrorMessageResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.CouponModel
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
 * Number of coupons asked for in each page request.
 */
private const val COUPON_COUNT = 10

class DefaultCouponListingViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val eventRepository: EventRepository,
    private val eventAnalyticsService: ScreenEventTracker
): BaseViewModel(scheduler), CouponListingViewModel {

    /**
     * Null asks for the first page. It is replaced by each successful result's cursor, and a null
     * result cursor means there are no more pages.
     */
    private var cursor: Int? = null
    /**
     * Set after the last page or after any failure. It blocks every later load until a view load
     * with an empty list, a refresh or a retry resets it.
     */
    private var reachedEnd: Boolean = false
    /**
     * Kept so that refresh and retry can cancel a request that is still running before they start
     * over.
     */
    private var loadDisposable: Disposable? = null

    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val couponsSubject = PublishSubject.create<List<CouponModel>>()
    private val errorSubject = PublishSubject.create<String>()
    private val retrySubject = PublishSubject.create<Unit>()
    /**
     * Replays the last output, so a subscriber that arrives after a coupon press still gets the
     * navigation.
     */
    private val outputSubject = ReplaySubject.create<CouponListingViewModel.Output>(1)
    /**
     * Holds the coupons from every page in order, and this same mutable list is what
     * couponsSubject emits.
     */
    private val coupons = arrayListOf<CouponModel>()

    /**
     * Each access builds a new wrapper object, but every wrapper reads the same subjects.
     */
    override val streams: CouponListingViewModel.Streams
        get() = object: CouponListingViewModel.Streams {
            override val isLoading: Observable<Boolean> get() = loadingSubject

            override val coupons: Observable<List<CouponModel>>
                get() = couponsSubject

            override val error: Observable<String>
                get() = errorSubject
        }

    override val retry: CouponListingViewModel.Retry = object: CouponListingViewModel.Retry {
        override val retrySignal: PublishSubject<Unit>
            get() = retrySubject
    }

    override val output: ReplaySubject<CouponListingViewModel.Output>
        get() = outputSubject

    private fun loadCoupons() {
        // loadingSubject starts with false, so the !! always has a value to read.
        if (!loadingSubject.value!! && !reachedEnd) {
            loadingSubject.onNext(true)
                compositeDisposable.add(eventRepository.getCouponListing(cursor, COUPON_COUNT)
                    .compose(applySchedulers())
                    .doFinally { loadingSubject.onNext(false) }
                    .subscribe({ result ->
                        val formatter =
                            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                        val targetFormatter =
                            DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.ENGLISH)
                        // expiry dates come in UTC and are shown in the local zone; unparsable ones stay as they are
                        coupons.addAll(result.data.map {
                            try {
                                // A time of 23:30 in UTC is shown as the next day in a zone two
                                // hours ahead of UTC.
                                it.copy(
                                    expireDate = LocalDateTime.parse(it.expireDate, formatter).atOffset(
                                        ZoneOffset.UTC
                                    ).atZoneSameInstant(ZoneId.systemDefault()).format(targetFormatter)
                                )
                            } catch (_: Throwable) {
                                it
                            }
                        })
                        if (result.cursor == null) {
                            // an empty item marks the end of the list
                            reachedEnd = true
                            coupons.add(CouponModel.EMPTY_MODEL)
                        }
                        couponsSubject.onNext(coupons)
                        // The cursor is updated only after the list has been emitted.
                        cursor = result.cursor
                    }, {
                        // A failure also stops paging on scroll. Only refresh, retry or a fresh
                        // view load with an empty list can load again.
                        reachedEnd = true
                        if (it is RetrofitException) {
                            errorSubject.onNext(ErrorMessageResolver.getErrorMessage(it))
                        } else if(it is NetworkException) {
                            // A null status message is sent as an empty string.
                            errorSubject.onNext(it.statusMessage?:"")
                        } else {
                            errorSubject.onNext("Something went wrong")
                        }
                    }).also { loadDisposable = it }

                )
        }
    }

    override fun bind(viewEvent: CouponListingViewModel.ViewEvents): Disposable {

        // Each bind makes a new container, and loads started after this point are added to it too.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.viewLoaded().subscribe({
            eventAnalyticsService.trackECouponScreen()
            // couponsSubject does not replay, so when the list already has data, a new view load
            // emits the cached list again instead of fetching.
            if (coupons.isEmpty()) {
                cursor = null
                reachedEnd = false
                loadCoupons()
            } else {
                couponsSubject.onNext(coupons)
            }
        },{

        }))

        // The pressed coupon is dropped; only the navigation marker is passed on.
        compositeDisposable.add(viewEvent.pressCoupon().map {
            CouponListingViewModel.Output.NavigateToRedeem
        } bindTo output)

        compositeDisposable.add(viewEvent.refresh().subscribe {
            loadDisposable?.dispose()
            coupons.clear()
            cursor = null
            reachedEnd = false
            loadCoupons()
        })

        // The throttle window in milliseconds is read from config once, when bind runs. With a
        // window of 500, scroll-end events at 0, 200 and 600 ms let only 0 and 600 through.
        compositeDisposable.add(viewEvent.scrollEnd().throttleFirst(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
            .compose(applySchedulers()).subscribe{
            loadCoupons()
        })

        // A retry does the same as a refresh: it cancels, clears and reloads from the first page.
        compositeDisposable.add(retry.retrySignal.subscribe({
            loadDisposable?.dispose()
            coupons.clear()
            cursor = null
            reachedEnd = false
            loadCoupons()
        },{

        }))

        return compositeDisposable
    }
}
