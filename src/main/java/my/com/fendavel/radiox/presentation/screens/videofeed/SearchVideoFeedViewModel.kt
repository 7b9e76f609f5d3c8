/*
 * Drives the video feed screen for search results, paging matches for currentSearchText from the
 * search repository into the base view model's shared feeds list. startScreen restores the page
 * counter and hands over to the base start. Each loadNextPage call then reads the page size, asks
 * for the next page, drops ids already listed and appends the rest. loadingSubject lets only one
 * request run at a time, and hasMore stops paging after a short page. Unlike the latest feed, no
 * like data is added, and errors never clear hasMore.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import app.logging.LoggerService
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import io.reactivex.Observable
import schedulers.SchedulerProvider

open class SearchVideoFeedViewModel constructor(
    scheduler: SchedulerProvider,
    configRepository: ConfigRepository,
    radioRepository: RadioRepository,
    private val searchRepository: SearchRepository,
    analyticsService: VideoFeedTracker,
    selectedFeed: MutableFeedModel,
    allFeeds: List<MutableFeedModel>,
    private val prevPageFeeds: Int,
    private val currentSearchText: String,
    loggerService: LoggerService
) : DefaultVideoFeedViewModel(
    scheduler, configRepository, radioRepository, analyticsService, selectedFeed, allFeeds, loggerService
) {
    // Cleared once a page comes back short
    private var hasMore: Boolean = true

    /**
     * Uses the same guard and duplicate filter as the latest feed. The page size comes as an
     * observable from getPageSize, so it is read again for every request.
     */
    private fun fetchSearchResults() {
        if (loadingSubject.value!! || !hasMore) {
            return
        }
        loadingSubject.onNext(true)
        emptyStateSubject.onNext(false)
        errorSubject.onNext(false)
        val langKey = configRepository.getLanguagePreference().selectedIsoLanguageCodeString
        compositeDisposable.add(
            configRepository.getPageSize()
                .flatMap { pageSize ->
                    requestSearchPage(currentPage + 1, pageSize, langKey)
                        .flatMapIterable { video ->
                            if (video.size < pageSize) {
                                // With pageSize 20, a page of 20 keeps hasMore true, while a page
                                // of 19 clears it.
                                hasMore = false
                            }
                            video
                        }
                        // Skip feeds that are already in the list
                        .filter { feedModel -> feeds.none { feedModel.feedId == it.feedId } }
                        .toList()
                        .toObservable()
                }
                .compose(applySchedulers())
                .doFinally { loadingSubject.onNext(false) }
                .subscribe(
                    {
                        currentPage = currentPage + 1
                        feeds.addAll(it)
                        // The empty state follows the list on every page, not just the first, and
                        // the list is emitted even when it is empty.
                        emptyStateSubject.onNext(feeds.isEmpty())
                        feedsSubject.onNext(feeds)
                    },
                    {
                        // A failed request leaves currentPage unchanged, so the next call asks for
                        // the same page. The empty and error views appear only when nothing is
                        // listed.
                        emptyStateSubject.onNext(feeds.isEmpty())
                        errorSubject.onNext(feeds.isEmpty())
                    }
                )
        )
    }

    /**
     * The title is the search text fixed at construction, so this view model searches one query
     * for its whole life.
     */
    private fun requestSearchPage(pageNumber: Int, pageSize: Int, lang: String): Observable<List<MutableFeedModel>> {
        return searchRepository.searchVideos(
            pageNumber = pageNumber,
            pageSize = pageSize,
            title = currentSearchText,
            lang = lang,
        )
    }

    /**
     * The selection carries the loaded results and the last page reached.
     */
    override fun createFeedItem(feed: FeedModel): VideoFeedViewModel.Output {
        return VideoFeedViewModel.Output.FeedSelected(
            selectedFeed = feed, feeds = feeds, lastPage = currentPage
        )
    }

    override fun loadNextPage() {
        fetchSearchResults()
    }

    override fun startScreen() {
        // The counter is restored before super.startScreen runs, so it is already set when the
        // base start does its work.
        if (currentPage == 0) {
            currentPage = prevPageFeeds
        }
        super.startScreen()
    }
}
