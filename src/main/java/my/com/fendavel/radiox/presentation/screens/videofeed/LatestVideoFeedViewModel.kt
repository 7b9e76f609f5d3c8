/*
 * Drives the latest-videos feed screen, paging videos from the radio repository into the feeds
 * list and subjects it shares with the base view model. startScreen restores the page counter,
 * seeds the list from the feeds passed in, adds like data and emits it. Each loadNextPage call
 * then asks for the page after currentPage, drops ids already listed, adds like data and appends
 * the rest. loadingSubject lets only one request run at a time, and hasMore ends paging.
 * createFeedItem hands the built-up list and page number on when a feed is picked.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import app.logging.LoggerService
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import schedulers.SchedulerProvider

class LatestVideoFeedViewModel constructor(
    scheduler: SchedulerProvider,
    configRepository: ConfigRepository,
    radioRepository: RadioRepository,
    analyticsService: VideoFeedTracker,
    selectedFeed: MutableFeedModel,
    allFeeds: List<MutableFeedModel>,
    private val prevPageFeeds: Int,
    loggerService: LoggerService
) : DefaultVideoFeedViewModel(
    scheduler, configRepository, radioRepository, analyticsService, selectedFeed, allFeeds, loggerService
) {
    // Cleared once a page comes back short or the server answers 404
    private var hasMore: Boolean = true

    private fun fetchLatestVideo() {
        // A call is skipped while a request is in flight or once the end is reached; the !! throws
        // if loadingSubject holds no value yet.
        if (loadingSubject.value!! || !hasMore) {
            return
        }
        loadingSubject.onNext(true)
        emptyStateSubject.onNext(false)
        errorSubject.onNext(false)
        val lang = configRepository.getLanguagePreference().selectedIsoLanguageCodeString
        val pageSize = configRepository.getRegionId()
        // Paging carries on from currentPage, so after startScreen sets it to a prevPageFeeds of 2
        // this asks for page 3; currentPage itself moves only on success.
        val page = currentPage + 1
        compositeDisposable.add(
            radioRepository.getLatestFeeds(
                lang, page, pageSize
            )
                .flatMapIterable { feeds ->
                    if (feeds.size < pageSize) {
                        // A page of 7 when pageSize is 10 means nothing follows, so later
                        // loadNextPage calls return at once.
                        hasMore = false
                    }
                    // Emitting items one by one lets the filter below drop duplicates before
                    // toList gathers the rest back into one list.
                    feeds
                }
                // Skip feeds that are already in the list
                .filter { feedModel -> feeds.none { feedModel.feedId == it.feedId } }
                .toList()
                .toObservable()
                .flatMap { injectLikesToFeeds(it, configRepository) }
                .compose(applySchedulers())
                .doFinally { loadingSubject.onNext(false) }
                .subscribe(
                    {
                        currentPage = currentPage + 1
                        feeds.addAll(it)
                        if (feeds.isEmpty()) {
                            // The empty state shows only when page 1 brought nothing; an empty
                            // later page leaves the screen as it was.
                            emptyStateSubject.onNext(currentPage == 1)
                        } else {
                            feedsSubject.onNext(feeds)
                        }
                    },
                    {
                        // A 404 marks the end of the feed, while other errors keep hasMore and
                        // leave currentPage alone, so the next call retries the same page.
                        if (it is RetrofitException.ApiException && it.responseCode == 404) {
                            hasMore = false
                        }
                        // The error view appears only when there is no list to fall back on.
                        errorSubject.onNext(feeds.isEmpty())
                    }
                )
        )
    }

    override fun createFeedItem(feed: FeedModel): VideoFeedViewModel.Output {
        // The selection carries the whole loaded list and the last page loaded, so the receiver
        // gets the same paging position.
        return VideoFeedViewModel.Output.FeedSelected(
            selectedFeed = feed, feeds = feeds, lastPage = currentPage
        )
    }

    override fun loadNextPage() {
        fetchLatestVideo()
    }

    override fun startScreen() {
        // The counter is restored only on a first start, so coming back to the screen keeps pages
        // loaded since.
        if (currentPage == 0) {
            currentPage = prevPageFeeds
        }
        if (feeds.isEmpty()) {
            // The list is seeded from allFeeds only when empty, which avoids adding the same feeds
            // twice.
            feeds.addAll(allFeeds)
        }
        compositeDisposable.add(
        injectLikesToFeeds(
            feeds,
            configRepository
        )
            .compose(applySchedulers()).subscribe(
                {
                    feedsSubject.onNext(it)
                    // When no video is current yet, one is made from feed at position 0, and its
                    // feed is then published as current.
                    if (videoInfo == null) {
                        videoInfo = VideoInfo(feed, 0)
                    }
                    currentFeed.onNext(videoInfo!!.feedModel)
                },
                { errorSubject.onNext(true) }
            )
        )
    }
}
