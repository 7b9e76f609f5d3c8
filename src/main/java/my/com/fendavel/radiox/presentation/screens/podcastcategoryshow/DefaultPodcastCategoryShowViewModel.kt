/*
 * Drives a screen listing the shows of one podcast category. It turns view events into state
 * subjects and navigation outputs, and fetches shows page by page. bindEvents must run first,
 * because it creates the CompositeDisposable that every later fetch and check adds its
 * subscription to. A refresh event resets paging when the age-sensitive setting differs from the
 * one last recorded, then loads the next page and emits the category name, the unread-notification
 * flag and the prayer-times flag. Loaded pages build up in one list, and loadingState and
 * canLoadMore stop overlapping or needless requests from starting.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultPodcastCategoryShowViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val podcastCategory: PodcastCategoryModel,
    private val podcastRepository: PodcastRepository,
    private val notificationRepository: NotificationRepository,
    private val analyticsService: LibraryTracker,
) : BaseViewModel(schedulerProvider), PodcastCategoryShowViewModel {
    /**
     * ReplaySubject keeps every navigation output, so a subscriber that attaches late still
     * receives all of them in order.
     */
    override val output: ReplaySubject<PodcastCategoryShowViewModel.Output> =
        ReplaySubject.create()
    private val categoryName: BehaviorSubject<String> = BehaviorSubject.create()
    private val loadingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val emptyState = BehaviorSubject.create<Boolean>()
    /**
     * errorState and prayerTimesVisibility are PublishSubjects and hold no last value, so only
     * observers already subscribed see an emission.
     */
    private val errorState = PublishSubject.create<Boolean>()
    private val prayerTimesVisibility = PublishSubject.create<Boolean>()
    private val showsState = BehaviorSubject.create<MutableList<PodcastCategoryShow>>()
    private val notificationsState = BehaviorSubject.createDefault(false)
    /**
     * Holds the list built up across pages. showsState emits this same list instance, so each
     * emission carries the whole growing list rather than only the latest page.
     */
    private val shows: MutableList<PodcastCategoryShow> = mutableListOf()
    /**
     * Counts the pages loaded so far. The next request asks for pageNumber + 1, so the first
     * request is for page 1.
     */
    private var pageNumber = 0
    private var canLoadMore = true
    /**
     * Starts false, so on a first refresh with the setting on, paging resets before anything is
     * fetched; the list is still empty at that point, so nothing is lost.
     */
    private var ageGateEnabled = false

    /**
     * Exposes the subjects only as Observables, so views can subscribe to them but cannot emit.
     */
    override val state: PodcastCategoryShowViewModel.State = object : PodcastCategoryShowViewModel.State {
        override val errorState: Observable<Boolean>
            get() = this@DefaultPodcastCategoryShowViewModel.errorState
        override val prayerTimesVisibility: Observable<Boolean>
            get() = this@DefaultPodcastCategoryShowViewModel.prayerTimesVisibility
        override val notificationsState: Observable<Boolean>
            get() = this@DefaultPodcastCategoryShowViewModel.notificationsState
        override val emptyState: Observable<Boolean>
            get() = this@DefaultPodcastCategoryShowViewModel.emptyState
        override val isLoading: Observable<Boolean>
            get() = this@DefaultPodcastCategoryShowViewModel.loadingState
        override val categoryName: Observable<String>
            get() = this@DefaultPodcastCategoryShowViewModel.categoryName
        override val showsState: Observable<MutableList<PodcastCategoryShow>>
            get() = this@DefaultPodcastCategoryShowViewModel.showsState
    }

    override fun bindEvents(viewEvent: PodcastCategoryShowViewModel.ViewEvents): Disposable {

        // A new CompositeDisposable is created on each bind. The returned disposable owns all
        // subscriptions, including fetches and checks started later.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.refreshEvents()
                .subscribe {
                    val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
                    // The setting changed since the last load, so start over from the first page
                    if (ageGateEnabled != ageSensitiveAllowed) {
                        pageNumber = 0
                        canLoadMore = true
                        shows.clear()
                        ageGateEnabled = ageSensitiveAllowed
                    }
                    // The fetch runs after any reset, so after a reset it requests page 1 into an
                    // empty list. If a load is already running or the last page was short, it
                    // returns without fetching.
                    fetchPodcastCategoryShows()
                    categoryName.onNext(podcastCategory.name)
                    checkForNewNotifications()
                    checkForPrayerTimesVisibility()
                    analyticsService.trackCategorySelected(podcastCategory.name, podcastCategory.id)
                })

        compositeDisposable.add(
            viewEvent.backClicks()
                .map { PodcastCategoryShowViewModel.Output.Close }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.pressListItem()
                .subscribe {
                    // Forward is built first so the same target can be sent as it is, or placed
                    // inside SensitiveContent when the setting blocks age-sensitive shows.
                    val output = PodcastCategoryShowViewModel.Output.Forward(podcastId = it.id)
                    // A null flag is treated as not age sensitive. Sensitive shows are wrapped in
                    // Forward unless age-sensitive content is allowed.
                    if (it.ageSensitiveContent == true) {
                        if (configRepository.isAgeSensitiveAllowed()) {
                            this.output.onNext(output)
                        } else {
                            this.output.onNext(PodcastCategoryShowViewModel.Output.SensitiveContent(output))
                        }
                    } else {
                        this.output.onNext(output)
                    }
                })

        // Scrolling only loads more once something is shown, and extra scroll events within
        // LOAD_MORE_THROTTLE_MS milliseconds are dropped. Both sources request the next
        // page, and neither resets pageNumber.
        compositeDisposable.add(
            Observable.merge(
                viewEvent.loadMoreEvents()
                    .filter { shows.isNotEmpty() }
                    .throttleFirst(LOAD_MORE_THROTTLE_MS, TimeUnit.MILLISECONDS)
                    .compose(applySchedulers()),
                viewEvent.retryClicks()
            ).subscribe { fetchPodcastCategoryShows() }
        )

        compositeDisposable.add(
            viewEvent.notificationsClicks()
                .map { PodcastCategoryShowViewModel.Output.NotificationsClicked }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.searchIconClicks()
                .map { PodcastCategoryShowViewModel.Output.SearchClicked }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.prayerIconClicks()
                .map {
                    // Tracking runs inside map, so it happens once for each click on its way to
                    // the output.
                    analyticsService.trackIconChange("Info Solat Icon")
                    PodcastCategoryShowViewModel.Output.PrayerTimesClicked
                }
                .bindTo(output)
        )

        return compositeDisposable
    }

    /**
     * Errors are ignored, so notificationsState keeps its previous value, which is false by
     * default.
     */
    private fun checkForNewNotifications() {
        compositeDisposable.add(
            notificationRepository.hasUnreadNotification()
                .compose(applySchedulers())
                .subscribe(
                    { notificationsState.onNext(it) },
                    { /* no-op */ }
                )
        )
    }

    private fun checkForPrayerTimesVisibility() {
        // No schedulers are applied here, so values are emitted on whatever thread isLoggedIn
        // emits on.
        compositeDisposable.add(
            configRepository.isLoggedIn()
                .subscribe { prayerTimesVisibility.onNext(it) }
        )
    }

    private fun fetchPodcastCategoryShows() {
        // While page 2 is in flight, for example, further load-more or retry events return here.
        // After a short page, nothing is requested again until a refresh resets canLoadMore.
        if (loadingState.value == true || !canLoadMore) return

        loadingState.onNext(true)

        // Example: with pageNumber 0, this requests page 1 with 20 items. If 20 items come back,
        // canLoadMore stays true and pageNumber becomes 1, so the next call asks for page 2. If 7
        // come back, paging ends.
        val pageSize = PAGE_SIZE
        compositeDisposable.add(
            podcastRepository.getPodcastCategoryShows(
                podcastCategory.id,
                pageNumber + 1,
                pageSize
            )
                .map {
                    // A page shorter than requested means there is nothing more to load
                    if (it.size < pageSize) {
                        canLoadMore = false
                    }

                    // Records the setting this page was loaded with, so screenEnter can tell when
                    // it has changed. When age-sensitive content is allowed, the age flag is cleared
                    // on every show.
                    val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
                    ageGateEnabled = ageSensitiveAllowed
                    if (ageSensitiveAllowed) {
                        it.map { show ->
                            show.copy(ageSensitiveContent = false)
                        }
                    } else {
                        it
                    }
                }
                .compose(applySchedulers())
                .doFinally { resetLoading() }
                .subscribe(
                    {
                        // pageNumber advances on every success, even for an empty page. A failed
                        // request leaves it unchanged, so a retry asks for the same page again.
                        pageNumber++

                        if (it.isEmpty() && shows.isEmpty()) {
                            // The empty state appears only when a result has no items and nothing
                            // was loaded before. An empty later page just re-emits the current
                            // list.
                            emptyState.onNext(true)
                        } else {
                            emptyState.onNext(false)
                            shows.addAll(it)
                            showsState.onNext(shows)
                        }
                    },
                    {
                        AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString() + " ")
                        // errorState is true only when nothing is on screen. A failed later page
                        // signals false, and the shows already loaded stay visible.
                        errorState.onNext(shows.isEmpty())
                    }
                )
        )
    }

    /**
     * Called from doFinally, so loading clears after success, error or disposal, and the next
     * fetch can pass the guard.
     */
    private fun resetLoading() {
        loadingState.onNext(false)
    }

    companion object {
        /**
         * Also the threshold for a short page: a result with fewer items than this ends paging.
         */
        private const val PAGE_SIZE = 20
        private const val LOAD_MORE_THROTTLE_MS = 500L
    }
}
