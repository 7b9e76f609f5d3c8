/*
 * Adapts the default article search view model to contests. Its constructor arguments pass
 * straight through to the parent. Screen tracking reports a fixed screen name, and each page of
 * results comes from the repository's contest search.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch

import io.reactivex.Observable
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import schedulers.SchedulerProvider

class ContestArticleSearchViewModel(
    scheduler: SchedulerProvider,
    searchRepository: SearchRepository,
    configRepository: ConfigRepository,
    private val analyticsService: FeedTracker,
    type: String
) : DefaultArticleSearchViewModel(
    scheduler,
    searchRepository,
    configRepository,
    analyticsService,
    type
) {
    override fun trackScreen(screen: String) {
        // Every call reports the same name, whatever screen value the parent passes in.
        analyticsService.trackScreenEnter("Contest Search")
    }

    override fun fetchSearchPage(
        pageNumber: Int,
        pageSize: Int,
        currentSearchText: String,
        lang: String
    ): Observable<List<MutableFeedModel>> {
        // Passes all four arguments through unchanged. searchRepository here must be a member
        // inherited from the parent, because the constructor parameter of that name is not
        // declared as a property in this class.
        return searchRepository.searchContests(pageNumber, pageSize, currentSearchText, lang)
    }
}
