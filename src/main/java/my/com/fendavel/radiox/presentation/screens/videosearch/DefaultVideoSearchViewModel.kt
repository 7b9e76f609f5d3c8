/*
 * Drives a video search screen by turning view events and query input into paged search requests,
 * then publishing the results, the loading and empty flags, and navigation outputs through Rx
 * subjects. The query, pageNumber, hasMorePages, lastAgeFilter and results are shared by every
 * subscription made in bindViewEvents, and a new query or a change in isAgeSensitiveAllowed resets
 * them. Page loads go through getVideoSearchResults, which asks configRepository for a page size,
 * calls fetchVideoSearchPage, drops duplicate feedIds and appends the rest to results. Item clicks
 * become Redirect or Dismiss-then-ShowResults outputs, built from a copy of the current results.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.SearchVideoInfo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable as ObservableStream
import schedulers.SchedulerProvider

open class DefaultVideoSearchViewModel(
	scheduler: SchedulerProvider,
	private val searchRepository: SearchRepository,
	private val configRepository: ConfigRepository,
	private val analyticsService: FeedTracker
) : VideoSearchViewModel, BaseViewModel(scheduler) {
	/**
	 * Holds the last query longer than two characters. Results are cleared only when a new query
	 * differs from it, so resending the same text keeps the loaded pages.
	 */
	private var lastQuery: String? = null
	/**
	 * Counts the pages loaded so far, where 0 means none. A selection event can overwrite it with
	 * the page number it carries.
	 */
	protected var pageNumber = 0

	/**
	 * Holds the isAgeSensitiveAllowed value from the last successful fetch. It stays null until
	 * then, so the first query always passes the check in the query subscription.
	 */
	private var lastAgeFilter: Boolean? = null
	private val loadingSubject = BehaviorSubject.createDefault(false)
	private val refreshingSubject = BehaviorSubject.createDefault(false)
	private val pagingEnabledSubject = BehaviorSubject.createDefault(true)
	private val resultsSubject = BehaviorSubject.create<MutableList<MutableFeedModel>>()
	private val queryInputSubject = BehaviorSubject.create<String>()
	private val selectionSubject = PublishSubject.create<Triple<List<FeedModel>, FeedModel, Int>>()
	private val searchQuerySubject = PublishSubject.create<String>()
	private val emptySubject = PublishSubject.create<Boolean>()
	private val selectedFeedSubject = PublishSubject.create<FeedModel>()
	/**
	 * As a ReplaySubject, it replays every output to each new subscriber, including outputs
	 * emitted before that subscriber attached.
	 */
	private val outputSubject = ReplaySubject.create<VideoSearchViewModel.VideoSearchOutput>()

	/**
	 * Events pushed into these two subjects are handled only by the subscriptions made in
	 * bindViewEvents.
	 */
	private val inputs = object : VideoSearchViewModel.VideoSearchStreams {
		override val resultsSubject = selectionSubject
		override val queryStream = queryInputSubject
	}

	protected var query = ""
	private val resultsList = ArrayList<MutableFeedModel>()
	private var hasMorePages = true
	/**
	 * Returns the same list instance every time, so resultsSubject emits one mutable list that
	 * later loads keep changing.
	 */
	protected val results: ArrayList<MutableFeedModel>
		get() = resultsList

	/**
	 * Each access builds a new wrapper object, but every wrapper exposes the same underlying
	 * subjects.
	 */
	override val viewState: VideoSearchViewModel.VideoSearchViewState
		get() = object : VideoSearchViewModel.VideoSearchViewState {
			override val showEmptyState: ObservableStream<Boolean>
				get() = emptySubject

			override val isLoading: ObservableStream<Boolean>
				get() = loadingSubject

			override val isEmpty: ObservableStream<Boolean>
				get() = refreshingSubject

			override val selectedFeed: ObservableStream<FeedModel>
				get() = selectedFeedSubject

			override val feedList: ObservableStream<MutableList<MutableFeedModel>>
				get() = resultsSubject
		}

	override val streams: VideoSearchViewModel.VideoSearchStreams
		get() = inputs

	override val output: ReplaySubject<VideoSearchViewModel.VideoSearchOutput>
		get() = outputSubject

	override fun bindViewEvents(viewEvent: VideoSearchViewModel.VideoSearchViewEvents): Disposable {
		// Each call replaces compositeDisposable, which getVideoSearchResults later adds its
		// fetches to, and the caller disposes it through the returned value.
		compositeDisposable = CompositeDisposable()
		compositeDisposable.add(viewEvent.onSearchSubmitted().subscribe({
			val ageFilter = configRepository.isAgeSensitiveAllowed()

			// If isAgeSensitiveAllowed changed since the last load, paging resets and the current
			// query reloads from page 1. Otherwise only the screen view is tracked and the
			// existing results are re-emitted.
			if (lastAgeFilter != ageFilter) {
				pageNumber = 0
				hasMorePages = true

				searchQuerySubject.onNext(query)
				results.clear()
				getVideoSearchResults()
			} else {
				trackScreenView()
			}
		}, {
		}))
		compositeDisposable.add(viewEvent.onVisibilityChanged().subscribe({
			pagingEnabledSubject.onNext(it)
			// When the view is hidden, paging is disabled, the empty state is shown and the
			// loading flag is cleared.
			if (!it) {
				emptySubject.onNext(true)
				loadingSubject.onNext(false)
			}
		}, {}))

		// Close clicks are debounced by getLastSeenTime milliseconds and then load the next page,
		// which getVideoSearchResults skips while a load runs or when hasMorePages is false.
		compositeDisposable.add(viewEvent.onCloseClicked()
			.debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
			.compose(applySchedulers())
			.subscribe({
				getVideoSearchResults()
			}, {
			}))
		// Clicks on items without a video are dropped.
		compositeDisposable.add(viewEvent.onItemClicked().filter { videoIn: MutableFeedModel ->
			videoIn.hasVideo()
		}
			.subscribe({ video ->
				analyticsService.trackVideoOpen(video)
				val show = VideoSearchViewModel.VideoSearchOutput.ShowResults(buildSearchVideoInfo(video))
				// An age-sensitive item emits only Redirect wrapping ShowResults. Other items emit
				// Dismiss first and then ShowResults, and replay subscribers receive the two in
				// that order.
				if (video.ageSensitiveContentValue) {
					output.onNext(VideoSearchViewModel.VideoSearchOutput.Redirect(show))
				} else {
					output.onNext(VideoSearchViewModel.VideoSearchOutput.Dismiss)
					output.onNext(show)
				}

			}, {}))

		compositeDisposable.add(streams.queryStream.subscribe({ query ->
			val ageFilter = configRepository.isAgeSensitiveAllowed()
			// Queries are ignored while the age filter differs from the one the results were loaded with
			if (lastAgeFilter == null || lastAgeFilter == ageFilter) {
				pageNumber = 0
				this@DefaultVideoSearchViewModel.query = query
				hasMorePages = true
				searchQuerySubject.onNext(this@DefaultVideoSearchViewModel.query)
				// For example, "ab" clears the results and emits the empty list without a fetch,
				// while "abc" fetches page pageNumber + 1, which is 1 here.
				if (this@DefaultVideoSearchViewModel.query.length > 2) {
					if (this@DefaultVideoSearchViewModel.query != lastQuery) {
						lastQuery = this@DefaultVideoSearchViewModel.query
						results.clear()
					}
					getVideoSearchResults()
				} else {
					results.clear()
					resultsSubject.onNext(results)
				}
			}
		}, {}))
		// The triple carries the full list, the selected feed and a page number. It replaces
		// results and pageNumber, so the next load continues after that page, and each item is
		// cast to MutableFeedModel.
		compositeDisposable.add(streams.resultsSubject.subscribe({
			pageNumber = it.third
			results.clear()
			val arr = ArrayList<MutableFeedModel>()
			for (v in it.first) {
				arr.add(v as MutableFeedModel)
			}
			results.addAll(arr)
			resultsSubject.onNext(results)
			selectedFeedSubject.onNext(it.second)
		}, {}))
		compositeDisposable.add(viewEvent.onBackPressed().subscribe({
			output.onNext(VideoSearchViewModel.VideoSearchOutput.Dismiss)
		}, {}))
		return compositeDisposable
	}

	/**
	 * Copies results into a new list, so later loads or clears don't change the list held by the
	 * returned SearchVideoInfo.
	 */
	protected open fun buildSearchVideoInfo(feedModel: MutableFeedModel): SearchVideoInfo {
		val currentVideoPage = ArrayList<MutableFeedModel>()

		for (feed in results) {
			currentVideoPage.add(feed)
		}

		return SearchVideoInfo(feedModel, currentVideoPage, pageNumber, query)
	}

	protected open fun fetchVideoSearchPage(pageNumber: Int, pageSize: Int): ObservableStream<List<MutableFeedModel>> {
		// The language code comes from the user's language preference in configRepository.
		val isoLanguageCodeString = configRepository.getLanguagePreference().selectedIsoLanguageCodeString

		return searchRepository.searchVideos(pageNumber, pageSize, query, isoLanguageCodeString)
	}

	protected open fun trackScreenView() {
		analyticsService.trackScreenView("Video Search")
		// Re-emits the current results without fetching.
		resultsSubject.onNext(results)
	}

	protected fun getVideoSearchResults() {
		// Only one fetch runs at a time. doFinally clears the loading flag on success or error,
		// and hasMorePages stays false until a new query or a changed isAgeSensitiveAllowed resets it.
		if (loadingSubject.value != true) {
			if (hasMorePages) {
				loadingSubject.onNext(true)
				emptySubject.onNext(false)
				refreshingSubject.onNext(false)
				// The getPageSize value is used as the page size, and page pageNumber + 1 is
				// requested. For example, with pageNumber 0 page 1 is fetched, and pageNumber
				// becomes 1 only after that fetch succeeds.
				compositeDisposable.add(configRepository.getPageSize().flatMap<MutableList<MutableFeedModel>> { retryCount: Int ->
					fetchVideoSearchPage(pageNumber + 1, retryCount)
						.flatMapIterable { feeds ->
							// A page shorter than requested is the last one
							if (feeds.size < retryCount) {
								hasMorePages = false
							}
							feeds
						}
						// Skip videos that are already in the results
						.filter { videoFeed -> results.none { it.feedId == videoFeed.feedId } }
						.toList().toObservable()
				}.compose(applySchedulers()).doFinally {
					loadingSubject.onNext(false)
				}.subscribe({ videos: List<MutableFeedModel> ->
					if (results.isEmpty()) {
						analyticsService.trackFeedBack()
					}
					val isAllowed = configRepository.isAgeSensitiveAllowed()
					lastAgeFilter = isAllowed
					for (feedModel in videos) {
						// When isAgeSensitiveAllowed is true, the age-sensitive flag is cleared, so
						// these items open through Dismiss and ShowResults instead of Redirect.
						if (isAllowed) {
							feedModel.ageSensitiveContentValue = false
						}
					}
					// pageNumber advances only on a successful fetch, even if every item was
					// filtered out as a duplicate.
					pageNumber++
					results.addAll(videos)
					emptySubject.onNext(results.isEmpty())
					resultsSubject.onNext(results)
				}, {
					// On error, pageNumber, results and hasMorePages stay as they were, so a later
					// call can retry the same page.
					emptySubject.onNext(results.isEmpty())
				})
				)
			}
		}
	}
}
