/*
 * Runs an article search screen: bindEvents turns view events and typed text into paged repository
 * fetches, and the results go back to the view through Rx subjects. Text longer than two
 * characters starts or continues a search. loadNextPage asks config for the page size, fetches
 * page pageNumber + 1, drops articles whose feedId is already listed, and appends the rest to the
 * shared results list. The text and refresh handlers reset pageNumber, canLoadNextPage and results
 * before loading. A selected article becomes navigation outputs on a replaying output stream.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * The type value chooses how a selection is tracked and opened. "article" uses trackArticleOpen,
 * "contest" gets a dialog or alert, and any other value opens the article.
 */
open class DefaultArticleSearchViewModel(
    scheduler: SchedulerProvider,
    protected val searchRepository: SearchRepository,
    private val configRepository: ConfigRepository,
    private val analyticsService: FeedTracker,
    private val type: String
) : ArticleSearchContract, BaseViewModel(scheduler) {

    private var searchText: String? = null
    private var lastSearchText: String? = null
    /**
     * Counts successfully loaded pages. It starts at 0, so the first request asks for page 1, and
     * it only advances after a page arrives.
     */
    private var pageNumber: Int = 0
    /**
     * Cleared when a page returns fewer items than the page size, and set again by each new text
     * or refresh event.
     */
    private var canLoadNextPage: Boolean = true

    /**
     * Accumulates every page for the current query. This same list instance is passed to
     * resultsSubject on each emission.
     */
    private val results = ArrayList<MutableFeedModel>()

    /**
     * Created with a default of false, so loading.value!! in loadNextPage always has a value to
     * read.
     */
    private val loading = BehaviorSubject.createDefault(false)
    private val hasMoreResults = BehaviorSubject.createDefault(false)
    private val searchActive = BehaviorSubject.createDefault(true)
    private val resultsSubject = BehaviorSubject.create<List<MutableFeedModel>>()
    private val searchTextSubject = PublishSubject.create<String>()
    private val querySubject = PublishSubject.create<String>()
    private val emptyStateSubject = PublishSubject.create<Boolean>()
    private val refreshSubject = PublishSubject.create<Unit>()
    /**
     * A ReplaySubject, so a view that subscribes late still receives every output emitted so far,
     * in order.
     */
    override val output: ReplaySubject<ArticleSearchContract.Output> = ReplaySubject.create()

    override val subjects: ArticleSearchContract.ViewSubjects = object : ArticleSearchContract.ViewSubjects {
        override fun refreshEvents(): PublishSubject<Unit> {
            return refreshSubject
        }

        override fun textEvents(): PublishSubject<String> {
            return searchTextSubject
        }
    }

    override val viewState: ArticleSearchContract.ViewState
        get() = object : ArticleSearchContract.ViewState {
            override val isEmpty: Observable<Boolean> get() {
                return emptyStateSubject
            }

            override val articles: Observable<List<MutableFeedModel>> get() {
                return resultsSubject
            }

            // Emits once for each text and refresh event, before the new load starts, so the view
            // knows to reset its paging.
            override val resetPaging: Observable<Unit> get() = querySubject.map { Unit }

            override val isLoading: Observable<Boolean> get() {
                return loading
            }
        }

    private fun loadNextPage() {
        // Skips the request while another page is loading or after a short page, so overlapping
        // load-more events cannot fetch the same page twice.
        if (!loading.value!! && canLoadNextPage) {
            loading.onNext(true)
            hasMoreResults.onNext(false)
            val lang = configRepository.getLanguagePreference().selectedIsoLanguageCodeString
            compositeDisposable.add(
                configRepository.getPageSize()
                    .flatMap {
                        fetchSearchPage(
                            pageNumber + 1,
                            it,
                            searchText!!,
                            lang
                        )
                            .flatMapIterable { articles ->
                                // A short page means there is nothing more to load
                                if (articles.size < it)
                                    // For example, with a page size of 20 and 12 articles
                                    // returned, canLoadNextPage becomes false and later load-more
                                    // events do nothing.
                                    canLoadNextPage = false
                                articles
                            }
                            // Skip articles that are already in the result list
                            .filter {
                                // Compares against results as they stand when this page is
                                // filtered, so repeats of earlier pages are dropped.
                                results.all { existing -> existing.feedId != it.feedId }
                            }
                            .toList()
                            .toObservable()
                    }
                    .compose(applySchedulers())
                    .doFinally {
                        // Runs on both success and error, so the loading indicator is always
                        // cleared.
                        loading.onNext(false)
                    }
                    .subscribe({
                        val dbResults = it
                        if (results.isEmpty()) {
                            analyticsService.trackVideoClose()
                        }
                        val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
                        dbResults.stream()
                            .forEach { m -> if (ageSensitiveAllowed) m.ageSensitiveContentValue = false }
                        pageNumber++
                        results.addAll(dbResults);
                        // Relabels every accumulated article, not only the new page, as coming
                        // from search.
                        results.forEach {
                            it.setArticleSource("Search")
                        }
                        emptyStateSubject.onNext(results.isEmpty())
                        resultsSubject.onNext(results)
                    }) {
                        // On a failed fetch, the list and pageNumber are left unchanged and only
                        // the empty state is re-emitted.
                        emptyStateSubject.onNext(results.isEmpty())
                    }
            )
        }
    }

    protected open fun onScreenShown() {
        trackScreen("Article Search")
        resultsSubject.onNext(results)
    }

    protected open fun trackScreen(screen: String) {
        analyticsService.trackScreenEnter(screen)
    }

    protected open fun fetchSearchPage(
        pageNumber: Int,
        pageSize: Int,
        currentSearchText: String,
        lang: String
    ): Observable<List<MutableFeedModel>> {
        return searchRepository.searchArticles(pageNumber, pageSize, currentSearchText, lang)
    }

    override fun bindEvents(viewEvent: ArticleSearchContract.ViewEvents): Disposable {

        // Replaces the disposable container, so the subscriptions made here and by later
        // loadNextPage calls are collected in the returned object.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.screenStarted().subscribe({
            onScreenShown()
        }, {}))

        compositeDisposable.add(
            viewEvent.onLoadMore()
                .debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({
                    loadNextPage()
                }, {})
        )

        compositeDisposable.add(viewEvent.searchActiveChanges().subscribe({
            searchActive.onNext(it)
            // Closing the search shows the empty state and hides the loading indicator. It does
            // not clear results or stop a fetch that is already running.
            if (!it) {
                emptyStateSubject.onNext(true)
                loading.onNext(false)
            }
        }, {}))

        compositeDisposable.add(viewEvent.onArticleSelected().subscribe({
            if (type == "article") {
                analyticsService.trackArticleOpen(it)
            } else {
                analyticsService.trackFeedOpen(it)
            }
            // Dismiss is always emitted before the open output.
            output.onNext(ArticleSearchContract.Output.Dismiss)
            val openOutput = when (type) {
                "contest" -> {
                    val isWebview = configRepository.getFeature().contestFeature.openChrome
                    val bundle: Triple<Boolean, String, String> =
                        Triple(isWebview, it.linkUrl, it.shareMessage)
                    // The Triple carries the openChrome flag, the link URL and the share message.
                    // A true flag gives ShowDialog and false gives ShowAlert.
                    if (isWebview) ArticleSearchContract.Output.ShowDialog(bundle) else ArticleSearchContract.Output.ShowAlert(
                        bundle
                    )
                }

                else -> ArticleSearchContract.Output.OpenArticle(it)
            }
            // Age-sensitive content is wrapped so it can be confirmed before opening
            if (it.ageSensitiveContentValue) {
                output.onNext(ArticleSearchContract.Output.Forward(openOutput))
            } else {
                output.onNext(openOutput)
            }
        }, {}))

        compositeDisposable.add(subjects.textEvents().subscribe({
            pageNumber = 0;
            searchText = it
            canLoadNextPage = true
            querySubject.onNext(searchText!!)

                // For example, "ab" clears the list and emits it empty, while "abc" loads.
                // Retyping the same text keeps the existing results, and the duplicate filter
                // drops repeated articles.
                if (searchText!!.length > 2) {
                    if (searchText != lastSearchText) {
                        lastSearchText = searchText
                        results.clear()
                    }
                    loadNextPage()
                } else {
                    results.clear()
                    resultsSubject.onNext(results)
                }

        }, {}))

        compositeDisposable.add(subjects.refreshEvents().subscribe({
            pageNumber = 0
            canLoadNextPage = true
            results.clear()
            // Assumes an earlier text event has set searchText; the !! fails if it is still null.
            querySubject.onNext(searchText!!)
            loadNextPage()
        }, {}))

        compositeDisposable.add(viewEvent.onUserScroll().subscribe({
            output.onNext(ArticleSearchContract.Output.Dismiss)
        }, {}))

        return compositeDisposable
    }
}
