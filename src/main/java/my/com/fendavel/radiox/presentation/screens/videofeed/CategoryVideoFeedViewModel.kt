/*
 * View model for a video feed limited to one category, paging results from the radio repository
 * into the feeds list inherited from DefaultVideoFeedViewModel. startScreen tracks the screen
 * view, then either fetches the first page or, if feeds already holds items, re-injects likes and
 * re-emits them with the current video's feed. Refresh and next-page both go through
 * fetchVideoByCategory, which the loading flag and hasMore guard against overlapping or exhausted
 * fetches. Each successful page advances currentPage, drops items already present, and on the
 * first page makes the first feed current.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import app.logging.LoggerService
import io.reactivex.functions.Consumer
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import schedulers.SchedulerProvider

/**
 * The parent receives EMPTY_FEED and an empty list instead of a starting feed and list; the
 * category is kept separately and used by every request.
 */
class CategoryVideoFeedViewModel(
        scheduler: SchedulerProvider,
        configRepository: ConfigRepository,
        radioRepository: RadioRepository,
        analyticsService: VideoFeedTracker,
        videoCategoryModel : VideoCategoryModel,
        loggerService: LoggerService) :
        DefaultVideoFeedViewModel(
                scheduler,
                configRepository,
                radioRepository,
                analyticsService,
                VideoFeedViewModel.EMPTY_FEED,
                listOf(),
                loggerService) {

    private val videoCategory: VideoCategoryModel = videoCategoryModel
    /**
     * Once set to false it stays false for this instance, because nothing in this class sets it
     * back, so refresh and load-more both stop fetching.
     */
    private var hasMore = true

    override fun startScreen() {
        analyticsService.trackScreenView("Video Category")
        if (feeds.isEmpty()) {
            fetchVideoByCategory()
        } else {
            // Feeds already held are only decorated with likes again and re-emitted; no page is
            // requested from the network in this branch.
            compositeDisposable.add(injectLikesToFeeds(feeds, configRepository)
                    .compose(applySchedulers())
                    .subscribe(Consumer {
                        if(configRepository.isAgeSensitiveAllowed()) {
                            for (item in it) {
                                item.ageSensitiveContentValue = false
                            }
                        }
                        feedsSubject.onNext(it)
                        // videoInfo is force-unwrapped, so it must already be set whenever
                        // startScreen runs with a non-empty feeds list.
                        currentFeed.onNext(videoInfo!!.feedModel)
                    }, Consumer {}))
        }
    }

    private fun fetchVideoByCategory() {
        // loadingSubject must already hold a value or the !! throws; a fetch in progress or an
        // exhausted category skips the call entirely.
        if (!loadingSubject.value!! && hasMore) {
            loadingSubject.onNext(true)
            errorSubject.onNext(false)
            emptyStateSubject.onNext(false)
            val lang = configRepository.getLanguagePreference().selectedIsoLanguageCodeString
            // count, read from the region id, is both the page size sent with the request and the
            // threshold each page is checked against.
            val count = configRepository.getRegionId()
            // Pages are 1-based: with currentPage at 0 the first request asks for page 1.
            val pageCount = currentPage + 1

            // doFinally clears the loading flag after success, error or disposal, which reopens
            // the guard for the next call.
            compositeDisposable.add(
                    radioRepository.getVideosByCategory(videoCategory.name, lang, pageCount, count)
                            .flatMapIterable {
                                // A page shorter than requested means there is nothing more to load
                                if(it.size < count) {
                                    hasMore = false
                                }
                                // The page is flattened so the filter can drop any item whose
                                // feedId already appears in feeds, then it is gathered back into
                                // one list.
                                it
                            }.filter { item -> feeds.none { feedModel -> feedModel.feedId == item.feedId } }
                            .toList()
                            .toObservable()
                            .flatMap { injectLikesToFeeds(it, configRepository) }
                            .compose(applySchedulers())
                            .doFinally { loadingSubject.onNext(false) }
                            .subscribe(Consumer {
                                // currentPage advances even when every item was a duplicate, so
                                // the next call moves on to the following page.
                                currentPage = currentPage + 1
                                if (it.isEmpty()) {
                                    // The empty state shows only when the first page yielded
                                    // nothing; an empty later page leaves the shown list
                                    // untouched.
                                    emptyStateSubject.onNext(currentPage == 1)
                                } else {
                                    // When age-sensitive content is allowed, its flag is
                                    // cleared on every fetched item before it is shown.
                                    if(configRepository.isAgeSensitiveAllowed()) {
                                        for(item in it) {
                                            item.ageSensitiveContentValue = false
                                        }
                                    }
                                    feeds.addAll(it)
                                    // The whole accumulated list is emitted, not just the newly
                                    // added page.
                                    feedsSubject.onNext(feeds)
                                    // Only on the first page is the first item made current, at
                                    // index 0; later pages keep the existing selection.
                                    if(currentPage == 1) {
                                        feed = feeds[0]
                                        videoInfo = VideoInfo(feed, 0)
                                        currentFeed.onNext(videoInfo!!.feedModel)
                                    }
                                }
                            }, object : Consumer<Throwable> {
                                override fun accept(t: Throwable) {
                                    // A 404 response is read as no further pages, so fetching
                                    // stops for good.
                                    if ((t is RetrofitException.ApiException) && t.responseCode == 404) {
                                        hasMore = false
                                    }
                                    // The error state shows only when nothing has loaded yet, so a
                                    // failed later page keeps the existing list on screen.
                                    errorSubject.onNext(feeds.isEmpty())
                                }
                            })
            )
        }
    }

    override fun createFeedItem(feed: FeedModel): VideoFeedViewModel.Output {
        // Returns Idle for every feed, whatever its content.
        return VideoFeedViewModel.Output.Idle
    }

    /**
     * Refresh resets neither currentPage nor feeds; it requests the next page exactly as
     * loadNextPage does.
     */
    override fun refreshVideos() {
        fetchVideoByCategory()
    }

    override fun loadNextPage() {
        fetchVideoByCategory()
    }

}
