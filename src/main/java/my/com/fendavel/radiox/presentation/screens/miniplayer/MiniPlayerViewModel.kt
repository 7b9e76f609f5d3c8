/*
 * Declares the contract between the mini-player view and its view model. The view hands its event
 * streams to bind and keeps the returned Disposable. The view model answers with view state on
 * bindings and with one-off commands on output. Signals are subjects through which button and
 * queue events are pushed in.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface MiniPlayerViewModel : ScreenContract {

    val bindings: MiniPlayerBindings
    val output: Observable<Output>
    val signals: MiniPlayerSignals

    fun bind(viewEvent: MiniPlayerViewEvents): Disposable

    /**
     * Sealed, so a when over Output can list every case; the objects carry no data, while OpenUrl,
     * MediaSelected and StationSelected carry their payload.
     */
    sealed class Output : ScreenContract.Marker {
        class OpenUrl(val url: String) : Output()
        object Minimize : Output()
        object Pause : Output()
        object Resume : Output()
        object Expand : Output()
        object Stop : Output()
        class MediaSelected(val audioClip: PlayableMedia) : Output()
        class StationSelected(val radioStation: Station) : Output()
    }

    /**
     * These are PublishSubjects, which hold no value, so an event pushed before anyone subscribes
     * is dropped.
     */
    interface MiniPlayerSignals {
        val playClicks: PublishSubject<Unit>
        val pauseClicks: PublishSubject<Unit>
        val nextClicks: PublishSubject<Unit>
        val stopClicks: PublishSubject<Unit>
        val queueChanges: PublishSubject<Pair<List<PlayableMedia>, Int>>
    }

    interface MiniPlayerViewEvents : ScreenContract.Signals {
        val viewAppears: Observable<Unit>
        val pressPlayButton: Observable<Unit>
        val pressPauseButton: Observable<Unit>
        val sponsorClicks: Observable<Unit>
        val playerClicks: Observable<Unit>
        val activeStateChanges: Observable<Boolean>
        val mediaSelections: Observable<PlayableMedia>
        val titles: Observable<String>
        val progressUpdates: Observable<Pair<Long, Long>>
    }

    interface MiniPlayerBindings : ScreenContract.StateSignals {
        val playerState: Observable<String>
        val isPlaying: Observable<Boolean>
        val closeClicks: Observable<Unit>
        val queueUpdates: Observable<Pair<List<PlayableMedia>, Int>>
        val currentMediaItem: Observable<PlayableMedia>
        val sponsorship: Observable<ClientDominationSponsorship>
    }
}
