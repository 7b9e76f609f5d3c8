/*
 * Drives a paged podcast search screen with RxJava: bind wires the view's event streams to
 * handlers and returns one CompositeDisposable holding their subscriptions. Query text arrives on
 * the input querySubject, resets paging and calls fetchResults, which gets a page size from the
 * config repository, loads the next page through searchPodcasts, drops clips whose mediaId is
 * already listed and appends the rest to podcastSearchItems. The view reads state from subjects
 * exposed as Observables, and navigation results go to output. Shared mutable fields (query,
 * pageNumber, hasMorePages, selectedClip, playbackState, podcastSearchItems) connect the handlers,
 * so bind must run before the input subjects are fed, since PublishSubjects drop earlier
 * emissions.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

/**
 * Declared open, with searchPodcasts and onSearchOpened open and protected, so subclasses can
 * override them.
 */
open class DefaultPodcastSearchViewModel constructor(
    scheduler: SchedulerProvider,
    private val searchRepository: SearchRepository,
    private val configRepository: ConfigRepository,
    private val analyticsService: FeedTracker
) : BaseViewModel(scheduler), PodcastSearchViewModel {
    /**
     * Force-unwrapped in searchPodcasts and the dismiss handler, so those paths need at least one
     * query emission first.
     */
    private var query: String? = null
    /**
     * Updated only for queries longer than two characters; the list is cleared only when such a
     * query differs from it.
     */
    private var previousQuery: String? = null
    /**
     * Counts pages already appended; a fetch asks for pageNumber + 1, so the first request is page
     * 1.
     */
    private var pageNumber = 0
    var selectedClip: AudioClipModel? = null
    /**
     * Set from shareRequests and matched against "PAUSED", "IDLE" and "PLAYING" when a selected
     * clip is tapped again; null until the first share request carrying a clip.
     */
    private var playbackState: String? = null
    /**
     * Also the guard in fetchResults: a fetch starts only while this is false, and the default
     * keeps value non-null for the !! there.
     */
    private val loading = BehaviorSubject.createDefault(false)

    private val loadMore = BehaviorSubject.createDefault(false)


    private val autoPlay = BehaviorSubject.createDefault(true)


    /**
     * A BehaviorSubject, so a new subscriber immediately gets the last list; each emission is the
     * same mutable ArrayList instance.
     */
    private val podcastList = BehaviorSubject.create<List<AudioClipModel>>()
    /**
     * Input end handed out as subjects.querySubject, unlike the querySubject field, which re-emits
     * each accepted query.
     */
    private val queryEvents = PublishSubject.create<String>()
    private val querySubject = PublishSubject.create<String>()
    private val emptySubject = PublishSubject.create<Boolean>()
    private val selectedItem = BehaviorSubject.create<Pair<AudioClipModel, String>>()
    /**
     * Handed out as dismissSubject; each emission reruns the current query from page one.
     */
    private val retrySubject = PublishSubject.create<Unit>()
    /**
     * A ReplaySubject replays every output emitted so far to each new subscriber, not only the
     * latest.
     */
    override val output = ReplaySubject.create<PodcastSearchViewModel.PodcastSearchOutput>()
    private val inputs = object : PodcastSearchViewModel.EventSubjects {
        override val querySubject: PublishSubject<String>
            get() = queryEvents

        override val dismissSubject: PublishSubject<Unit>
            get() = retrySubject

    }
    /**
     * Turns false when a page returns fewer clips than the page size; reset to true by a new query
     * or a dismiss.
     */
    private var hasMorePages: Boolean = true
    /**
     * The clips in display order; the index from clipsWithIndex points into this list.
     */
    private var podcastSearchItems = ArrayList<AudioClipModel>()
    private var selectedIds: List<AudioClipModel> = emptyList()
    override val subjects: PodcastSearchViewModel.EventSubjects
        get() = inputs


    /**
     * A new ViewState object is built on each access, but its properties always return the same
     * subjects.
     */
    override val state: PodcastSearchViewModel.ViewState
        get() = object : PodcastSearchViewModel.ViewState {
            override val emptyState: Observable<Boolean>
                get() = emptySubject


            override val isLoading: Observable<Boolean>
                get() = this@DefaultPodcastSearchViewModel.loading

            override val clipsList: Observable<List<AudioClipModel>>
                get() = podcastList

            override val shareClip: Observable<Pair<AudioClipModel, String>>
                get() = selectedItem

            override val loadingState: Observable<Boolean>
                get() = loadMore

        }

    /**
     * Replaces compositeDisposable on each call; most subscriptions have an empty error handler,
     * so an upstream error ends that stream without any other effect.
     */
    override fun bind(viewEvent: PodcastSearchViewModel.ViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.retryClicks.subscribe(
                { onSearchOpened() },
                {}
            )
        )
        // Only the last click of a burst loads the next page: with a 300 ms debounce, clicks at 0
        // and 200 ms give one fetch at about 500 ms.
        compositeDisposable.add(
            viewEvent.closeClicks
                .debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({ fetchResults() }, {})
        )
        compositeDisposable.add(
            viewEvent.isEnabled
                .subscribe(
                    {
                        autoPlay.onNext(it)
                        // A false value also pushes the empty state and clears the loading
                        // indicator.
                        if (it.not()) {
                            emptySubject.onNext(true)

                            loading.onNext(false)
                        }
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent.playlist
                .map { it.map { data -> data as AudioClipModel } }
                .subscribe(
                    { selectedIds = it },
                    {}

                )
        )

        // The pair is (clip list, index into podcastSearchItems); an index beyond the list throws
        // inside the handler.
        compositeDisposable.add(
            viewEvent.clipsWithIndex
                .subscribe({ (first, second) ->


                    val selectedItem = podcastSearchItems[second]
                    analyticsService.trackPodcastPlay(selectedItem)
                    // Tapping the clip that is already selected acts on its current playback state
                    val output: PodcastSearchViewModel.PodcastSearchOutput =
                        selectedClip
                            ?.let { clip ->
                                if (clip.mediaId == selectedItem.mediaId) {
                                    // Same clip tapped again: PAUSED gives Refresh or PlayClips,
                                    // IDLE gives PlayClips, PLAYING gives Back, and any other
                                    // state, including null, gives Dismiss.
                                    when (playbackState) {
                                        "PAUSED" -> {
                                            // True when every playlist mediaId is among the search
                                            // results: playlist [A,B] with results [A,B,C] gives
                                            // Refresh, while [A,D] replaces selectedIds with the
                                            // tapped list and plays it; an empty playlist also
                                            // gives Refresh.
                                            val downloads =
                                                podcastSearchItems.map { it.mediaId }
                                                    .containsAll(
                                                        selectedIds.map { it.mediaId }
                                                    )

                                            if (downloads) {
                                                PodcastSearchViewModel.PodcastSearchOutput.Refresh
                                            } else {
                                                selectedIds = first

                                                PodcastSearchViewModel.PodcastSearchOutput.PlayClips(
                                                    first,
                                                    second
                                                )
                                            }
                                        }

                                        "IDLE" -> PodcastSearchViewModel.PodcastSearchOutput.PlayClips(
                                            first,
                                            second
                                        )

                                        "PLAYING" -> PodcastSearchViewModel.PodcastSearchOutput.Back
                                        else ->
                                            PodcastSearchViewModel.PodcastSearchOutput.Dismiss
                                    }


                                } else {
                                    PodcastSearchViewModel.PodcastSearchOutput.PlayClips(first, second)
                                }
                            }
                            ?: run { PodcastSearchViewModel.PodcastSearchOutput.PlayClips(first, second) }
                    // Age-sensitive clips emit only Redirect wrapping the chosen output; other
                    // clips emit Dismiss and then the output, in that order.
                    if (selectedItem.ageSensitiveContent) {
                        this.output.onNext(PodcastSearchViewModel.PodcastSearchOutput.Redirect(redirectOutput = output))
                    } else {
                        this.output.onNext(PodcastSearchViewModel.PodcastSearchOutput.Dismiss)
                        this.output.onNext(output)
                    }

                }, {})
        )

        compositeDisposable.add(
            viewEvent.playClicks
                .subscribe(
                    {

                        selectedClip = it as AudioClipModel
                        // Before any playback state is known, the pair carries "BUFFERING".
                        selectedItem.onNext(Pair(selectedClip!!, playbackState ?: "BUFFERING"))
                    },
                    {}
                )
        )

        compositeDisposable.add(
            subjects.querySubject
                .subscribe(
                    {

                        // CompositeDisposable.remove disposes the in-flight fetch, and its
                        // doFinally then sets loading to false, so the guard in fetchResults lets
                        // the new fetch start.
                        fetchDisposable?.let { request -> compositeDisposable.remove(request) }
                        pageNumber = 0
                        query = it
                        hasMorePages = true
                        querySubject.onNext(it)
                        // "ab" clears and publishes an empty list, while "abc" fetches; repeating
                        // the same query keeps the items but restarts at page 1, and clips already
                        // listed are filtered out by mediaId.
                        if (it.length > 2) {
                            if (it != previousQuery) {
                                previousQuery = it
                                podcastSearchItems = arrayListOf()
                            }
                            fetchResults()
                        } else {
                            podcastSearchItems = arrayListOf()
                            podcastList.onNext(podcastSearchItems)
                        }
                    },
                    {}
                )
        )
        compositeDisposable.add(
            viewEvent.backClicks
                .subscribe(
                    {
                        output.onNext(
                            PodcastSearchViewModel.PodcastSearchOutput.Dismiss
                        )
                    },
                    {}
                )
        )
        // shareRequests pairs an item with a playback state string; only pairs whose item is an
        // AudioClipModel update the selection and state.
        compositeDisposable.add(
            viewEvent.shareRequests
                .filter { it.first is AudioClipModel }
                .subscribe(
                    {

                        playbackState = it.second
                        selectedClip = it.first as AudioClipModel
                        emitPlaybackState()
                    },
                    {}
                )
        )
        compositeDisposable.add(
            viewEvent.shareRequests
                .filter { it.first !is AudioClipModel }
                .subscribe(
                    {

                        // Clears the selection but leaves playbackState as it was.
                        selectedClip = null
                        emitPlaybackState()
                    },
                    {}
                )
        )
        // Unlike the other subscriptions, this one has no error handler.
        compositeDisposable.add(
            subjects.dismissSubject
                .subscribe {
                    pageNumber = 0
                    hasMorePages = true
                    podcastSearchItems = arrayListOf()
                    querySubject.onNext(query!!)
                    fetchResults()
                }
        )

        return compositeDisposable
    }

    private fun fetchResults() {
        // Skips the call while a fetch is running or after a short page has been seen.
        if (loading.value!!.not() && hasMorePages) {
            loading.onNext(true)

            loadMore.onNext(false)
            compositeDisposable.add(
                configRepository.getPageSize().flatMap { pageSize ->
                    searchPodcasts(pageNumber + 1, pageSize).flatMapIterable {
                        // Checked before de-duplication: with a page size of 20 and 12 clips
                        // returned, paging stops even if some of them are filtered out.
                        if (it.size < pageSize) hasMorePages = false
                        it
                    }.filter {
                        podcastSearchItems.none { clip -> clip.mediaId == it.mediaId }
                    }.toList().toObservable()
                }.compose(applySchedulers())
                    .doFinally {
                        // Runs on success, error or disposal, so loading never stays true after a
                        // fetch ends.
                        loading.onNext(false)
                    }
                    .subscribe(
                        {

                            if (podcastSearchItems.isEmpty()) {
                                // Called only when a page arrives while the list is still empty.
                                analyticsService.trackFeedClose()
                            }

                            // When age-sensitive content is allowed, its flag is cleared on
                            // each new clip, so those clips skip the Redirect path.
                            val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
                            it.forEach {
                                if (ageSensitiveAllowed) {
                                    it.ageSensitiveContent = false
                                }
                            }
                            // Incremented only on success; after an error the next attempt asks
                            // for the same page again.
                            pageNumber++
                            podcastSearchItems.addAll(it)
                            // Resets the flags on every listed item, then marks the one whose
                            // mediaId matches selectedClip as selected and copies its playing and
                            // buffering values.
                            podcastSearchItems.forEach { item ->
                                item.selected = false
                                item.buffering = false
                                item.playing = false
                                item.fromLatest = true
                                if (item.mediaId == selectedClip?.mediaId) {
                                    item.playing = selectedClip!!.playing
                                    item.buffering = selectedClip!!.buffering
                                    item.selected = true
                                    emitPlaybackState()
                                }
                            }
                            podcastList.onNext(podcastSearchItems)


                            // The error handler pushes this same empty check, so a failed first
                            // page shows the empty state.
                            emptySubject.onNext(podcastSearchItems.isEmpty())
                            emitPlaybackState()


                        },
                        { emptySubject.onNext(podcastSearchItems.isEmpty()) }
                    ).also { fetchDisposable = it }
            )
        }
    }

    private fun emitPlaybackState() {
        // currentIndex is passed to updateClipStates and replaced by its result; the pair below is
        // emitted only when both a clip and a state are set.
        currentIndex = updateClipStates(
            podcastSearchItems,
            selectedClip,
            playbackState,
            currentIndex,

        )

        val clip = selectedClip
        val state = playbackState
        if (clip != null && state != null) {
            selectedItem.onNext(Pair(clip, state))
        }
    }


    /**
     * Starts at -1 and is kept only through updateClipStates.
     */
    private var currentIndex = -1

    /**
     * Holds the latest fetch subscription so that a new query can remove it.
     */
    private var fetchDisposable: Disposable? = null

    protected open fun searchPodcasts(pageNumber: Int, pageSize: Int): Observable<List<AudioClipModel>> {
        // Each request uses the current language preference together with the current query.
        val selectedIsoLanguageCodeString = configRepository.getLanguagePreference().selectedIsoLanguageCodeString
        return searchRepository.searchPodcasts(
            pageNumber,
            pageSize, query = query!!, language = selectedIsoLanguageCodeString
        )
    }

    /**
     * Reached through retryClicks; records the screen view and republishes the current list
     * without fetching.
     */
    protected open fun onSearchOpened() {
        analyticsService.apply {
            trackScreenView("Podcast Search")
        }

        podcastList.onNext(podcastSearchItems)
    }
}
