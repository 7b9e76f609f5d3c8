/*
 * Runs a search screen. Debounced query text becomes paged radio station searches, and the merged
 * results are kept in memory. Clicks and selections are sent on to playlist, analytics and
 * navigation streams. The view sends events through the SearchContainerUiEvents given to bind and
 * through the subjects object, and reads state back from the inputs object and the output replay
 * subject. The query handler and searchRadioStations share searchText, page, hasMore and
 * audioClips, so a new query resets them before the next page is fetched. Events pushed before
 * bind are not relayed, because every relay is subscribed inside bind.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel.SearchContainerOutput as Output
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel.SearchContainerInputs
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel.SearchContainerSubjects
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel.SearchContainerUiEvents
import schedulers.SchedulerProvider

class DefaultSearchContainerViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val deeplinkModel: DeeplinkModel,
    private val analyticsService: AnalyticsTracker,
    private val searchRepository: SearchRepository,
    private val radioRepository: RadioRepository
) : BaseViewModel(scheduler), SearchContainerViewModel {

    /**
     * Last page fetched for the current query. At 0 the next request asks for page 1; it grows
     * only when a request succeeds.
     */
    private var page: Int = 0
    /**
     * Starts true. The first back click emits it and then clears it, so only that click sends true
     * to networkAvailable.
     */
    private var isVisible: Boolean = true
    private var searchText: String = ""
    /**
     * Results gathered across pages for the current query. This same list instance is emitted
     * through audioClipsSubject, so later adds and clears also change the value that subject
     * holds.
     */
    private val audioClips = mutableListOf<AudioClipModel>()
    /**
     * Becomes false once a page returns fewer items than the page size. Each new query sets it
     * back to true.
     */
    private var hasMore: Boolean = true
    /**
     * Holds the running search subscription so that a new query can dispose it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Keeps only the latest Output, so a subscriber that attaches later still gets the most recent
     * navigation event.
     */
    override val output: ReplaySubject<Output> = ReplaySubject.createWithSize(1)

    private val backClicksSubject = PublishSubject.create<Unit>()
    private val clearClicksSubject = PublishSubject.create<Unit>()
    private val navigateToSettingsSubject = PublishSubject.create<Unit>()
    private val reloadSubject = PublishSubject.create<Unit>()
    private val clearResultsSubject = PublishSubject.create<Unit>()
    private val visibilityChangesSubject = PublishSubject.create<Boolean>()
    private val stationClicksSubject = PublishSubject.create<Station>()
    private val playClicksSubject = PublishSubject.create<Pair<PlayableMedia, Boolean>>()
    private val playResultsSubject = PublishSubject.create<Pair<PlayableMedia, Boolean>>()
    private val resultSelectionsSubject = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()
    private val playlistResultsSubject = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()

    /**
     * Entry points the view pushes into; each one is relayed inside bind. voiceClicks is backed by
     * navigateToSettingsSubject and is mapped to Output.Opened.
     */
    override val subjects: SearchContainerSubjects = object : SearchContainerSubjects {
        override fun backClicks(): PublishSubject<Unit> = backClicksSubject

        override fun visibilityChanges(): PublishSubject<Boolean> = visibilityChangesSubject

        override fun stationClicks(): PublishSubject<Station> = stationClicksSubject
        override fun clearClicks(): PublishSubject<Unit> = clearClicksSubject

        override fun voiceClicks(): PublishSubject<Unit> = navigateToSettingsSubject
        override fun playClicks(): PublishSubject<Pair<PlayableMedia, Boolean>> = playClicksSubject

        override fun resultSelections(): PublishSubject<Pair<List<PlayableMedia>, Int>> =
            resultSelectionsSubject

    }

    private val queryTextSubject = BehaviorSubject.create<String>()
    private val emptyMessageSubject = BehaviorSubject.create<String>()
    private val hasResultsSubject = PublishSubject.create<Boolean>()
    private val searchVisibleSubject = BehaviorSubject.createDefault(true)
    private val networkAvailableSubject = PublishSubject.create<Boolean>()
    /**
     * searchRadioStations reads this value synchronously as its guard, so it must be set to true
     * before the request starts.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val audioClipsSubject = BehaviorSubject.create<List<AudioClipModel>>()
    /**
     * Starts true. It is set to true again on error or when the merged list is empty, and to false
     * while a request runs or once results exist.
     */
    private val loadingSubject = BehaviorSubject.createDefault(true)

    /**
     * State the view reads. Streams backed by a BehaviorSubject replay their latest value on
     * subscribe. Those backed by a PublishSubject (hasResults, networkAvailable, reload,
     * clearResults, playlistResults) deliver only later events.
     */
    override val inputs: SearchContainerInputs = object : SearchContainerInputs {
        override fun loading(): Observable<Boolean> = loadingSubject

        override fun audioClips(): Observable<List<AudioClipModel>> = audioClipsSubject

        override fun queryText(): Observable<String> = queryTextSubject

        override fun emptyMessage(): Observable<String> = emptyMessageSubject

        override fun hasResults(): Observable<Boolean> = hasResultsSubject

        override fun searchVisible(): Observable<Boolean> = searchVisibleSubject

        override fun reload(): Observable<Unit> = reloadSubject

        override fun clearResults(): Observable<Unit> = clearResultsSubject

        override fun networkAvailable(): Observable<Boolean> = networkAvailableSubject

        override fun playlistResults(): Observable<Pair<List<PlayableMedia>, Int>> =
            playlistResultsSubject

        override val isLoading: Observable<Boolean> get() = isLoadingSubject
    }

    /**
     * Puts a search deeplink's query into emptyMessage. shouldNavigate is cleared only when
     * secondPath is blank; otherwise it stays set and a later back click handles the link again.
     * Example: secondPath "rock+fm" gives "rock fm". A blank secondPath with q = "jazz%20hits"
     * gives "jazz hits".
     */
    private fun handleDeeplink(deeplinkModel: DeeplinkModel) {
        if (!deeplinkModel.shouldNavigate) return
        if (deeplinkModel.secondPath.isBlank()) {
            deeplinkModel.shouldNavigate = false
        }
        if (deeplinkModel.isSearch) {
            var query = deeplinkModel.secondPath
            val queryMap = deeplinkModel.getQueryParameter("q")

            if (query.isBlank() && queryMap.isNotBlank()) {
                query = queryMap
            }

            // Only "+" and "%20" become spaces; other percent escapes are left as they are.
            query = query.replace("+", " ").replace("%20", " ")

            emptyMessageSubject.onNext(query)
        }
    }

    private fun searchRadioStations() {
        // Skips the call while a request is in flight or after a short page ended the results;
        // this stops overlapping pages and double increments of page. A new query cancels an
        // earlier request first; while a request runs, a voice search starts nothing.
        if (isLoadingSubject.value == true || !hasMore) {
            return
        }

        isLoadingSubject.onNext(true)
        loadingSubject.onNext(false)
        // nextPage and query are captured now, so the request uses the values from call time. page
        // itself changes only in the success callback.
        val nextPage = page + 1
        val query = searchText
        // The configured page size is passed to searchRepository (named retryCount here) and kept
        // with the results for the hasMore check. Example: with a page size of 20, a page of 12
        // sets hasMore to false, so later calls return early. doFinally clears isLoading on
        // success, on error and on dispose.
        compositeDisposable.add(
            configRepository.getPageSize()
                .flatMap { retryCount ->
                    searchRepository.searchRadio(
                        nextPage,
                        retryCount,
                        query
                    )
                        .map { radios -> Pair(retryCount, radios) }
                }
                .compose(applySchedulers())
                .map { (retryCount, radios) ->
                    if (radios.size < retryCount) hasMore = false
                    // Drops stations whose mediaId is already in audioClips, so overlapping pages
                    // add no duplicates. The hasMore check above uses the count from before this
                    // filter.
                    radios.filter { radio -> audioClips.none { it.mediaId == radio.mediaId } }
                }
                .doFinally { isLoadingSubject.onNext(false) }
                .subscribe({ result ->
                    val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
                    // When config allows age-sensitive content, the flag is cleared on each new
                    // result.
                    result.forEach { audioClipModel ->
                        if (ageSensitiveAllowed)
                            audioClipModel.ageSensitiveContent = false
                    }
                    // page grows only here, so a failed or disposed request leaves it unchanged
                    // and the same page is requested next time.
                    page += 1
                    audioClips.addAll(result)
                    // Emits true when nothing has been gathered, for example when the first page
                    // comes back empty.
                    loadingSubject.onNext(audioClips.isEmpty())
                    audioClipsSubject.onNext(audioClips)

                }, {
                    // On error loadingSubject becomes true. doFinally still resets isLoading, so
                    // the next trigger retries the same page.
                    loadingSubject.onNext(true)
                }).also { searchDisposable = it }
        )
    }

    /**
     * Creates a new CompositeDisposable on each call, replacing the inherited field, and returns
     * it. Disposing it ends the subscriptions made here and any search added while it was current.
     */
    override fun bind(viewEvent: SearchContainerUiEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.onBackClick().subscribe({
            // Sends the old visibility before it is cleared: true on the first back click, false
            // on every later one.
            networkAvailableSubject.onNext(isVisible)
            isVisible = false
            analyticsService.trackScreenEnter("Search")

            if (!deeplinkModel.isEmpty) {
                handleDeeplink(deeplinkModel)
            }
        }, {}
        ))

        compositeDisposable.add(
            viewEvent.tabIndexChanged().map { Output.ItemSelected(it) }
                .bindTo(output)
        )

        // Queries are debounced by getLastSeenTime milliseconds, so only the text present after a
        // pause is handled.
        compositeDisposable.add(
            viewEvent.queryChanged().debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({ query ->
                    page = 0
                    searchText = query.toString()
                    hasMore = true
                    // The old search is disposed before a new one starts. Its doFinally then
                    // resets isLoading, so the guard in searchRadioStations lets the new query
                    // through. page, searchText and hasMore are reset first for the same reason.
                    searchDisposable?.dispose()
                    queryTextSubject.onNext(query.toString())

                    // Example: "ro" clears the list and emits it empty. "roc" is tracked and
                    // fetches page 1 from an empty list.
                    if (query.toString().length > 2) {
                        analyticsService.trackSearch(query.toString())
                        audioClips.clear()
                        searchRadioStations()
                    } else {
                        audioClips.clear()
                        audioClipsSubject.onNext(audioClips)
                    }

                    // SearchTextChanged is emitted for every query, whatever its length.
                    output.onNext(Output.SearchTextChanged(query.toString()))

                }, {}))

        compositeDisposable.add(
            viewEvent.onVoiceSearch().debounce(configRepository.getLastSeenTime(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({
                    // Requests page + 1 for the current searchText, within the same guard as a
                    // query search.
                    searchRadioStations()
                }, {}))

        // Each selected clip looks up its station and is zipped with that clip. flatMap lets these
        // lookups overlap.
        compositeDisposable.add(
            viewEvent.audioClipSelected().flatMap { audioClip ->
                Observable.zip(
                    radioRepository.getStation(audioClip.mediaId).compose(
                        applySchedulers()
                    ),
                    Observable.just(audioClip),
                    { station: Station, audioClipModel: AudioClipModel -> Pair(station, audioClipModel) })
            }.filter { it.first != Station.ERROR_MODEL }
                .compose(applySchedulers())
                .subscribe({
                    // Lookups that returned Station.ERROR_MODEL have already been dropped. The
                    // clip's fields overwrite the station's fields; the description is copied only
                    // when it is non-null.
                    it.first.name = it.second.displayTitle
                    it.second.description?.let { description ->
                        it.first.description = description
                    }

                    it.first.logoSourceUrl = it.second.imageURL
                    it.first.ageSensitiveContent = it.second.ageSensitiveContent

                    // Age-sensitive stations go to navigation as Forward(StationSelected). Other
                    // stations play at once as a one-item playlist at index 0, and are tracked
                    // only when config knows their id.
                    if(it.first.ageSensitiveContent){
                        output.onNext(
                            Output.Forward(Output.StationSelected(it.first))
                        )
                    }else{
                        playlistResultsSubject.onNext(Pair(listOf(it.first), 0))
                        val radioStation = configRepository.getRadioStationById(it.first.id)
                        if (radioStation != null) {
                            analyticsService.trackStationSelect(radioStation)
                        }
                    }
                }, {}))



        // pressBack and clear are handled the same way. hasResults is set to true inside map,
        // before Cleared reaches output.
        compositeDisposable.add(Observable.merge(viewEvent.pressBack(), viewEvent.onClearClick())
            .map {
                hasResultsSubject.onNext(true)
                Output.Cleared
            }.bindTo(output)
        )

        // A retry clears searchText and emptyMessage. page and hasMore are left unchanged.
        compositeDisposable.add(viewEvent.onRetry().subscribe({
            searchText = ""
            emptyMessageSubject.onNext("")
        }, {}))


        compositeDisposable.add(viewEvent.visibilityChanged().compose(applySchedulers())
            .subscribe({

            }, {}))

        compositeDisposable.add(subjects.visibilityChanges().subscribe({
            hasResultsSubject.onNext(it)
        }, {}))

        compositeDisposable.add(viewEvent.searchVisibilityChanged().subscribe({
            searchVisibleSubject.onNext(it)
        }, {}))

        compositeDisposable.add(subjects.backClicks().subscribe({
            clearResultsSubject.onNext(Unit)
        }, {}))

        compositeDisposable.add(subjects.clearClicks().subscribe({
            reloadSubject.onNext(Unit)
        }, {}))

        compositeDisposable.add(subjects.resultSelections().subscribe({
            playlistResultsSubject.onNext(it)
        }, {}))

        compositeDisposable.add(subjects.playClicks().subscribe({
            playResultsSubject.onNext(it)
        }, {}))

        // take(1): only the first playable selection after bind emits Dismissed.
        compositeDisposable.add(viewEvent.playableSelected().take(1).subscribe({
            output.onNext(Output.Dismissed)
        }, {}))

        compositeDisposable.add(viewEvent.onSubmitSearch().subscribe({
            networkAvailableSubject.onNext(false)
        }, {}))

        compositeDisposable.add(subjects.voiceClicks().map { Output.Opened }.bindTo(output))

        // Plays and tracks the station the same way as the non-age-sensitive branch above, then
        // reapplies the age-flag rule and emits the list again.
        compositeDisposable.add(subjects.stationClicks().subscribe({
            playlistResultsSubject.onNext(Pair(listOf(it), 0))
            val radioStation = configRepository.getRadioStationById(it.id)
            if (radioStation != null) {
                analyticsService.trackStationSelect(radioStation)
            }
            val ageSensitiveAllowed = configRepository.isAgeSensitiveAllowed()
            // With age-sensitive content allowed, its flag is cleared before the list is emitted
            // again.
            audioClips.forEach { audioClipModel ->
                if (ageSensitiveAllowed)
                    audioClipModel.ageSensitiveContent = false
            }
            loadingSubject.onNext(audioClips.isEmpty())
            audioClipsSubject.onNext(audioClips)
        }, {}))

        return compositeDisposable
    }
}
