/*
 * Drives a paged podcast list screen: processEvent wires the view's action streams into one
 * CompositeDisposable, and the helpers below add their own requests to that same container, so
 * processEvent must run first. Pages come from podcastRepository for the current language and are
 * appended to the podcasts list, which is re-emitted through podcastsSubject. The fields page,
 * canLoadMore, ageSensitive and the loading flag are shared by every fetch path and decide whether
 * another request goes out. Follow toggles are saved through configRepository and published on
 * followSubject, and navigation requests go out as Output values.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListViewModel.PodcastListActions
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListViewModel.PodcastListEvents
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListViewModel.Output
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListViewModel.PodcastListState
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

class DefaultPodcastListViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val podcastRepository: PodcastRepository,
    private val analyticsService: AnalyticsTracker,
    private val notificationRepository: NotificationRepository
) : BaseViewModel(schedulerProvider), PodcastListViewModel {
    /**
     * Counts pages received so far; each request asks for page + 1, so the first request is for
     * page 1.
     */
    private var page: Int = 0

    /**
     * The isAgeSensitiveAllowed value last applied to the loaded items, compared on each
     * appearance to detect a change.
     */
    private var ageSensitive = false

    /**
     * Cleared once a short page arrives; while false, fetchPodcastData returns at once. Only an
     * age-sensitive change sets it back to true.
     */
    private var canLoadMore = true

    /**
     * Items from every page loaded so far; the same list object is passed to podcastsSubject on
     * each emission.
     */
    private var podcasts: MutableList<PodcastModel> = mutableListOf()

    // Outputs
    override val output = ReplaySubject.create<Output>()

    // Events that goes to the view
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val podcastsSubject = BehaviorSubject.create<List<PodcastModel>>()
    private val errorStateSubject = PublishSubject.create<Boolean>()
    private val noResultsSubject = BehaviorSubject.create<Boolean>()
    private val followSubject = PublishSubject.create<PodcastModel>()
    private val selectedPodcastSubject = PublishSubject.create<PodcastModel>()
    private val searchQuerySubject = BehaviorSubject.create<String>()
    private val notificationsSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val prayerTimesSubject = PublishSubject.create<Boolean>()

    override val events: PodcastListEvents
        get() = navigationSource

    /**
     * Podcasts pushed into selectedPodcastSubject are consumed by the follow subscription in
     * processEvent.
     */
    private val navigationSource = object : PodcastListEvents {
        override val podcastSubject: PublishSubject<PodcastModel>
            get() = selectedPodcastSubject
    }

    /**
     * Each read builds a new wrapper object, but every property returns the same long-lived
     * subject.
     */
    override val state: PodcastListState
        get() = object : PodcastListState {
            override val podcastStream: Observable<PodcastModel>
                get() = followSubject

            override val hasNewNotificationsStream: BehaviorSubject<Boolean>
                get() = notificationsSubject

            override val isErrorStream: Observable<Boolean>
                get() = errorStateSubject

            override val showPrayerTimesStream: Observable<Boolean>
                get() = prayerTimesSubject

            override val isEmptyStream: Observable<Boolean>
                get() = noResultsSubject

            override val loadingState: Observable<Boolean>
                get() = loadingSubject

            override val titleStream: Observable<String>
                get() = searchQuerySubject

            override val podcastListStream: Observable<List<PodcastModel>>
                get() = podcastsSubject
        }

    /**
     * Replaces compositeDisposable on every call and returns it, so the caller owns disposal of
     * all subscriptions made here and in the helpers.
     */
    override fun processEvent(viewEvent: PodcastListActions): Disposable {
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.getAppears()

            .subscribe({
                // An empty list means nothing has loaded yet. A loaded list is refetched from page
                // 1 only when isAgeSensitiveAllowed has changed, because the stored items had their
                // ageSensitiveContent cleared under the old value. Otherwise only the follow flags
                // are re-synced.
                if (podcasts.isEmpty()) {
                    fetchPodcastData()
                } else {
                    val currentAgeSensitive = configRepository.isAgeSensitiveAllowed()
                    if (ageSensitive != currentAgeSensitive) {
                        page = 0
                        canLoadMore = true
                        podcasts.clear()
                        ageSensitive = currentAgeSensitive
                        fetchPodcastData()
                    } else {
                        emitFollowStates()
                    }
                }
                // These two checks run on every appearance, whichever branch above was taken.
                checkForNewNotifications()
                checkForPrayerTimesVisibility()
            }, {

            }))

        // A second subscription to the appear stream fetches the theme each time and feeds its
        // podcastChannelsTitle into titleStream.
        compositeDisposable.add(viewEvent.getAppears()
            .flatMap {
                configRepository.getTheme()
                    .compose(applySchedulers())
            }
            .map {
                it.podcastChannelsTitle
            }
            .subscribe({
                searchQuerySubject.onNext(it)
            }, {

            }))


        compositeDisposable.add(viewEvent.getBackPresses().map {
            Output.BackRequested
        }.bindTo(output))


        compositeDisposable.add(viewEvent.pressListItem()
            .subscribe {
                // The details output is built once and either sent as is or wrapped, so both paths
                // carry the same podcast id.
                val output = Output.PodcastDetailsClicked(podcastId = it.id)
                // Age-sensitive podcasts are wrapped unless the config already allows them
                if (it.ageSensitiveContent == true) {
                    if (configRepository.isAgeSensitiveAllowed()) {
                        this.output.onNext(output)
                    } else {
                        this.output.onNext(Output.SensitiveContent(output))
                    }
                } else {
                    this.output.onNext(output)
                }
            })

        // For a podcast not yet followed, the cache save must emit before the flag is toggled; for
        // a followed one, the one-item placeholder lets it pass straight through. The result
        // selector drops the inner value and keeps the podcast.
        compositeDisposable.add(viewEvent.pressListItemFollowButton()
            .flatMap({
                if (!it.following) {
                    configRepository.savePodcastCache(PodcastCache(it))
                        .compose(applySchedulers())
                } else Observable.just("")
            }, { podcast, _ ->
                podcast
            })
            .subscribe({
                // Unfollowing is not applied here; only a ConfirmUnfollow output is emitted.
                if (it.following) {
                    output.onNext(Output.ConfirmUnfollow(it))
                } else {
                    toggleFollowing(it)
                }
            }, {})
        )

        // Each podcast pushed into the events subject calls followPodcast and, once that emits,
        // toggles the local flag.
        compositeDisposable.add(events.podcastSubject
            .flatMap({
                configRepository.followPodcast(it.id)
                    .compose(applySchedulers())
            }, { podcast, _ ->
                podcast
            })
            .subscribe({ podcastToFollow ->
                toggleFollowing(podcastToFollow)
            }, { error ->
                AndroidLogger.logError("SyncWorks", "$error")
            })
        )

        // Load-more only refetches when something is already loaded, and is debounced by
        // LOAD_MORE_DEBOUNCE_MS. Retry clicks refetch with no filter or delay.
        compositeDisposable.add(Observable.merge(viewEvent.getLoadMoreEvents().filter {
            podcasts.isNotEmpty()
        }.debounce(LOAD_MORE_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .compose(applySchedulers()), viewEvent.getRetryClicks())
            .subscribe({
                fetchPodcastData()
            }, {

            }))

        compositeDisposable.add(viewEvent.getNotificationsClicks().map { Output.NotificationsRequested }.bindTo(output))

        compositeDisposable.add(viewEvent.getSearchClicks().map { Output.SearchRequested }.bindTo(output))

        compositeDisposable.add(viewEvent.getBackClicks().map { Output.BackRequested }.bindTo(output))

        // Mapped to an output like the clicks above.
        compositeDisposable.add(viewEvent.getPrayerTimesClicks().map {
            // The tracking call runs for every prayer times click, as a side effect inside map.
            analyticsService.trackIconChange("Info Solat Icon")
            Output.PrayerTimesRequested
        }.bindTo(output))

        return compositeDisposable
    }

    /**
     * Adds to the compositeDisposable created by processEvent, so it is cleared along with the
     * screen's other subscriptions.
     */
    private fun checkForNewNotifications() {
        compositeDisposable.add(notificationRepository.hasUnreadNotification()
            .compose(applySchedulers())
            .subscribe({
                notificationsSubject.onNext(it)
            }, {

            }))
    }

    private fun checkForPrayerTimesVisibility() {
        // The logged-in flag alone decides whether prayer times are shown; this call composes no
        // applySchedulers.
        compositeDisposable.add(configRepository.isLoggedIn()
            .subscribe {
                prayerTimesSubject.onNext(it)
            })
    }

    /**
     * Skips the call while a fetch is running or after the last page. Example: page 0 requests
     * page 1; a full page of 20 keeps canLoadMore true and page becomes 1, so the next call
     * requests page 2, while a page of 12 stops further loads.
     */
    private fun fetchPodcastData() {
        if (loadingSubject.value == true || !canLoadMore) return
        loadingSubject.onNext(true)
        val langPref = configRepository.getLanguagePreference().selectedIsoLanguageCodeString
        // This local value shadows the field; the request uses this.page plus this 1.
        val page = 1
        val count = PAGE_SIZE
        compositeDisposable.add(podcastRepository.getPodcastsByLanguage(
            langPref,
            this.page + page,
            count
        )

            .map {
                // A short page means there is nothing more to load
                if (it.size < count) {
                    canLoadMore = false
                }
                it
            }



            .compose(applySchedulers())
            .doFinally {
                // Runs on success, error and disposal, so the loading guard is always released.
                loadingSubject.onNext(false)
            }
            .subscribe({
                // Incremented even for an empty page, so the next request moves on.
                this.page++
                if (it.isEmpty() && podcasts.isEmpty()) {
                    // The empty state is shown only when the very first result is empty; an empty
                    // later page just adds nothing.
                    noResultsSubject.onNext(true)
                } else {
                    // This records the isAgeSensitiveAllowed value that the flags below were rewritten
                    // against. The refresh handler compares it to detect a change.
                    val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
                    this.ageSensitive = ageSensitiveAllowed
                    noResultsSubject.onNext(false)
                    // Follow flags are applied to the new page and saved before it is appended.
                    syncFollowingsFrom(it)
                    it.forEach { model ->
                        if (ageSensitiveAllowed) model.ageSensitiveContent = false
                    }
                    podcasts.addAll(it)
                    podcastsSubject.onNext(podcasts)
                }
            }, {
                // Emits true only when nothing is on screen yet; with items already loaded it
                // emits false.
                errorStateSubject.onNext(podcasts.isEmpty())
            }))
    }

    /**
     * Re-applies the stored follow data to every loaded item without saving it, then re-emits the
     * whole list.
     */
    private fun emitFollowStates() {
        val podcastFollow = configRepository.getPodcastFollow()
        podcasts.forEach {
            podcastFollow.syncFollowingsModel(it)
        }
        podcastsSubject.onNext(podcasts)
    }

    /**
     * The parameter shadows the field, so only the given page is synced; the updated follow data
     * is saved afterwards.
     */
    private fun syncFollowingsFrom(podcasts: List<PodcastModel>) {
        val podcastFollow = configRepository.getPodcastFollow()
        podcasts.forEach {
            podcastFollow.syncFollowingsModel(it)
        }
        configRepository.savePodcastFollow(podcastFollow)
    }

    /**
     * Flips the flag first, so the stored record, the analytics call and the emitted model all see
     * the new value; only a change to following is tracked.
     */
    private fun toggleFollowing(podcastModel: PodcastModel) {
        podcastModel.following = !podcastModel.following
        val podcastFollow = configRepository.getPodcastFollow()
        podcastFollow.update(podcastModel, podcastModel.following)
        configRepository.savePodcastFollow(podcastFollow)
        if (podcastModel.following) {
            analyticsService.trackPodcastFollow(podcastModel)
        }
        followSubject.onNext(podcastModel)
    }

    companion object {
        /**
         * Also the threshold for the short-page check that ends loading.
         */
        private const val PAGE_SIZE = 20
        /**
         * Load-more events closer together than this collapse into one fetch.
         */
        private const val LOAD_MORE_DEBOUNCE_MS = 500L
    }
}
