package my.com.fendavel.radiox.presentation.services.car

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.CarPlayData
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel

/**
 * The view model behind [CarMediaBrowserService]: the service feeds its browse and play requests
 * in through [ViewEvent] and answers media-browser clients from [ViewData].
 */
interface CarMediaBrowser {

    fun bindViewEvents(viewEvent: ViewEvent): Disposable

    fun createViewData(): ViewData

    interface ViewEvent {
        fun initialLoad(): Observable<Unit>
        fun radioMenuSelected(): Observable<Unit>
        fun newSyokcastMenuSelected(): Observable<Unit>
        fun followedSyokcastMenuSelected(): Observable<Unit>
        fun trendingSyokcastMenuSelected(): Observable<Unit>
        fun syokcastMenuSelected(): Observable<Unit>
        fun podcastSelected(): Observable<String>
        fun stationSelected(): Observable<String>
        fun episodeSelected(): Observable<String>
        fun mediaSelected(): Observable<PlayableMedia>
        fun playlistChanged(): Observable<List<PlayableMedia>>
        fun serviceConnected(): Observable<Boolean>
        fun playStationByName(): Observable<String>
        fun playFavoriteStation(): Observable<Unit>
    }

    interface ViewData {
        fun podcasts(): Observable<List<PodcastModel>>
        fun playlist(): Observable<List<PlayableMedia>>
        fun stations(): Observable<List<Station>>
        fun playQueue(): Observable<Pair<List<PlayableMedia>, Int>>
        val errorMessageEvents: Observable<String>
        val playerError: Observable<Throwable>
        val episodeEvents: Observable<List<PlayableMedia>>
        fun playingMedia(): Observable<PlayableMedia>
        val followingEvents: Observable<Boolean>
        val noPodcastsEvents: Observable<Boolean>
        fun carPlayData(): BehaviorSubject<List<CarPlayData>>
        fun selectedStation(): Observable<Station>
        fun albumArt(): Observable<String>
    }
}
