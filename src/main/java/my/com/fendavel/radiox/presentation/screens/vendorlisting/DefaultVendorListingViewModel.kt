/*
 * Pages a vendor list from EventRepository, ten items per request, following the cursor that each
 * response returns. Pages build up in one shared list, and the whole list is emitted each time a
 * page arrives. loadingSubject and endReached decide whether a load may start. bindEvents wires
 * three triggers: appearing (first load or re-emit), refresh (cancel, clear, restart) and
 * debounced page loads.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting

import app.adapters.ErrorMessageResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import my.com.fendavel.radiox.core.models.VendorModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultVendorListingViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val eventRepository: EventRepository,
    private val eventAnalyticsService: ScreenEventTracker
) : BaseViewModel(scheduler), VendorListingViewModel {

    /**
     * Set when a response has no cursor or when any load fails. Only a refresh, or appearing with
     * an empty list, clears it again.
     */
    private var endReached: Boolean = false
    /**
     * Null means the first page and is sent to the repository as "".
     */
    private var cursor: String? = null
    private var loadDisposable: Disposable? = null
    /**
     * Starts as false, so the `!!` in loadVendors never sees null. It is true only while a request
     * is running.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val vendorsSubject: PublishSubject<List<VendorModel>> = PublishSubject.create()
    private val errorSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Replays the last output to a subscriber that arrives late.
     */
    private val outputSubject: ReplaySubject<VendorListingViewModel.VendorListingOutput> = ReplaySubject.create(1)
    private val noOpOutput: VendorListingViewModel.VendorListingInput = DefaultVendorListingViewModelNoOp()
    /**
     * The same list instance is emitted on every page, so subscribers hold a reference that later
     * pages and refresh() change.
     */
    private var vendors: MutableList<VendorModel> = mutableListOf()

    override val output: ReplaySubject<VendorListingViewModel.VendorListingOutput>
        get() = outputSubject

    override val state: VendorListingViewModel.VendorListingViewState
        get() = object : VendorListingViewModel.VendorListingViewState {
            override val vendors: Observable<List<VendorModel>>
                get() = vendorsSubject
            override val error: Observable<String>
                get() = errorSubject
            override val isLoading: Observable<Boolean>
                get() = loadingSubject

        }

    private fun loadVendors() {
        // A call made while a request is running or after the end is dropped, not queued.
        // Page-load events during a load therefore do nothing.
        if (!loadingSubject.value!! && !endReached) {
            loadingSubject.onNext(true)
            // The subscription is also stored in loadDisposable, so refresh can cancel just this
            // request.
            compositeDisposable.add(
                eventRepository
                    .getVendorList(cursor ?: "", 10)
                    .compose(applySchedulers())
                    .doFinally { loadingSubject.onNext(false) }
                    .subscribe({ response ->
                        vendors.addAll(response.data)

                        // For example, with 7 vendors loaded and a response whose cursor is null,
                        // paging stops and EMPTY_MODEL is appended, so 8 items are emitted.
                        if (response.cursor == null) {
                            endReached = true

                            // placeholder item appended after the last page
                            vendors.add(VendorModel.EMPTY_MODEL)
                        }

                        vendorsSubject.onNext(vendors)

                        // Stored after emitting. The next loadVendors asks for this cursor.
                        cursor = response.cursor
                    }, { e ->
                        endReached = true

                        // Every failure sets endReached, so no further page loads until a refresh
                        // or an empty-list appearance resets it.
                        when (e) {
                            is RetrofitException -> {
                                errorSubject.onNext(ErrorMessageResolver.getErrorMessage(e))
                            }
                            is NetworkException -> errorSubject.onNext(e.statusMessage ?: "")
                            else -> {
                                errorSubject.onNext("Something went wrong")
                            }
                        }
                    }).also { loadDisposable = it }
            )
        }
    }

    override fun bindEvents(viewEvent: VendorListingViewModel.VendorListingViewEvents): Disposable {
        // Each bind replaces the disposable container. The caller disposes the returned one when
        // the view unbinds.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent
                .viewAppeared
                .subscribe({
                    // Runs on every appearance, whether or not a load follows.
                    eventAnalyticsService.trackBack()
                    // An empty list, including one left by a failed first page, restarts paging
                    // from the first page. Otherwise the cached list is re-emitted without a
                    // request.
                    if (vendors.isEmpty()) {
                        cursor = null
                        endReached = false
                        loadVendors()
                    }
                    else {
                        vendorsSubject.onNext(vendors)
                    }
                }, { })
        )

        compositeDisposable.add(
            viewEvent
                .refresh
                .subscribe {
                    // A load still running is dropped, so its page is not appended to the cleared
                    // list and the first page is requested again.
                    loadDisposable?.dispose()
                    vendors.clear()
                    cursor = null
                    endReached = false
                    loadVendors()
                }
        )

        // Bursts of page-load events collapse into a single loadVendors after a quiet period of
        // getLastSeenTime() milliseconds. The guard inside loadVendors still applies.
        compositeDisposable.add(
            viewEvent
                .pageLoad
                .debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe { loadVendors() }
        )

        return compositeDisposable
    }
}
