package my.com.fendavel.radiox.presentation.screens.podcast

import app.logging.AndroidLogger
import app.logging.LoggerService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.PodcastOutput
import schedulers.SchedulerProvider

/**
 * Podcast tab: loads the latest episodes (paged), trending episodes, podcast channels, highlights,
 * categories, the episodes to continue, my library and my downloads, and turns taps into
 * PodcastOutputs for PodcastContainerCoordinator.
 */
class DefaultPodcastViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val podcastRepository: PodcastRepository,
    private val analyticsService: LibraryTracker,
    private val notificationRepository: NotificationRepository,
    private val loggerService: LoggerService,
    private val deeplinkModel: DeeplinkModel,
    private val screenTracker: ScreenTracker
) : BaseViewModel(schedulerProvider), PodcastViewModel {

    private val outputSubject = PublishSubject.create<PodcastOutput>()
    override val output: Observable<PodcastOutput> = outputSubject

    override val subjects = object : PodcastViewModel.PodcastSubjects {
        override val closeSubject: PublishSubject<Unit> = PublishSubject.create()
        override val toggleSubject: PublishSubject<Unit> = PublishSubject.create()
        override val playSubject: PublishSubject<Unit> = PublishSubject.create()
    }

    private val theme = BehaviorSubject.create<ThemeModel>()
    private val collapseSheet = PublishSubject.create<Unit>()
    // The config's leaderboard (trending row) and mrec (the latest list's AD_OBJECT rows) items, set in loadAll.
    private val trendingAd = BehaviorSubject.create<Advertisement.AdvertisementItem>()
    private val mrecAd = BehaviorSubject.create<Advertisement.AdvertisementItem>()
    private val latestEpisodes = BehaviorSubject.create<List<AudioClipModel>>()
    private val syokCastSeries = BehaviorSubject.create<List<PodcastModel>>()
    private val trendingEpisodes = BehaviorSubject.create<List<AudioClipModel>>()
    private val syokLoading = BehaviorSubject.createDefault(false)
    private val trendingLoading = BehaviorSubject.createDefault(false)
    internal val isHighlightLoading = BehaviorSubject.createDefault(false)
    private val categories = BehaviorSubject.create<List<PodcastCategoryModel>>()
    private val categoriesLoading = BehaviorSubject.createDefault(false)
    private val downloadedLoading = BehaviorSubject.createDefault(false)
    private val downloaded = BehaviorSubject.create<Downloaded>()
    internal val highlightsSubject = BehaviorSubject.create<List<PodcastHighlight>>()
    private val refreshing = BehaviorSubject.createDefault(false)
    private val continueListen = BehaviorSubject.create<List<AudioClipModel>>()
    private val continueListenLoading = BehaviorSubject.createDefault(false)
    private val myLibrary = BehaviorSubject.create<MyLibrary>()
    private val libraryLoading = BehaviorSubject.createDefault(false)
    private val endlessScrollReset = PublishSubject.create<Unit>()
    private val sheetState = BehaviorSubject.create<Int>()
    private val scrollPosition = BehaviorSubject.create<Pair<Int, Int>>()
    private val syokError = BehaviorSubject.createDefault(false)
    private val trendingError = BehaviorSubject.createDefault(false)
    private val categoryError = BehaviorSubject.createDefault(false)
    private val continueListenError = BehaviorSubject.createDefault(false)
    private val playableMediaPair = PublishSubject.create<Unit>()
    private val latestPlaying = BehaviorSubject.create<Pair<Int, Int>>()
    private val trendingPlaying = BehaviorSubject.create<Pair<Int, Int>>()
    private val refreshDownloaded = PublishSubject.create<Unit>()
    private val syokEnabled = BehaviorSubject.createDefault(false)
    private val trendingEnabled = BehaviorSubject.createDefault(false)
    private val continueListenEnabled = BehaviorSubject.createDefault(false)
    private val libraryEnabled = BehaviorSubject.createDefault(false)
    private val downloadedEnabled = BehaviorSubject.createDefault(false)
    private val notificationBadge = BehaviorSubject.createDefault(false)
    private val prayerTimesVisible = BehaviorSubject.createDefault(false)
    private val homeEvent = BehaviorSubject.createDefault(Pair(false, ""))

    private var highlights: MutableList<PodcastHighlight> = arrayListOf()
    private val latest = mutableListOf<AudioClipModel>()
    private var latestPage = 0
    private var latestLoading = false
    private var canLoadMoreLatest = true
    private var loaded = false
    private var playingMediaId = ""

    override val outputs = object : PodcastViewModel.PodcastViewModelOutputs {
        override fun themeChanges(): Observable<ThemeModel> = theme
        override fun collapseSheetEvents(): Observable<Unit> = collapseSheet
        override fun trendingAdChanges(): Observable<Advertisement.AdvertisementItem> = trendingAd
        override fun mrecAdChanges(): Observable<Advertisement.AdvertisementItem> = mrecAd
        override fun latestEpisodesChanges(): Observable<List<AudioClipModel>> = latestEpisodes
        override fun syokCastSeriesChanges(): Observable<List<PodcastModel>> = syokCastSeries
        override fun trendingEpisodesChanges(): Observable<List<AudioClipModel>> = trendingEpisodes
        override fun syokLoadingChanges(): Observable<Boolean> = syokLoading
        override fun trendingLoadingChanges(): Observable<Boolean> = trendingLoading
        override fun progressVisibilityChanges(): Observable<Boolean> = isHighlightLoading
        override fun categoriesChanges(): Observable<List<PodcastCategoryModel>> = categories
        override fun categoriesLoadingChanges(): Observable<Boolean> = categoriesLoading
        override fun downloadedLoadingChanges(): Observable<Boolean> = downloadedLoading
        override fun downloadedChanges(): Observable<Downloaded> = downloaded
        override fun highlightChanges(): Observable<List<PodcastHighlight>> = highlightsSubject
        override fun refreshingChanges(): Observable<Boolean> = refreshing
        override fun continueListenChanges(): Observable<List<AudioClipModel>> = continueListen
        override fun continueListenLoadingChanges(): Observable<Boolean> = continueListenLoading
        override fun myLibraryChanges(): Observable<MyLibrary> = myLibrary
        override fun libraryLoadingChanges(): Observable<Boolean> = libraryLoading
        override fun endlessScrollResetChanges(): Observable<Unit> = endlessScrollReset
        override fun sheetStateChanges(): Observable<Int> = sheetState
        override fun scrollPositionChanges(): Observable<Pair<Int, Int>> = scrollPosition
        override fun syokErrorChanges(): Observable<Boolean> = syokError
        override fun trendingErrorChanges(): Observable<Boolean> = trendingError
        override fun categoryRetryChanges(): Observable<Boolean> = categoryError
        override fun continueListenRetryChanges(): Observable<Boolean> = continueListenError
        override fun playableMediaPairChanges(): Observable<Unit> = playableMediaPair
        override fun sectionScrollChanges(): Observable<Pair<Int, Int>> = latestPlaying
        override fun trendingScrollChanges(): Observable<Pair<Int, Int>> = trendingPlaying
        override fun refreshDownloadedChanges(): Observable<Unit> = refreshDownloaded
        override fun syokEnabledChanges(): Observable<Boolean> = syokEnabled
        override fun trendingEnabledChanges(): Observable<Boolean> = trendingEnabled
        override fun continueListenEnabledChanges(): Observable<Boolean> = continueListenEnabled
        override fun libraryEnabledChanges(): Observable<Boolean> = libraryEnabled
        override fun downloadedEnabledChanges(): Observable<Boolean> = downloadedEnabled
        override fun notificationBadgeChanges(): Observable<Boolean> = notificationBadge
        override fun prayerTimesVisibilityChanges(): Observable<Boolean> = prayerTimesVisible
        override fun homeEventChanges(): Observable<Pair<Boolean, String>> = homeEvent
    }

    override fun bindViewEvents(viewEvent: PodcastViewModel.PodcastViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        // The first appearance loads every section; later ones refresh the badges, continue listening (plays
        // since) and My library, which the screens opened from here change (follows on the show list, folders).
        compositeDisposable.add(viewEvent.viewAppears().subscribe {
            screenTracker.trackScreen("Podcast")
            checkForNewNotifications()
            checkForPrayerTimesVisibility()
            if (!loaded) {
                loaded = true
                loadAll()
            } else {
                loadContinueListen()
                loadMyLibrary()
            }
        })
        compositeDisposable.add(viewEvent.reloadClicks().subscribe {
            refreshing.onNext(true)
            endlessScrollReset.onNext(Unit)
            loadAll()
        })
        compositeDisposable.add(viewEvent.loadMoreEvents().subscribe { loadLatest(false) })
        compositeDisposable.add(viewEvent.retryClicks().subscribe {
            loadSyokCastSeries()
            loadTrending()
        })
        compositeDisposable.add(viewEvent.categoryRetryClicks().subscribe { loadCategories() })
        compositeDisposable.add(viewEvent.continueListenRetryClicks().subscribe { loadContinueListen() })
        compositeDisposable.add(viewEvent.sheetStateChanges().subscribe { sheetState.onNext(it) })
        compositeDisposable.add(viewEvent.scrollPositionChanges().subscribe { scrollPosition.onNext(it) })
        compositeDisposable.add(viewEvent.mediaWithTitleClicks().subscribe { playableMediaPair.onNext(Unit) })
        compositeDisposable.add(viewEvent.playableMediaClicks().subscribe { markPlaying(it) })

        compositeDisposable.add(viewEvent.notificationsButtonClicks().subscribe { outputSubject.onNext(PodcastOutput.NotificationsClicked) })
        compositeDisposable.add(viewEvent.homeSearchClicks().subscribe { outputSubject.onNext(PodcastOutput.SearchClicked) })
        compositeDisposable.add(viewEvent.prayerTimesClicks().subscribe { outputSubject.onNext(PodcastOutput.PrayerTimesClicked) })
        compositeDisposable.add(viewEvent.pressSeeAllPodcastSections().subscribe { outputSubject.onNext(PodcastOutput.ShowPodcastList) })
        compositeDisposable.add(viewEvent.pressFollowingAddButton().subscribe { outputSubject.onNext(PodcastOutput.ShowPodcastList) })
        compositeDisposable.add(viewEvent.pressMyLibrarySeeAllButton().subscribe { outputSubject.onNext(PodcastOutput.MyLibraryClicked) })
        compositeDisposable.add(viewEvent.pressMyDownloadedSeeAllButton().subscribe { outputSubject.onNext(PodcastOutput.MyDownloadedClicked) })
        compositeDisposable.add(viewEvent.pressCategoryPodcast().subscribe { outputSubject.onNext(PodcastOutput.CategoryClicked(it)) })
        compositeDisposable.add(viewEvent.pressMyLibraryFolder().subscribe {
            analyticsService.trackLibraryFolderOpen(it)
            outputSubject.onNext(PodcastOutput.MyLibraryPlaylistClicked(it.name))
        })
        compositeDisposable.add(viewEvent.pressMyDownloadedFolder().subscribe {
            analyticsService.trackDownloadFolderOpen(it)
            outputSubject.onNext(PodcastOutput.DownloadedFolderClicked(it.name))
        })
        compositeDisposable.add(viewEvent.pressMyLibraryPodcast().subscribe { openPodcast(it.id, it.ageSensitiveContent == true) })
        compositeDisposable.add(viewEvent.pressFollowingPodcastItem().subscribe { openPodcast(it.id, it.ageSensitiveContent == true) })
        compositeDisposable.add(viewEvent.pressPodcastSection().subscribe { openPodcast(it.id, it.ageSensitiveContent == true) })
        compositeDisposable.add(viewEvent.pressHighlightPodcast().subscribe { openPodcast(it.id, it.ageSensitiveContent) })
        compositeDisposable.add(viewEvent.pressLatestEpisodeItem().subscribe { play(it.first, it.second) })
        compositeDisposable.add(viewEvent.pressTrendingNowPodcast().subscribe { clip ->
            val list = trendingEpisodes.value ?: listOf(clip)
            play(list, list.indexOf(clip).coerceAtLeast(0))
        })
        compositeDisposable.add(viewEvent.pressContinueListenPodcast().subscribe { clip ->
            val list = continueListen.value ?: listOf(clip)
            val index = list.indexOf(clip).coerceAtLeast(0)
            play(list, index)
            outputSubject.onNext(PodcastOutput.PlaylistSelected(list, index))
        })
        compositeDisposable.add(viewEvent.pressMyDownloadedEpisode().subscribe { play(listOf(it), 0) })

        compositeDisposable.add(subjects.toggleSubject.subscribe { collapseSheet.onNext(Unit) })
        compositeDisposable.add(subjects.playSubject.subscribe { collapseSheet.onNext(Unit) })
        compositeDisposable.add(subjects.closeSubject.subscribe { checkForNewNotifications() })
        return compositeDisposable
    }

    /**
     * Age-sensitive content waits for the age check unless the user's setting already allows it.
     */
    private fun emitChecked(output: PodcastOutput, ageSensitive: Boolean) {
        if (ageSensitive && !configRepository.isAgeSensitiveAllowed()) {
            outputSubject.onNext(PodcastOutput.SensitiveContent(output))
        } else {
            outputSubject.onNext(output)
        }
    }

    private fun openPodcast(id: Int, ageSensitive: Boolean) =
        emitChecked(PodcastOutput.PodcastDetailsClicked(id), ageSensitive)

    private fun play(clips: List<AudioClipModel>, index: Int, fromDeeplink: Boolean = false) {
        if (index !in clips.indices) return
        analyticsService.trackEpisodePlay(clips[index])
        emitChecked(PodcastOutput.PlayEpisode(clips, index, fromDeeplink), clips[index].ageSensitiveContent)
    }

    /**
     * Remembers the playing clip and tells the lists which rows to redraw: (last, current) index.
     */
    private fun markPlaying(media: PlayableMedia) {
        val last = playingMediaId
        playingMediaId = media.mediaId
        val latestList = latest.filter { it != AudioClipModel.AD_OBJECT }
        latestPlaying.onNext(Pair(latestList.indexOfFirst { it.mediaId == last }, latestList.indexOfFirst { it.mediaId == playingMediaId }))
        val trending = trendingEpisodes.value ?: emptyList()
        trendingPlaying.onNext(Pair(trending.indexOfFirst { it.mediaId == last }, trending.indexOfFirst { it.mediaId == playingMediaId }))
    }

    private fun loadAll() {
        compositeDisposable.add(configRepository.getTheme().compose(applySchedulers()).subscribe({ theme.onNext(it) }, { SetErrorHandler2(it) }))
        // Before the lists load: the trending row asks for its banner when it is made.
        trendingAd.onNext(configRepository.getAdvertisement().leaderboard)
        mrecAd.onNext(configRepository.getAdvertisement().mrec)
        loadLatest(true)
        loadTrending()
        loadSyokCastSeries()
        loadHighlightPage(1)
        loadCategories()
        loadContinueListen()
        loadMyLibrary()
        loadDownloaded()
        handleDeeplink()
    }

    private fun loadLatest(reset: Boolean) {
        if (reset) {
            latestPage = 0
            canLoadMoreLatest = true
            latest.clear()
        }
        if (latestLoading || !canLoadMoreLatest) return
        latestLoading = true
        compositeDisposable.add(
            podcastRepository.getAudioClipsByLanguage(configRepository.getLanguageCode(), latestPage + 1, PAGE_SIZE)
                .compose(applySchedulers())
                .doFinally {
                    latestLoading = false
                    refreshing.onNext(false)
                }
                .subscribe({
                    latestPage++
                    if (it.size < PAGE_SIZE) canLoadMoreLatest = false
                    addWithAds(it)
                    latestEpisodes.onNext(latest.toList())
                    if (deeplinkModel.shouldNavigate && deeplinkModel.isLatestPodcastPlayer && latestPage == 1) {
                        deeplinkModel.shouldNavigate = false
                        play(latest.filter { clip -> clip != AudioClipModel.AD_OBJECT }, 0, true)
                    }
                }, { AndroidLogger.logError(TAG, it.stackTraceToString()) })
        )
    }

    /**
     * Appends a page of episodes to the latest list with the mrec item's ad rows placed as the home feed places
     * them (DefaultHomeViewModel.interleaveAdsWithFeeds, private to the home): one before every mrec.interval-th
     * episode, none before the first, none when the item is disabled or has no interval.
     */
    private fun addWithAds(clips: List<AudioClipModel>) {
        val ad = configRepository.getAdvertisement().mrec
        val interval = ad.interval?.takeIf { ad.isEnabled() && it > 0 }
        var index = latest.count { it != AudioClipModel.AD_OBJECT }
        clips.forEach {
            if (index != 0 && interval != null && index % interval == 0) latest.add(AudioClipModel.AD_OBJECT)
            latest.add(it)
            index++
        }
    }

    private fun loadTrending() {
        trendingLoading.onNext(true)
        compositeDisposable.add(
            podcastRepository.getFeaturedAudioClips(configRepository.getLanguageCode())
                .compose(applySchedulers())
                .doFinally { trendingLoading.onNext(false) }
                .subscribe({
                    trendingError.onNext(false)
                    trendingEnabled.onNext(it.isNotEmpty())
                    trendingEpisodes.onNext(it)
                }, {
                    AndroidLogger.logError(TAG, it.stackTraceToString())
                    trendingError.onNext(true)
                })
        )
    }

    private fun loadSyokCastSeries() {
        syokLoading.onNext(true)
        compositeDisposable.add(
            podcastRepository.getPodcastsByLanguage(configRepository.getLanguageCode(), 1, PAGE_SIZE)
                .compose(applySchedulers())
                .doFinally { syokLoading.onNext(false) }
                .subscribe({
                    syokError.onNext(false)
                    syokEnabled.onNext(it.isNotEmpty())
                    syokCastSeries.onNext(it)
                }, {
                    AndroidLogger.logError(TAG, it.stackTraceToString())
                    syokError.onNext(true)
                })
        )
    }

    // HighlightPageHandler collects the pages into this list.
    internal fun highlightItems(): MutableList<PodcastHighlight> = highlights

    internal fun setHighlightItems(items: MutableList<PodcastHighlight>) {
        highlights = items
    }

    internal fun loadHighlightPage(page: Int) {
        isHighlightLoading.onNext(true)
        compositeDisposable.add(
            podcastRepository.getPodcastHighlights(configRepository.getLanguageCode(), page, PAGE_SIZE)
                .compose(applySchedulers())
                .subscribe({ HighlightPageHandler(page, this)(it) }, {
                    AndroidLogger.logError(TAG, it.stackTraceToString())
                    isHighlightLoading.onNext(false)
                })
        )
    }

    private fun loadCategories() {
        categoriesLoading.onNext(true)
        compositeDisposable.add(
            podcastRepository.getPodcastCategories()
                .compose(applySchedulers())
                .doFinally { categoriesLoading.onNext(false) }
                .subscribe({
                    categoryError.onNext(false)
                    categories.onNext(it)
                }, {
                    AndroidLogger.logError(TAG, it.stackTraceToString())
                    categoryError.onNext(true)
                })
        )
    }

    private fun loadContinueListen() {
        continueListenLoading.onNext(true)
        compositeDisposable.add(
            podcastRepository.getLatestAudioClips(1, PAGE_SIZE)
                .map { ContinueListenPodcastsFilter(it) }
                .compose(applySchedulers())
                .doFinally { continueListenLoading.onNext(false) }
                .subscribe({
                    continueListenError.onNext(false)
                    continueListenEnabled.onNext(it.isNotEmpty())
                    continueListen.onNext(it)
                }, {
                    AndroidLogger.logError(TAG, it.stackTraceToString())
                    continueListenError.onNext(true)
                })
        )
    }

    private fun loadMyLibrary() {
        libraryLoading.onNext(true)
        compositeDisposable.add(
            podcastRepository.getMyLibrary()
                .compose(applySchedulers())
                .doFinally { libraryLoading.onNext(false) }
                .subscribe({
                    libraryEnabled.onNext(true)
                    myLibrary.onNext(it)
                }, { AndroidLogger.logError(TAG, it.stackTraceToString()) })
        )
    }

    private fun loadDownloaded() {
        val source = podcastRepository.getDownloadedFolders() ?: return
        downloadedLoading.onNext(true)
        compositeDisposable.add(
            source.compose(applySchedulers())
                .doFinally { downloadedLoading.onNext(false) }
                .subscribe({
                    downloadedEnabled.onNext(true)
                    downloaded.onNext(it)
                    refreshDownloaded.onNext(Unit)
                }, { MyDownloadedErrorHandler(it) })
        )
    }

    /**
     * podcast/list opens the list, podcast/<id> a show, podcastplayer/<showId>/<episodeId> plays
     * that episode of the show (podcastplayer/latest is played once the latest list loads).
     */
    private fun handleDeeplink() {
        if (!deeplinkModel.shouldNavigate) return
        when {
            deeplinkModel.isListPodcast -> {
                deeplinkModel.shouldNavigate = false
                outputSubject.onNext(PodcastOutput.ShowPodcastList)
            }
            deeplinkModel.isSpecificPodcast -> {
                val id = deeplinkModel.secondPath.toIntOrNull() ?: return
                deeplinkModel.shouldNavigate = false
                outputSubject.onNext(PodcastOutput.PodcastDetailsClicked(id))
            }
            deeplinkModel.isPlaylistPodcastPlayer -> {
                val showId = deeplinkModel.secondPath.toIntOrNull() ?: return
                deeplinkModel.shouldNavigate = false
                compositeDisposable.add(
                    podcastRepository.getFollowingPodcastDetails(showId, 1, PAGE_SIZE)
                        .filter { HasEpisodesFilter(it) }
                        .map { EpisodeIndexResolver(deeplinkModel.thirdPath)(it) }
                        .compose(applySchedulers())
                        .subscribe({ items ->
                            DeeplinkItemsPassthrough(items).filterIsInstance<PodcastViewModel.Item.PlayEpisodes>()
                                .forEach { play(it.episodes, it.index, it.fromDeeplink) }
                        }, { DeeplinkErrorHandler(it) })
                )
            }
        }
    }

    private fun checkForNewNotifications() {
        compositeDisposable.add(
            notificationRepository.hasUnreadNotification()
                .compose(applySchedulers())
                .subscribe({ notificationBadge.onNext(it) }, { CheckForNewNotificationsErrorHandler(it) })
        )
    }

    private fun checkForPrayerTimesVisibility() {
        compositeDisposable.add(
            configRepository.isLoggedIn()
                .compose(applySchedulers())
                .subscribe({ prayerTimesVisible.onNext(it) }, { CheckEventIconErrorHandler(it) })
        )
    }

    companion object {
        private const val TAG = "DefaultPodcastViewModel"
        private const val PAGE_SIZE = 20
    }
}
