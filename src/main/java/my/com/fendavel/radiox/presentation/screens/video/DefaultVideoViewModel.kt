package my.com.fendavel.radiox.presentation.screens.video

import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.video.VideoViewModel.VideoAction
import schedulers.SchedulerProvider

/**
 * The video tab: featured, trending, live and latest videos and the video categories, loaded for
 * the current language; presses become [VideoAction]s for VideoCoordinator.
 */
class DefaultVideoViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val radioRepository: RadioRepository,
    private val analyticsService: AnalyticsService,
    private val notificationRepository: NotificationRepository,
    private val deeplinkModel: DeeplinkModel,
    private val screenTracker: ScreenTracker
) : BaseViewModel(schedulerProvider), VideoViewModel {

    private val outputSubject = PublishSubject.create<VideoAction>()
    private val themeSubject = BehaviorSubject.create<ThemeModel>()
    private val featuredSubject = BehaviorSubject.create<List<FeedModel>>()
    private val featuredLoadingSubject = BehaviorSubject.createDefault(false)
    private val trendingSubject = BehaviorSubject.create<List<FeedModel>>()
    private val trendingLoadingSubject = BehaviorSubject.createDefault(false)
    private val liveSubject = BehaviorSubject.create<List<FeedModel>>()
    private val liveLoadingSubject = BehaviorSubject.createDefault(false)
    private val liveErrorSubject = BehaviorSubject.createDefault(false)
    private val categoriesSubject = BehaviorSubject.create<List<VideoCategoryModel>>()
    private val categoryLoadingSubject = BehaviorSubject.createDefault(false)
    private val latestSubject = BehaviorSubject.create<List<FeedModel>>()
    private val latestErrorSubject = BehaviorSubject.createDefault(false)
    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val resetPagingSubject = PublishSubject.create<Unit>()
    private val scrollToFeedSubject = PublishSubject.create<FeedModel>()
    private val scrollToTopSubject = PublishSubject.create<Unit>()
    private val lastPageSubject = PublishSubject.create<Int>()
    private val bottomSheetSubject = BehaviorSubject.createDefault(BottomSheetBehavior.STATE_COLLAPSED)
    private val scrollPositionsSubject = BehaviorSubject.createDefault(Pair(0, 0))
    private val currentMediaSubject = PublishSubject.create<PlayableMedia>()
    private val currentFeedSubject = PublishSubject.create<FeedModel>()
    private val notificationSubject = BehaviorSubject.createDefault(false)

    private var latestVideos: List<MutableFeedModel> = emptyList()
    private var currentPage = 1
    private var failedLatestPage = 1
    private var hasMorePages = true
    private var loaded = false
    private var latestLoad: Disposable? = null

    override val output: Observable<VideoAction> get() = outputSubject

    override val subjects: VideoView.VideoViewCallbacks = object : VideoView.VideoViewCallbacks {
        override val feedSubject = PublishSubject.create<Triple<List<FeedModel>, FeedModel, Int>>()
        override val refreshSubject = PublishSubject.create<Unit>()
        override val closeSubject = PublishSubject.create<Unit>()
        override val playSubject = PublishSubject.create<Unit>()
        override val feedListSubject = PublishSubject.create<List<FeedModel>>()
        override val loadMoreSubject = PublishSubject.create<Unit>()
        override val retrySubject = PublishSubject.create<Unit>()
        override val scrollSubject = PublishSubject.create<Unit>()
    }

    override val streams: VideoViewModel.Streams = object : VideoViewModel.Streams {
        override val theme: Observable<ThemeModel> = themeSubject
        override val lastPageIndex: Observable<Int> = lastPageSubject
        override val scrollToTop: Observable<Unit> = scrollToTopSubject
        // The config's leaderboard and mrec items, read when the fragment subscribes.
        override val trendingAd: Observable<Advertisement.AdvertisementItem> get() = Observable.just(configRepository.getAdvertisement().leaderboard)
        override val mrecAd: Observable<Advertisement.AdvertisementItem> get() = Observable.just(configRepository.getAdvertisement().mrec)
        override val featuredVideos: Observable<List<FeedModel>> = featuredSubject
        override val featuredLoading: Observable<Boolean> = featuredLoadingSubject
        override val featuredVisible: Observable<Boolean> = featuredSubject.map { it.isNotEmpty() }
        override val feedList: Observable<List<FeedModel>> = trendingSubject
        override val trendingLoading: Observable<Boolean> = trendingLoadingSubject
        override val liveStreamFeeds: Observable<List<FeedModel>> = liveSubject
        override val liveStreamLoading: Observable<Boolean> = liveLoadingSubject
        override val liveStreamError: Observable<Boolean> = liveErrorSubject
        override val videoCategories: Observable<List<VideoCategoryModel>> = categoriesSubject
        override val categoryLoading: Observable<Boolean> = categoryLoadingSubject
        override val latestVideos: Observable<List<FeedModel>> = latestSubject
        override val latestError: Observable<Boolean> = latestErrorSubject
        override val loading: Observable<Boolean> = loadingSubject
        override val resetPaging: Observable<Unit> = resetPagingSubject
        override val scrollToFeed: Observable<FeedModel> = scrollToFeedSubject
        override val bottomSheetState: Observable<Int> = bottomSheetSubject
        override val scrollPositions: Observable<Pair<Int, Int>> = scrollPositionsSubject
        override val currentMedia: Observable<PlayableMedia> = currentMediaSubject
        override val currentFeed: Observable<FeedModel> = currentFeedSubject
        override val headerIndicatorVisible: Observable<Boolean> = notificationSubject
        override val prayerTimesVisible: Observable<Boolean> = Observable.just(true)
        override val alertDialog: Observable<AlertDialogModel> = alertDialogSubject
        // No event is running for the header icon.
        override val homeEvent: Observable<Pair<Boolean, String>> = Observable.just(Pair(false, ""))
    }

    override fun subscribeViewEvent(viewEvent: VideoViewModel.VideoEvents): Disposable {
        val disposables = CompositeDisposable()
        disposables.addAll(
            viewEvent.viewAppear().subscribe({
                screenTracker.trackScreen(SCREEN_NAME)
                checkForNewNotifications()
                if (!loaded) {
                    loaded = true
                    loadAll()
                }
            }, SetErrorHandler2),
            Observable.merge(viewEvent.refresh(), subjects.refreshSubject, subjects.retrySubject)
                .subscribe({ loadAll() }, SetErrorHandler6),
            Observable.merge(viewEvent.loadMore(), viewEvent.pressShowMore(), subjects.loadMoreSubject)
                .subscribe({ loadLatest(currentPage + 1) }, SetErrorHandler8),
            viewEvent.pressRetry().subscribe({ loadLatest(failedLatestPage) }, SetErrorHandler10),
            viewEvent.pressVideoCategory().subscribe({
                analyticsService.trackVideoCategory(it)
                outputSubject.onNext(VideoAction.ShowCategoryAction(it))
            }, SetErrorHandler12),
            viewEvent.pressFeaturedVideo().subscribe({ play(it, featuredSubject.value) }, SetErrorHandler14),
            viewEvent.pressLiveVideo().subscribe({ play(it, liveSubject.value) }, SetErrorHandler16),
            viewEvent.pressTrendingNowVideo().subscribe({ play(it, trendingSubject.value) }, SetErrorHandler18),
            viewEvent.pressVideoLatestItem().subscribe({
                val feed = it as MutableFeedModel
                currentFeedSubject.onNext(feed)
                outputSubject.onNext(VideoAction.ShowFeedListAction(latestVideos, feed, currentPage, feed.ageSensitiveContentValue))
            }, SetErrorHandler25),
            viewEvent.bottomSheetState().subscribe({ bottomSheetSubject.onNext(it) }, SetErrorHandler29),
            viewEvent.scrollPositions().subscribe({ scrollPositionsSubject.onNext(it) }, SetErrorHandler33),
            viewEvent.pressSearch().map(ShowLoadingMapper3).subscribe({ outputSubject.onNext(it) }, SetErrorHandler37),
            viewEvent.pressNotifications().map(ShowErrorMapper31).subscribe({ outputSubject.onNext(it) }, SetErrorHandler39),
            viewEvent.pressPrayerTimes().subscribe({ outputSubject.onNext(VideoAction.ShowEndAction) }, SetErrorHandler41),
            viewEvent.pressHomeEvent().subscribe({ outputSubject.onNext(VideoAction.ShowPlayerAction) }, SetErrorHandler43),
            viewEvent.playMedia().subscribe({ currentMediaSubject.onNext(it) }, SetErrorHandler2),
            subjects.feedSubject.subscribe({ (feeds, selected, lastPage) ->
                // Back from the swipe feed: keep the pages it loaded and show where it stopped.
                latestVideos = feeds.filterIsInstance<MutableFeedModel>()
                currentPage = lastPage
                latestSubject.onNext(latestVideos)
                lastPageSubject.onNext(lastPage)
                scrollToFeedSubject.onNext(selected)
            }, SetErrorHandler6),
            subjects.scrollSubject.subscribe({ scrollToTopSubject.onNext(Unit) }, SetErrorHandler8),
            subjects.playSubject.subscribe({ checkForNewNotifications() }, CheckForNewNotificationsErrorHandler)
        )
        return disposables
    }

    /**
     * Called by [LatestVideosFilter] when a page comes back shorter than asked for.
     */
    fun setHasMorePages(hasMorePages: Boolean) {
        this.hasMorePages = hasMorePages
    }

    private fun play(feed: FeedModel, list: List<FeedModel>?) {
        val selected = feed as MutableFeedModel
        val feeds = (list ?: listOf(feed)).filterIsInstance<MutableFeedModel>()
        currentFeedSubject.onNext(selected)
        outputSubject.onNext(VideoAction.PlayFeedAction(selected, feeds, selected.isLiveVideo, selected.ageSensitiveContentValue))
    }

    private fun loadAll() {
        compositeDisposable.add(configRepository.getTheme().compose(applySchedulers())
            .subscribe({ themeSubject.onNext(it) }, SetErrorHandler10))
        loadCategories()
        loadTrending()
        loadLive()
        loadFeatured()
        hasMorePages = true
        resetPagingSubject.onNext(Unit)
        loadLatest(1)
        handleDeeplink()
    }

    private fun loadCategories() {
        categoryLoadingSubject.onNext(true)
        compositeDisposable.add(configRepository.getVideoCategories().compose(applySchedulers())
            .doFinally { categoryLoadingSubject.onNext(false) }
            .subscribe({ categoriesSubject.onNext(it) }, GetVideoCategoriesErrorHandler))
    }

    private fun loadTrending() {
        trendingLoadingSubject.onNext(true)
        compositeDisposable.add(radioRepository.getTopFeeds(language())
            .flatMapIterable(LiveVideosPassThrough).filter(HasVideoUrl).toList().toObservable()
            .compose(applySchedulers())
            .doFinally { trendingLoadingSubject.onNext(false) }
            .subscribe({ trendingSubject.onNext(it) }, SetErrorHandler12))
    }

    private fun loadLive() {
        liveLoadingSubject.onNext(true)
        compositeDisposable.add(radioRepository.getFeaturedFeeds(language())
            .flatMapIterable(LiveVideosPassThrough).filter(HasVideoUrl).toList().toObservable()
            .compose(applySchedulers())
            .doFinally { liveLoadingSubject.onNext(false) }
            .subscribe({
                liveErrorSubject.onNext(false)
                liveSubject.onNext(it.filter { feed -> feed.isLiveVideo })
            }, { liveErrorSubject.onNext(true) }))
    }

    private fun loadFeatured() {
        featuredLoadingSubject.onNext(true)
        compositeDisposable.add(radioRepository.getFeaturedFeeds(language())
            .flatMapIterable(LiveVideosPassThrough).filter(HasVideoUrl).toList().toObservable()
            .compose(applySchedulers())
            .doFinally { featuredLoadingSubject.onNext(false) }
            .subscribe({ featuredSubject.onNext(it) }, SetErrorHandler14))
    }

    private fun loadLatest(page: Int) {
        // One page at a time; past the last page nothing more is asked for. The first page (the tab's load, a refresh)
        // is always asked for, in place of a page still on its way (the list asks for more before it has any).
        if (page > 1 && (loadingSubject.value == true || !hasMorePages)) return
        latestLoad?.let { compositeDisposable.remove(it) }
        loadingSubject.onNext(true)
        compositeDisposable.add(radioRepository.getLatestFeeds(language(), page, PAGE_SIZE)
            .flatMapIterable(LatestVideosFilter(PAGE_SIZE, this)).filter(HasVideoUrl).toList().toObservable()
            .compose(applySchedulers())
            .doFinally { loadingSubject.onNext(false) }
            .subscribe({
                currentPage = page
                latestVideos = if (page == 1) it else latestVideos + it
                latestErrorSubject.onNext(false)
                latestSubject.onNext(latestVideos)
            }, {
                failedLatestPage = page
                latestErrorSubject.onNext(true)
            }).also { latestLoad = it })
    }

    private fun checkForNewNotifications() {
        compositeDisposable.add(notificationRepository.hasUnreadNotification().compose(applySchedulers())
            .subscribe({ notificationSubject.onNext(it) }, CheckForNewNotificationsErrorHandler))
    }

    /**
     * A video link opens its category or its video once, after the first load.
     */
    private fun handleDeeplink() {
        if (!deeplinkModel.isVideo || !deeplinkModel.shouldNavigate) return
        deeplinkModel.shouldNavigate = false
        when {
            deeplinkModel.isCategoryVideo -> compositeDisposable.add(configRepository.getVideoCategories()
                .compose(applySchedulers())
                .subscribe({ categories ->
                    categories.firstOrNull { it.name.equals(deeplinkModel.thirdPath, true) }
                        ?.let { outputSubject.onNext(VideoAction.ShowCategoryAction(it)) }
                }, HandleDeeplinkErrorHandler))
            deeplinkModel.isSpecificVideo && deeplinkModel.secondPath.toIntOrNull() != null ->
                compositeDisposable.add(radioRepository.getFeedDetailById(deeplinkModel.secondPath.toInt())
                    .compose(applySchedulers())
                    .subscribe({ play(it, null) }, HandleDeeplinkErrorHandler))
        }
    }

    private fun language(): String = configRepository.getLanguageCode()

    companion object {
        private const val PAGE_SIZE = 20
        private const val SCREEN_NAME = "Video"
    }
}
