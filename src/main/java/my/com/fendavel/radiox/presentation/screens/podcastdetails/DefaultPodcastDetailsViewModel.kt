/*
 * Runs the podcast details screen. It pages in a podcast's episodes, keeps the follow state, the
 * current playback, downloads and sort/filter choices, and exposes them to the view as Rx
 * subjects. bind wires each view event stream into a new CompositeDisposable. onStart starts the
 * first fetch, which goes from the remote user config to the podcast repository and then into
 * onPodcastPageLoaded. That method advances paging, grows the episode list and pushes state.
 * Fields such as episodes, selectedClip, playbackStatus and pageNumber are shared by all these
 * subscriptions. One-off navigation and dialog requests go to the replayed output subject, and
 * screen data goes to the state subjects.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import app.logging.AndroidLogger
import app.logging.LoggerService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.DownloadItemStatus
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsView.PodcastDetailsEvent as PodcastDetailsOutput
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsView.PodcastDetailsState
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsView.PodcastDetailsSubjects
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsView.PodcastDetailsViewEvents
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections
import schedulers.SchedulerProvider

/**
 * podcastPlaylistId picks the podcast to load and is also the id removed from the related category
 * shows list.
 */
class DefaultPodcastDetailsViewModel(
        schedulerProvider: SchedulerProvider,
        private val podcastRepository: PodcastRepository,
        private val configRepository: ConfigRepository,
        private val podcastPlaylistId: Int,
        private val loggerService: LoggerService,
        private val analyticsService: AnalyticsTracker,
        private val notificationRepository: NotificationRepository,
) : BaseViewModel(schedulerProvider), PodcastDetailsView {

    /**
     * Holds the model from the last loaded page and stays null until one arrives. Handlers that
     * use podcast!! (episode press, toggling follow, category shows) therefore need a page to have
     * loaded first.
     */
    private var podcast: PodcastModel? = null
    /**
     * Counts pages loaded so far. 0 means none, so the first request asks for page 1.
     */
    private var pageNumber = 0
    /**
     * Once true, fetchPodcastData does nothing. Only a sort/filter selection sets it back to
     * false.
     */
    private var endReached = false

    /**
     * Holds every loaded page in order. This same list instance is emitted to episodesSubject each
     * time, and its items are changed in place (new flag, download state, played duration).
     */
    private val episodes: ArrayList<AudioClipModel> = ArrayList()
    /**
     * selectedClip and playbackStatus copy the last playbackChanged event. They are read when an
     * episode is pressed, by resetClipStates and by the duration updates.
     */
    private var selectedClip: AudioClipModel? = null
    private var playbackStatus: String? = null

    /**
     * Holds the last list from getDownloadItems. A download press removes the matching item from
     * it.
     */
    private var downloadItems: MutableList<DownloadItem> = mutableListOf()

    /**
     * Seeded with false, so the value!! read in fetchPodcastData cannot be null. The same holds
     * for loadingMoreSubject.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val podcastSubject = BehaviorSubject.create<PodcastModel>()
    private val episodesSubject = BehaviorSubject.create<List<AudioClipModel>>()
    private val messageSubject = PublishSubject.create<String>()
    private val actionSubject = PublishSubject.create<Boolean>()
    private val followChangedSubject = PublishSubject.create<Boolean>()
    /**
     * setLoading sets this flag instead of loadingSubject whenever episodes are already loaded, so
     * the first page and later pages use separate flags.
     */
    private val loadingMoreSubject = BehaviorSubject.createDefault(false)
    private val playbackSubject = BehaviorSubject.create<Pair<PlayableMedia, String>>()
    private val followErrorSubject = PublishSubject.create<Unit>()
    private val categoryShowsSubject = BehaviorSubject.create<List<PodcastCategoryShow>>()
    private val endReachedSubject = PublishSubject.create<Boolean>()
    private val downloadsSubject = BehaviorSubject.create<List<DownloadItem>>()
    private val downloadRequestSubject = PublishSubject.create<DownloadItem>()
    private val isDownloadableSubject = BehaviorSubject.createDefault(false)
    private val followClickSubject = PublishSubject.create<PodcastModel>()
    private val sortFilterSubject = PublishSubject.create<PodcastDetailsOptionsSections>()
    /**
     * Stays false until the unread-notification check answers, and also when that check fails.
     */
    private val hasNewNotificationsSubject = BehaviorSubject.createDefault(false)
    private val prayerTimesSubject = PublishSubject.create<Boolean>()

    /**
     * Starts at newest-first with all episodes, so the first request sends sort "latest" and a
     * null filter.
     */
    private val sortFilterOptions = SortFilterOptions(PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST,
            PodcastDetailsOptionsSections.FILTER_ALL_EPISODES)

    /**
     * Unbounded replay: each output event is kept and replayed to any later subscriber, including
     * one that subscribes after a new bind.
     */
    private val outputSubject: ReplaySubject<PodcastDetailsOutput> = ReplaySubject.create()
    override val output: ReplaySubject<PodcastDetailsOutput>
        get() = outputSubject

    /**
     * The getter builds a new wrapper object on each access, but every property returns the same
     * backing subject, so subscribers share one stream.
     */
    override val state: PodcastDetailsState
        get() = object : PodcastDetailsState {
            override val isDownloadable: BehaviorSubject<Boolean>
                get() = isDownloadableSubject
            override val endReached: PublishSubject<Boolean>
                get() = endReachedSubject
            override val podcast: BehaviorSubject<PodcastModel>
                get() = podcastSubject
            override val loadingMore: BehaviorSubject<Boolean>
                get() = loadingMoreSubject
            override val followChanged: PublishSubject<Boolean>
                get() = followChangedSubject

            override val playback: BehaviorSubject<Pair<PlayableMedia, String>>
                get() = playbackSubject
            override val episodes: BehaviorSubject<List<AudioClipModel>>
                get() = episodesSubject
            override val messages: PublishSubject<String>
                get() = messageSubject
            override val loading: BehaviorSubject<Boolean>
                get() = loadingSubject
            override val actionSignal: PublishSubject<Boolean>
                get() = actionSubject
            override val categoryShows: BehaviorSubject<List<PodcastCategoryShow>>
                get() = categoryShowsSubject
            override val downloads: BehaviorSubject<List<DownloadItem>>
                get() = downloadsSubject
            override val downloadRequests: PublishSubject<DownloadItem>
                get() = downloadRequestSubject
            override val hasNewNotifications: BehaviorSubject<Boolean>
                get() = hasNewNotificationsSubject
            override val prayerTimesVisible: PublishSubject<Boolean>
                get() = prayerTimesSubject
        }

    /**
     * The inputs fed from outside the view events, consumed in bind: follow confirmations and
     * sort/filter picks.
     */
    override val subjects: PodcastDetailsSubjects = object : PodcastDetailsSubjects {
        override val followClicks: PublishSubject<PodcastModel>
            get() = followClickSubject
        override val sortFilterSelections: PublishSubject<PodcastDetailsOptionsSections>
            get() = sortFilterSubject
    }

    private fun fetchPodcastData() {
        // Skips the call while either load is in flight or after the last page. For example, a
        // load-more that arrives while page 2 is loading is dropped.
        if (!loadingSubject.value!! && !loadingMoreSubject.value!! && !endReached) {
            // Taken before the request so that doFinally clears the same flag that was set here,
            // even if episodes change in the meantime.
            val hasEpisodes = episodes.isNotEmpty()
            setLoading(loading = true, loadingMore = hasEpisodes)

            val size = PAGE_SIZE

            // The next page is pageNumber + 1, and pageNumber is advanced only in
            // onPodcastPageLoaded. A failed request therefore asks for the same page again next
            // time. Each page asks for PAGE_SIZE episodes.
            val podcast: Observable<PodcastModel> = configRepository.getUserConfigRemote().flatMap { user ->
                podcastRepository.getPodcastDetails(podcastPlaylistId,
                        pageNumber + 1,
                        size,
                        sortFilterOptions.sortParam(),
                        sortFilterOptions.filterParam(),
                        deviceId = user.deviceId).compose(applySchedulers())
            }.doFinally { setLoading(loading = false, loadingMore = hasEpisodes) }

            // On failure a message is emitted and paging state is left as it was, so a retry
            // repeats the same page.
            compositeDisposable.add(
                    podcast.subscribe({ onPodcastPageLoaded(it, size) }, { messageSubject.onNext("") })
            )
        }
    }

    /**
     * size is the page size that was asked for, compared below to spot a short last page.
     */
    private fun onPodcastPageLoaded(pagedPodcast: PodcastModel, size: Int) {
        pageNumber += 1
        // Null entries in a page are dropped before they are added.
        this.episodes.addAll(pagedPodcast.channelEpisodeList.filterNotNull())
        // Example with totalCount 23 and size 10: after page 3 returns 3 items, episodes holds 23,
        // so the end is reached. A page shorter than size also ends paging even if the count
        // disagrees.
        endReached = pagedPodcast.totalCount == episodes.size || pagedPodcast.channelEpisodeList.size < size

        podcast = pagedPodcast
        // Reads, updates and saves the stored follow record before anything is emitted.
        syncFollowForNewEpisodes(podcast!!)
        output.onNext(PodcastDetailsOutput.ShowPodcastInfo(podcast!!))
        // Applied again so that newly added episodes match the current selection and status.
        resetClipStates(episodes, selectedClip, playbackStatus)
        endReachedSubject.onNext(endReached)
        isDownloadableSubject.onNext(pagedPodcast.isDownloadable)

        // An empty list emits a message instead of the podcast and episodes. Related shows are
        // fetched only when episodes exist, and only once, because of the hasValue check.
        if (episodes.isEmpty()) {
            messageSubject.onNext("")
        } else {
            podcastSubject.onNext(podcast!!)
            episodesSubject.onNext(episodes)
            if (!categoryShowsSubject.hasValue()) {
                fetchMorePodcasts()
            }
        }
    }

    /**
     * Sends the loading value to one of the two flags. loadingMore picks the flag, not the value
     * sent.
     */
    private fun setLoading(loading: Boolean, loadingMore: Boolean) {
        when {
            loadingMore -> loadingMoreSubject.onNext(loading)
            else -> loadingSubject.onNext(loading)
        }
    }

    /**
     * Read-modify-write of the follow record stored in configRepository, done synchronously.
     */
    private fun syncFollowForNewEpisodes(podcast: PodcastModel) {
        val pf = configRepository.getPodcastFollow()
        pf.syncsForNewEpisode(podcast)
        configRepository.savePodcastFollow(pf)
    }

    /**
     * Flips following on the given model in place, saves the record, and clears the new flag on
     * every loaded episode. It re-emits the podcast field rather than the argument, so a page must
     * have loaded.
     */
    private fun toggleFollow(it: PodcastModel): PodcastModel {
        it.following = !it.following
        val json = configRepository.getPodcastFollow()
        json.update(it, it.following)
        configRepository.savePodcastFollow(json)
        episodes.forEach { e -> e.new = false }
        podcastSubject.onNext(podcast!!)
        episodesSubject.onNext(episodes)
        return it
    }

    /**
     * Errors are ignored, so the flag keeps its earlier value.
     */
    private fun checkForNewNotifications() {
        compositeDisposable.add(
                notificationRepository.hasUnreadNotification()
                        .compose(applySchedulers())
                        .subscribe(
                                { hasNewNotificationsSubject.onNext(it) },
                                { }
                        )
        )
    }

    /**
     * Acts only when a podcast is loaded, it is followed and the clip is still flagged new. It
     * records the episode as played, clears the flag on the loaded copy, re-emits, then saves a
     * cache built from the stored followable model. A failed save is only logged.
     */
    private fun updateSeen(audioClip: AudioClipModel?) {
        podcast?.let {
            if (audioClip != null && it.following) {
                if (audioClip.new) {
                    val pf = configRepository.getPodcastFollow()
                    pf.updateEpisodePlayed(podcast!!.id, audioClip.mediaId.toInt())
                    configRepository.savePodcastFollow(pf)
                    // Matches by mediaId, and only the first match is changed.
                    episodes.firstOrNull { it.mediaId == audioClip.mediaId }?.new = false
                    podcastSubject.onNext(podcast!!)
                    episodesSubject.onNext(episodes)
                    // A null followable model skips the cache save, but the played marking above
                    // still holds.
                    val pModel = configRepository.getPodcastFollow().getDefaultPodcastFollowableModel(podcast!!.id)
                    pModel?.let { podcastFollowableModel ->
                        compositeDisposable.add(configRepository.savePodcastCache(PodcastCache(podcastFollowableModel))
                                .compose(applySchedulers())
                                .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
                                .subscribe({
                                }, {
                                })
                        )
                    }
                }
            }
        }
    }

    /**
     * Forwards each value from isLoggedIn to the prayer-times visibility subject.
     */
    private fun checkForPrayerTimesVisibility() {
        compositeDisposable.add(
                configRepository.isLoggedIn().subscribe { prayerTimesSubject.onNext(it) }
        )
    }

    /**
     * Applies download statuses to loaded episodes by matching mediaId to contentIdentifier.
     * DOWNLOADED sets the local path, NONE clears it, and any other status leaves the episode
     * unchanged.
     */
    private fun fetchDownloadingItems() {
        compositeDisposable.add(
                podcastRepository.getDownloadItems()
                        .subscribe { items: List<DownloadItem> ->
                            items.forEach { item ->
                                when(item.status) {
                                    DownloadItemStatus.DOWNLOADED -> {
                                        episodes.firstOrNull { it.mediaId == item.contentIdentifier }?.run {
                                            isDownloaded = true
                                            localFilePath = item.localFilePath
                                        }
                                    }
                                    DownloadItemStatus.NONE -> {
                                        episodes.firstOrNull { it.mediaId == item.contentIdentifier }?.run {
                                            isDownloaded = false
                                            localFilePath = null
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                            // Replaces the whole list with the latest items, so earlier removals
                            // made by download presses are overwritten.
                            downloadItems = items.toMutableList()
                            downloadsSubject.onNext(downloadItems)
                        }
        )
    }

    /**
     * Asks for page 1 with 5 category shows from the current podcast's category. It is called only
     * after podcast has been set in onPodcastPageLoaded.
     */
    private fun fetchMorePodcasts() {
        compositeDisposable.add(
                podcastRepository.getPodcastCategoryShows(podcast!!.categoryId, 1, 5)
                        .compose(applySchedulers())
                        .subscribe { categoryShows ->
                            val list = categoryShows.toMutableList()
                            // Removes only the first entry whose id equals this podcast, so at
                            // most 4 or 5 shows remain.
                            val found = list.firstOrNull { it.id == podcastPlaylistId }
                            found?.let { list.remove(it) }
                            categoryShowsSubject.onNext(list)
                        }
        )
    }

    /**
     * Analytics is tracked only when the toggle ends in following, not on unfollow.
     */
    private fun onFollowChanged(it: PodcastModel) {
        val podcast = toggleFollow(it)
        if (podcast.following) {
            analyticsService.trackPodcastFollow(it)
        }
        followChangedSubject.onNext(podcast.following)
    }

    /**
     * Each bind creates a new CompositeDisposable and returns it. Subscriptions started later by
     * fetch and update methods are added to this current one.
     */
    override fun bind(viewEvent: PodcastDetailsViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        // Episodes are fetched only when none are loaded, so a restart keeps the loaded pages.
        // Downloads, notifications and prayer-time visibility are refreshed on every start.
        compositeDisposable.add(viewEvent.onStart().subscribe({
            if (episodes.isEmpty()) {
                fetchPodcastData()
            }
            fetchDownloadingItems()
            checkForNewNotifications()
            checkForPrayerTimesVisibility()
        }, {
        }))

        // The debounce window, in milliseconds, is read from configRepository once, when bind
        // runs.
        compositeDisposable.add(
                viewEvent.pressRetryMessage()
                        .debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                        .compose(applySchedulers())
                        .subscribe({
                            fetchPodcastData()
                        }, {
                        })
        )

        compositeDisposable.add(
                viewEvent.pressNavbarBack().map { PodcastDetailsOutput.NavigateBack }.bindTo(output)
        )

        // For a podcast not yet followed, the cache is saved first. The result selector passes the
        // original podcast on, so the subscriber sees the same model.
        compositeDisposable.add(
                viewEvent.pressFollow().flatMap({ podcast ->
                    when {
                        // A failed cache save ends the inner stream with no item, so that press
                        // neither follows nor asks for confirmation.
                        !podcast.following -> configRepository.savePodcastCache(PodcastCache(podcast)).compose(applySchedulers())
                                .onErrorResumeNext(Observable.empty<String>())
                        else -> Observable.just("")
                    }
                }, { podcast: PodcastModel, _: String -> podcast })
                        .subscribe({
                            // A followed podcast is not unfollowed straight away. The view is
                            // asked to confirm, and the confirmation comes back through
                            // followClicks.
                            if (it.following) {
                                output.onNext(PodcastDetailsOutput.ConfirmUnfollow(it))
                            } else {
                                onFollowChanged(it)
                            }
                        }, {
                        })
        )

        // Confirmed follow clicks call followPodcast. On error they signal followErrorSubject and
        // are swallowed, so the toggle runs only after a successful call.
        compositeDisposable.add(
                subjects.followClicks.flatMap({
                    configRepository.followPodcast(it.id).compose(applySchedulers())
                            .doOnError { followErrorSubject.onNext(Unit) }
                            .onErrorResumeNext(Observable.empty<Unit>())
                }, { model: PodcastModel, _: Unit ->
                    model
                }).subscribe({
                    onFollowChanged(it)
                }, {
                    followErrorSubject.onNext(Unit)
                })
        )

        compositeDisposable.add(
                viewEvent.pressEpisode().subscribe(
                        { p: Pair<List<AudioClipModel>, Int> ->
                            val clip = p.first[p.second]
                            when {
                                // Pressing the clip that is already selected and playing asks for
                                // a Refresh instead of restarting playback.
                                selectedClip != null && selectedClip!!.mediaId == clip.mediaId && playbackStatus == "PLAYING" -> {
                                    output.onNext(PodcastDetailsOutput.Refresh)
                                }
                                else -> {
                                    // Needs a loaded podcast. Otherwise the !! throws and the
                                    // error handler logs the message.
                                    analyticsService.trackEpisodeInPodcast(clip, podcast!!)
                                    output.onNext(PodcastDetailsOutput.PlayAudioClips(p.first, p.second))
                                }
                            }
                        },
                        {
                            AndroidLogger.logDebug(this::class.java.simpleName, it.message
                                    ?: "")
                        }
                )
        )

        // An audio clip updates the selection and status, and the status "PLAYING" also marks it
        // seen. Any other media clears selectedClip but keeps the last playbackStatus.
        compositeDisposable.add(
                viewEvent.playbackChanged().subscribe(
                        { p ->
                            when (p.first) {
                                is AudioClipModel -> {
                                    selectedClip = (p.first as AudioClipModel)
                                    playbackStatus = p.second
                                    if (p.second == "PLAYING") {
                                        updateSeen(selectedClip)
                                    }
                                    resetClipStates(episodes, selectedClip, playbackStatus)
                                    playbackSubject.onNext(p)
                                }
                                else -> {
                                    selectedClip = null
                                    resetClipStates(episodes, selectedClip, playbackStatus)
                                    playbackSubject.onNext(p)
                                }
                            }
                        },
                        {
                        }
                )
        )

        // Podcasts with no showUrl are dropped without any share output.
        compositeDisposable.add(
                viewEvent.pressShare().filter { it.showUrl != null }.map {
                    analyticsService.trackPodcastShare(it)
                    PodcastDetailsOutput.ShareEpisode(ShareItem(it.description, it.title, it.coverImageUrl, it.showUrl!!))
                }.bindTo(output)
        )

        // Episode shares wait until a podcast is loaded. They use the podcast's text with the
        // episode's image and URL.
        compositeDisposable.add(
                viewEvent.pressEpisodeShare().filter {
                    podcast != null
                }.map {
                    PodcastDetailsOutput.ShareEpisode(ShareItem(podcast!!.description, podcast!!.title,
                            it.coverImageURL, it.episodeUrl ?: "", (it.playedDuration
                            ?: -1L) * 1000L))
                }.bindTo(output)
        )

        compositeDisposable.add(
                viewEvent.onLoadMore().subscribe({
                    // A load-more event fetches the next page once the first page has been loaded.
                    if (episodes.isNotEmpty()) {
                        fetchPodcastData()
                    }
                }, {
                })
        )

        // Opens the options dialog with the current sort and filter preselected.
        compositeDisposable.add(
                viewEvent.pressSortFilter().map {
                    PodcastDetailsOutput.ShowSortFilterOptions(sortFilterOptions.sortOption, sortFilterOptions.filterOption)
                }.bindTo(output)
        )

        // A new choice drops all loaded episodes and paging state, then fetches page 1 with the
        // new parameters. Because the list is now empty, loadingSubject rather than
        // loadingMoreSubject is used.
        compositeDisposable.add(
                subjects.sortFilterSelections.subscribe {
                    sortFilterOptions.select(it)
                    episodes.clear()
                    pageNumber = 0
                    endReached = false
                    fetchPodcastData()
                }
        )

        compositeDisposable.add(
                viewEvent.pressPodcastItem().map {
                    PodcastDetailsOutput.NavigateToPodcastDetails(it)
                }.bindTo(output)
        )

        // Looks up the download item for the pressed clip and emits it as a download request.
        compositeDisposable.add(
                viewEvent.pressEpisodeOptions().subscribe { clip ->
                    podcastRepository.getEpisodeDownloadItem(clip)
                            .subscribe { downloadRequestSubject.onNext(it) }
                }
        )

        // Starts the download, then removes that clip's earlier entry from downloadItems and
        // re-emits the trimmed list.
        compositeDisposable.add(
                viewEvent.pressDownload()
                        .subscribe { clip ->
                            podcastRepository.downloadEpisode(clip)
                            downloadItems.firstOrNull { it.contentIdentifier == clip.mediaId }?.let { downloadItems.remove(it) }
                            downloadsSubject.onNext(downloadItems)
                        }
        )

        // Only a confirmed options dialog emits Share. A dismissal is filtered out.
        compositeDisposable.add(
                viewEvent.pressOptionsDialogConfirm()
                        .filter { it.isConfirmed }
                        .subscribe { output.onNext(PodcastDetailsOutput.Share) }
        )

        // The duration is stored only on the loaded episode matching the selected clip, and only
        // while that clip reports playing.
        compositeDisposable.add(
                viewEvent.playbackDurationChanged().subscribe { duration ->
                    episodes.firstOrNull {
                        it.mediaId == selectedClip?.mediaId
                    }?.let {
                        if (selectedClip?.playing == true) {
                            it.playedDuration = duration.toLong()
                            episodesSubject.onNext(episodes)
                        }
                    }
                }
        )

        compositeDisposable.add(
                viewEvent.pressNotifications().map {
                    PodcastDetailsOutput.NavigateToNotifications
                }.bindTo(output)

        )

        compositeDisposable.add(
                viewEvent.pressSearch().map {
                    PodcastDetailsOutput.NavigateToSearch
                }.bindTo(output)
        )

        // Tracks the icon analytics first, then emits navigation to prayer times.
        compositeDisposable.add(
                viewEvent.pressInfoIcon().map {
                    analyticsService.trackIconChange("Info Solat Icon")
                    PodcastDetailsOutput.NavigateToPrayerTimes
                }.bindTo(output)
        )

        return compositeDisposable
    }

    companion object {
        /**
         * Episodes asked for in one page.
         */
        const val PAGE_SIZE = 10
    }

    // Current sort and filter choices for the episode list.
    inner class SortFilterOptions(
            selectedSortOption: PodcastDetailsOptionsSections,
            selectedFilterOption: PodcastDetailsOptionsSections
    ) {
        var sortOption: PodcastDetailsOptionsSections = selectedSortOption
            private set
        var filterOption: PodcastDetailsOptionsSections = selectedFilterOption
            private set

        /**
         * Sort options replace only the sort and filter options replace only the filter, and any
         * other section is ignored. For example, FILTER_UNPLAYED keeps the current sort.
         */
        fun select(selection: PodcastDetailsOptionsSections) {
            when (selection) {
                PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST,
                PodcastDetailsOptionsSections.SORT_OLDEST_TO_NEWEST -> sortOption = selection
                PodcastDetailsOptionsSections.FILTER_UNPLAYED,
                PodcastDetailsOptionsSections.FILTER_ALL_EPISODES -> filterOption = selection
                else -> Unit
            }
        }

        // Filter value sent to the episode request, null when all episodes are shown.
        fun filterParam(): String? = when (filterOption) {
            PodcastDetailsOptionsSections.FILTER_UNPLAYED -> "played"
            else -> null
        }

        /**
         * Maps the sort choice to the value sent with the episode request. Any other section gives
         * null.
         */
        fun sortParam(): String? = when (sortOption) {
            PodcastDetailsOptionsSections.SORT_OLDEST_TO_NEWEST -> "oldest"
            PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST -> "latest"
            else -> null
        }
    }
}
