/*
 * Backs a car media browser by turning view events into repository loads and pushing the results
 * into RxJava subjects that the browser reads back. bindViewEvents subscribes to every stream of
 * CarMediaBrowser.ViewEvent and routes each event to a private loader or selection handler. Those
 * handlers share the cached station, podcast, episode and playlist lists, plus the selected show
 * and media, and they emit through the subjects. createViewData only wraps those subjects, so
 * nothing is emitted until bindViewEvents has been called and an event arrives. BehaviorSubjects
 * replay their latest value to late subscribers, while PublishSubjects reach only current ones.
 * Every subscription goes into the inherited compositeDisposable, which bindViewEvents returns.
 */
package my.com.fendavel.radiox.presentation.services.car

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import app.logging.AndroidLogger
import app.logging.LoggerService
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.CarPlayData
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.MenuTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import app.util.JaroWinklerSimilarity

/**
 * Default implementation of [CarMediaBrowser].
 */
class DefaultCarMediaBrowserViewModel(
    scheduler: SchedulerProvider,
    private val podcastRepository: PodcastRepository,
    private val radioRepository: RadioRepository,
    private val configRepository: ConfigRepository,
    private val analyticsService: MenuTracker,
    private val loggerService: LoggerService
) : BaseViewModel(scheduler), CarMediaBrowser {

    /**
     * Set only when loadSyokcast succeeds; updateSeenEpisode does nothing while this is still
     * null.
     */
    private var selectedShow: PodcastShow? = null
    /**
     * The media most recently pushed to selectedMediaSubject, written by the station, episode,
     * favourite, by-name and media selection paths.
     */
    private var selectedMedia: PlayableMedia? = null

    /**
     * Holds the latest episode list from the new, trending or single-podcast loads; whichever load
     * finishes last wins.
     */
    private val episodeSubject: BehaviorSubject<List<PlayableMedia>> = BehaviorSubject.create()
    private val stationListSubject: BehaviorSubject<List<Station>> = BehaviorSubject.create()
    /**
     * Errors reach only current subscribers; an empty string is sent when the throwable carries no
     * message.
     */
    private val errorMessageSubject: PublishSubject<String> = PublishSubject.create()
    private val selectedMediaSubject: BehaviorSubject<PlayableMedia> = BehaviorSubject.create()
    private val followingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Pairs a queue with the position to start from; createViewData only passes pairs whose
     * position is below the list size.
     */
    private val playQueueSubject: PublishSubject<Pair<List<PlayableMedia>, Int>> =
        PublishSubject.create()
    /**
     * Both the followed-podcast list and the fetched podcast catalogue are emitted here, so a
     * subscriber sees whichever was requested last.
     */
    private val podcastListSubject: PublishSubject<List<PodcastModel>> = PublishSubject.create()
    private val playlistSubject: BehaviorSubject<List<PlayableMedia>> = BehaviorSubject.create()
    /**
     * Only ever receives true, from loadFollowedPodcasts when nothing is followed.
     */
    private val noPodcastsSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val carPlayDataSubject: BehaviorSubject<List<CarPlayData>> =
        BehaviorSubject.create()
    private val selectedStationSubject: BehaviorSubject<Station> = BehaviorSubject.create()
    /**
     * Receives only non-empty album art URLs from loadSongAlbumArt.
     */
    private val albumArtSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Cache for loadSyokcastPodcasts; a non-empty value skips the network fetch.
     */
    private var podcastList: List<PodcastModel> = mutableListOf()
    /**
     * Shared by loadRadioStations, the favourite and by-name paths, and station selection;
     * whichever path wrote it last decides what the radio menu shows from cache.
     */
    private var stationList: List<Station> = mutableListOf()
    /**
     * Latest loaded episodes; episodeSelected searches this list first, and updateSeenEpisode can
     * repoint it at the selected show's episodes.
     */
    private var episodeList: List<AudioClipModel> = listOf()

    /**
     * The current playlist, mutated in place rather than reassigned; it is emitted by reference,
     * so later replacements change what earlier receivers hold.
     */
    private val playableMediaList: MutableList<PlayableMedia> = mutableListOf()

    // Replaces the cached playlist when the given list differs from it
    private fun replacePlaylist(playableMedias: List<PlayableMedia>) {
        // List equality is element-wise, so an equal list leaves the contents untouched and only a
        // different one is copied in.
        if (playableMedias != playableMediaList) {
            playableMediaList.clear()
            playableMediaList.addAll(playableMedias)
        }
    }

    /**
     * Reads followed podcasts synchronously from configuration, with no network call.
     */
    private fun loadFollowedPodcasts() {
        val podcastFollowableModels = configRepository.getPodcastFollow().podcasts

        // A null or empty list signals no podcasts; otherwise a copy made by toList is emitted.
        if (podcastFollowableModels.isNullOrEmpty()) {
            noPodcastsSubject.onNext(true)
        } else {
            podcastListSubject
                .onNext(
                    podcastFollowableModels.toList()
                )
        }
    }

    /**
     * Requests audio clips for the selected language code with the fixed arguments 1 and 100, and
     * marks each clip fromLatest true before caching and emitting it.
     */
    private fun loadNewSyokcasts() {
        compositeDisposable.add(
            podcastRepository.getAudioClipsByLanguage(
                configRepository.getLanguagePreference().selectedIsoLanguageCodeString,
                1,
                100,
            )
                .compose(applySchedulers())
                .distinctUntilChanged()
                .subscribe(
                    { newPodcastList ->
                        newPodcastList.forEach { audioClipModel ->
                            audioClipModel.fromLatest = true
                        }
                        episodeList = newPodcastList
                        episodeSubject.onNext(episodeList)
                    },
                    {
                        // Failures are logged with the class simple name and stack trace, then
                        // surfaced to the UI as a message.
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                        errorMessageSubject.onNext(it.message ?: "")
                    },
                )
        )
    }

    /**
     * Mirrors loadNewSyokcasts but fetches featured clips and marks them fromLatest false, so the
     * flag records which list the clips came from.
     */
    private fun loadHotSyokcasts() {
        compositeDisposable.add(
            podcastRepository.getFeaturedAudioClips(
                configRepository.getLanguagePreference().selectedIsoLanguageCodeString
            )
                .compose(applySchedulers())
                .distinctUntilChanged()
                .subscribe(
                    { newPodcastList ->
                        newPodcastList.forEach { audioClipModel ->
                            audioClipModel.fromLatest = false
                        }
                        episodeList = newPodcastList
                        episodeSubject.onNext(episodeList)
                    },
                    {
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                        errorMessageSubject.onNext(it.message ?: "")
                    },
                )
        )
    }

    private fun loadSyokcastPodcasts() {
        // reuse the cached podcast list when it is available
        if (podcastList.isNotEmpty()) {
            podcastListSubject.onNext(podcastList)
            return
        }

        // otherwise fetch the first page of podcasts
        compositeDisposable.add(
            podcastRepository.getPodcastsByLanguage(
                configRepository.getLanguagePreference().selectedIsoLanguageCodeString,
                1,
                100,
            )
                .compose(applySchedulers())
                .subscribe(
                    {
                        // Caching happens even for an empty result, but an empty cache fails the
                        // isNotEmpty check, so the next call fetches again.
                        podcastList = it
                        podcastListSubject.onNext(podcastList)
                    },
                    {
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                        errorMessageSubject.onNext(it.message ?: "")
                    },
                )
        )
    }

    /**
     * Returns early on a null or non-numeric id, for example "abc"; an id of "42" proceeds with
     * the number 42.
     */
    private fun loadSyokcast(podcastId: String?) {
        podcastId?.toIntOrNull() ?: return

        compositeDisposable.add(
            podcastRepository.getFollowingPodcastDetails(
                podcastId.toInt(),
                1,
                100,
                false,
            )
                .compose(applySchedulers())
                .subscribe(
                    { podcastShow ->
                        selectedShow = podcastShow

                        // The follow configuration is read, synced against the fetched show, and
                        // saved back before the episodes are published.
                        val podcastFollowableModelsWithEpisodesSynced =
                            configRepository.getPodcastFollow()
                        podcastFollowableModelsWithEpisodesSynced.syncsForNewEpisode(podcastShow)
                        configRepository.savePodcastFollow(
                            podcastFollowableModelsWithEpisodesSynced
                        )

                        // The show's own episode list becomes the cache and is marked fromLatest
                        // true, so later episode selections search it.
                        episodeList = podcastShow.episodeList
                        episodeList.forEach { audioClipModel ->
                            audioClipModel.fromLatest = true
                        }
                        episodeSubject.onNext(episodeList)
                    },
                    {
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                        errorMessageSubject.onNext(it.message ?: "")
                    },
                )
        )
    }

    /**
     * Skips the lookup only when both the artist and the song name are empty; one non-empty field
     * is enough to query.
     */
    private fun loadSongAlbumArt(playableMedia: PlayableMedia) {
        if (playableMedia.artistName.isEmpty() && playableMedia.songName.isEmpty()) {
            return
        }
        compositeDisposable.add(
            radioRepository
                .getAlbumArt(
                    playableMedia.songName,
                    playableMedia.artistName,
                )
                .compose(applySchedulers())
                .subscribe(
                    { albumArt ->
                        if (albumArt.url.isNotEmpty()) {
                            // An empty URL is dropped, and failures are only logged, so the UI
                            // keeps its previous art.
                            albumArtSubject.onNext(albumArt.url)
                        }
                    },
                    {
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                    },
                )
        )
    }

    /**
     * Loads streams, passes them through the favourite-station mapping steps, and then selects the
     * station whose mediaId matches the saved station id.
     */
    private fun playFavoriteRadioStations() {
        compositeDisposable.add(
            radioRepository.getRadioStreams()
                .compose(applySchedulers())
                .map(FlattenFavoriteRadioStreamGroups).map(ToFavoriteStations)
                .map { stations -> stations.toMutableList() }
                .subscribe(
                    { radioStations ->
                        run {
                            // Replaces the shared station cache with this result, which the radio
                            // menu will then reuse.
                            stationList = radioStations
                            val stationMediaId = configRepository.getSelectedStationId()
                            // indexOfFirst gives -1 when no station matches the saved id, and
                            // coerceAtLeast(0) turns that into 0, so the first station is chosen.
                            val index =
                                stationList
                                    .indexOfFirst { station ->
                                        station.mediaId == stationMediaId
                                    }
                                    .coerceAtLeast(0)
                            selectedMedia = stationList[index]

                            // Emits the same station on both the playing-media and the
                            // selected-station streams.
                            selectedMediaSubject.onNext(selectedMedia!!)
                            selectedStationSubject.onNext(stationList[index])
                        }
                    },
                    { throwable ->
                        errorMessageSubject.onNext(
                            throwable.message ?: ""
                        )
                    },
                )
        )
    }

    /**
     * Loads streams through the by-name mapping steps and picks the station whose name best
     * matches the requested name by Jaro-Winkler similarity.
     */
    private fun playRadioStationsByName(stationName: String) {
        compositeDisposable.add(
            radioRepository.getRadioStreams()
                .compose(applySchedulers())
                .map(FlattenRadioStreamGroupsByName).map(ToStationsByName)
                .map { stations -> stations.toMutableList() }
                .subscribe(
                    { radioStations ->
                        run {
                            // Replaces the shared station cache with this result, which the radio
                            // menu will then reuse.
                            stationList = radioStations
                            // Both names are lowercased in the default locale before comparison.
                            // The strict greater-than keeps the earlier station on ties: scores of
                            // 0.8 and 0.8 leave the first chosen. If every score is 0.0, index 0
                            // stays chosen.
                            val jaroWinklerSimilarity = JaroWinklerSimilarity()
                            var highestSimilarity = 0.0
                            var mostSimilarStationIndex  = 0

                            // pick the station whose name is closest to the requested one
                            stationList.forEachIndexed { index, station ->
                                val similarity =
                                    jaroWinklerSimilarity.similarity(
                                        stationName.lowercase(Locale.getDefault()),
                                        station.name.lowercase(Locale.getDefault())
                                    )
                                if (similarity > highestSimilarity) {
                                    highestSimilarity = similarity
                                    mostSimilarStationIndex  = index
                                }
                            }

                            // Logs the chosen match and its score for debugging.
                            AndroidLogger.logDebug(
                                this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                                "playRadioStationsByName Highest Similarity are $stationName with ${stationList[mostSimilarStationIndex].name} = $highestSimilarity"
                            )
                            selectedMedia = stationList[mostSimilarStationIndex ]

                            selectedMediaSubject.onNext(selectedMedia!!)
                            selectedStationSubject.onNext(stationList[mostSimilarStationIndex ])
                        }
                    },
                    { throwable ->
                        errorMessageSubject.onNext(
                            throwable.message ?: ""
                        )
                    },
                )
        )
    }

    /**
     * Serves the cached stations when there are any; otherwise it fetches, caches and emits them.
     */
    private fun loadRadioStations() {
        if (stationList.isNotEmpty()) {
            stationListSubject.onNext(stationList)
        } else {
            compositeDisposable.add(
                radioRepository.getRadioStreams()
                    .compose(applySchedulers())
                    .map(FlattenRadioStreamGroups).map(ToStations)
                    .map { stations -> stations.toMutableList() }
                    .subscribe(
                        {
                            stationList = it
                            stationListSubject.onNext(stationList)
                        },
                        {
                            errorMessageSubject.onNext(it.message ?: "")
                        },
                    )
            )
        }
    }

    /**
     * Acts only when a show is selected, that show is followed and the episode is still new. The
     * episode's mediaId must be numeric, since toInt is called on it.
     */
    private fun updateSeenEpisode(audioClipModel: AudioClipModel) {
        if (selectedShow == null) {
            return
        }
        if (selectedShow!!.following && audioClipModel.new) {
            // The play is recorded in the follow configuration, which is then saved, before the
            // in-memory flag is cleared.
            val podcastFollowableModelsWithEpisodesSynced = configRepository.getPodcastFollow()
            podcastFollowableModelsWithEpisodesSynced.updateEpisodePlayed(
                selectedShow!!.id,
                audioClipModel.mediaId.toInt()
            )
            configRepository.savePodcastFollow(podcastFollowableModelsWithEpisodesSynced)

            // Clears the new flag on the matching episode in the selected show's list so it is no
            // longer treated as new.
            selectedShow?.episodeList?.find { it.id == audioClipModel.mediaId.toInt() }
                ?.apply { new = false }
            // Points the episode cache at the show's list, so later episodeSelected lookups search
            // that show's episodes.
            episodeList = selectedShow?.episodeList ?: listOf()

            // Looks up the show's default followable model and, when one exists, saves it as a
            // podcast cache entry with a subscription that ignores the result.
            val podcastFollowableModelWithImageUrl =
                configRepository.getPodcastFollow().getDefaultPodcastFollowableModel(
                    selectedShow!!.id
                )
            podcastFollowableModelWithImageUrl?.let {
                compositeDisposable.add(
                    configRepository
                        .savePodcastCache(PodcastCache(it))
                        .compose(applySchedulers())
                        .subscribe { }
                )
            }
        }
    }

    /**
     * Adds one subscription per view event stream and returns the shared compositeDisposable, so
     * the caller can dispose all of them at once.
     */
    override fun bindViewEvents(viewEvent: CarMediaBrowser.ViewEvent): Disposable {
        compositeDisposable.add(
            viewEvent
                .initialLoad()
                .subscribe(
                    {
                        // On initial load the following stream gets the first-launch flag from
                        // configuration, and the car play data is taken from the feature
                        // configuration.
                        followingSubject
                            .onNext(
                                configRepository.isFirstLaunchShown()
                            )
                        carPlayDataSubject
                            .onNext(configRepository.getFeature().carplay.carPlayData)
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent
                .radioMenuSelected()
                .subscribe(
                    {
                        // Each menu selection records an analytics event with a fixed label before
                        // starting its load.
                        analyticsService.trackMenuSelect("Radio")
                        loadRadioStations()
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent
                .newSyokcastMenuSelected()
                .subscribe(
                    {
                        analyticsService.trackMenuSelect("New SYOKcast")
                        loadNewSyokcasts()
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent
                .followedSyokcastMenuSelected()
                .subscribe(
                    {
                        analyticsService.trackMenuSelect("Followed SYOKcast")
                        loadFollowedPodcasts()
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent.trendingSyokcastMenuSelected()
                .subscribe(
                    {
                        analyticsService.trackMenuSelect("Trending SYOKcast")
                        loadHotSyokcasts()
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent.syokcastMenuSelected().subscribe(
                {
                    analyticsService.trackMenuSelect("SYOKcast")
                    loadSyokcastPodcasts()
                },
                {}
            )
        )

        compositeDisposable.add(
            viewEvent
                .podcastSelected()
                .subscribe({ loadSyokcast(it) }, {})
        )

        // Each selected id is resolved through getStation; stations with an empty mediaId are
        // dropped. flatMap lets overlapping lookups all emit.
        compositeDisposable.add(
            viewEvent
                .stationSelected()
                .flatMap { radioRepository.getStation(it).compose(applySchedulers()) }
                .filter { it.mediaId.isNotEmpty() }
                .compose(applySchedulers())
                .subscribe(
                    {
                        val index =
                            stationList.indexOfFirst { station ->
                                station.id == it.id
                            }
                        // Queues only this station, starting at position 0.
                        playQueueSubject.onNext(listOf(it) to 0)
                        // The selected media is the stationList entry with the same id when there
                        // is one, otherwise the station returned by getStation.
                        selectedMedia = stationList.getOrNull(index) ?: it
                        selectedMediaSubject.onNext(selectedMedia!!)
                    },
                    {
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                    }
                )
        )

        compositeDisposable.add(
            viewEvent
                .episodeSelected()
                .subscribe(
                    {
                        // The episode id is looked up first in the loaded episodes. If it is not
                        // found there, the current playlist is searched instead, and when it is
                        // missing from both, nothing is emitted.
                        val index =
                            episodeList
                                .indexOfFirst { playableMedia ->
                                    playableMedia.mediaId == it
                                }
                                .takeIf { it >= 0 }
                                ?: -1

                        if (index < 0) {
                            val indexListing =
                                playableMediaList
                                    .indexOfFirst { playableMedia ->
                                        playableMedia.mediaId == it
                                    }
                                    .takeIf { it >= 0 }
                                    ?: -1
                            if (indexListing >= 0) {
                                // Assumes that playlist entries found by an episode id are
                                // AudioClipModel instances.
                                val episode = playableMediaList[indexListing] as AudioClipModel
                                updateSeenEpisode(episode)

                                // Keeps the existing playlist and starts the queue at the found
                                // position; the playlist stream is not re-emitted because it has
                                // not changed.
                                playQueueSubject.onNext(playableMediaList to indexListing)
                                selectedMedia = playableMediaList[indexListing]
                                selectedMediaSubject.onNext(selectedMedia!!)
                            }
                        } else {
                            // Copies the episode list into the playlist so that positions match.
                            // An episode at position 3 of episodeList is queued as (playlist, 3).
                            replacePlaylist(episodeList)

                            val episode = playableMediaList[index] as AudioClipModel
                            updateSeenEpisode(episode)

                            playQueueSubject.onNext(playableMediaList to index)
                            selectedMedia = playableMediaList[index]
                            // This is the only episode branch that re-emits the playlist, since it
                            // may just have been replaced.
                            playlistSubject.onNext(playableMediaList)
                            selectedMediaSubject.onNext(selectedMedia!!)
                        }
                    },
                    {
                        AndroidLogger.logError(
                            this@DefaultCarMediaBrowserViewModel.javaClass.simpleName,
                            it.stackTraceToString()
                        )
                    }
                )
        )

        compositeDisposable.add(
            viewEvent
                .mediaSelected()
                .subscribe(
                    {
                        // The seen-episode update applies only to podcast clips, but album art is
                        // looked up for any selected media.
                        if (it is AudioClipModel) {
                            updateSeenEpisode(it)
                        }
                        selectedMedia = it
                        selectedMediaSubject.onNext(selectedMedia!!)
                        loadSongAlbumArt(it)
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent
                .playlistChanged()
                .subscribe(
                    {
                        // Replaces the cached playlist with the one reported by the view and
                        // echoes the cached list back.
                        replacePlaylist(it)
                        playlistSubject.onNext(playableMediaList)
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent
                .serviceConnected()
                .subscribe(
                    {
                        // The boolean from the connection event sets whether age-sensitive content
                        // is allowed, then a menu open event is tracked.
                        configRepository.setAgeSensitiveAllowed(it)
                        analyticsService.trackMenuOpen()
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent.playStationByName()
                .subscribe(
                    {
                        // Each requested name triggers a fresh stream load and name match.
                        playRadioStationsByName(it)
                    },
                    {}
                )
        )

        compositeDisposable.add(
            viewEvent.playFavoriteStation()
                .subscribe(
                    {
                        // Each request reloads streams and re-selects the station matching the
                        // saved id.
                        playFavoriteRadioStations()
                    },
                    {}
                )
        )

        return compositeDisposable
    }

    /**
     * Returns a new wrapper on each call, but every wrapper exposes the same subjects, so all of
     * them share state and emissions.
     */
    override fun createViewData(): CarMediaBrowser.ViewData {
        return object : CarMediaBrowser.ViewData {
            /**
             * Drops pairs whose position is past the end of the list. A two-item list at position
             * 2 is dropped, while the same list at position 1 passes.
             */
            private val validSelectedMedia: Observable<Pair<List<PlayableMedia>, Int>> =
                playQueueSubject
                    .filter { it.second < it.first.size }

            private val searchEvents: Observable<String> = Observable.never()

            override fun podcasts(): Observable<List<PodcastModel>> {
                return podcastListSubject
            }

            override fun playlist(): Observable<List<PlayableMedia>> {
                return playlistSubject
            }

            override fun stations(): Observable<List<Station>> {
                return stationListSubject
            }

            override fun playQueue(): Observable<Pair<List<PlayableMedia>, Int>> = validSelectedMedia

            override val errorMessageEvents: Observable<String> = errorMessageSubject
            /**
             * Never emits, so no player errors reach the view through this object.
             */
            override val playerError: Observable<Throwable> = Observable.never()

            override val episodeEvents: Observable<List<PlayableMedia>> = episodeSubject

            override fun playingMedia(): Observable<PlayableMedia> =
                selectedMediaSubject

            override val followingEvents: Observable<Boolean> = followingSubject
            override val noPodcastsEvents: Observable<Boolean> = noPodcastsSubject

            /**
             * Returns the subject itself, so a holder of this object can also push values into it.
             */
            override fun carPlayData(): BehaviorSubject<List<CarPlayData>> =
                carPlayDataSubject

            override fun selectedStation(): Observable<Station> =
                selectedStationSubject
            override fun albumArt(): Observable<String> = albumArtSubject
        }
    }

    companion object {
    }
}
