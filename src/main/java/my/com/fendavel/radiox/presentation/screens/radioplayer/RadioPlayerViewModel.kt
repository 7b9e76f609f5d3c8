package my.com.fendavel.radiox.presentation.screens.radioplayer

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.LyricsModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Contract between RadioPlayerFragment and RadioPlayerCoordinator. The view pushes Events through
 * set(), renders Inputs, and the coordinator routes output.
 */
interface RadioPlayerViewModel : ScreenContract {
    val inputs: Inputs
    val output: Observable<Output>

    /**
     * The returned Disposable holds the subscriptions to viewEvent's streams, and the caller
     * disposes it on teardown.
     */
    fun set(viewEvent: Events): Disposable

    interface Events : ScreenContract.Signals {
        val backPressEvents: Observable<Unit>
        val favouriteStation: Observable<Station>
        val playerStates: Observable<String>
        val errors: Observable<String>
        val stationChanges: Observable<Station>
        val playClicks: Observable<Unit>
        val pauseClicks: Observable<Unit>
        val mediaItemChanges: Observable<PlayableMedia>
        val dismissClicks: Observable<Unit>
        val lyricsClicks: Observable<Unit>
        val shareClicks: Observable<Unit>
        val stationSelections: Observable<Station>
        val lyricsToggles: Observable<Boolean>
        val stopPlayback: Observable<Unit>
    }

    /**
     * State streams the view observes and renders.
     */
    interface Inputs : ScreenContract.StateSignals {
        val refreshes: Observable<Unit>
        val adConfig: Observable<AdConfig>
        val sponsorshipAccepted: Observable<Boolean>
        val lyricsEnabled: Observable<Boolean>
        val lyrics: Observable<LyricsModel>
        val closeRequests: Observable<Unit>
        val companionAdShown: Observable<Boolean>
        val currentMediaItem: Observable<PlayableMedia>
        val playerState: Observable<String>
        val stationName: Observable<String>
        val station: Observable<Station>
        val sponsorship: Observable<ClientDominationSponsorship>
    }

    /**
     * Navigation requests for the coordinator. Refresh is not routed by RadioPlayerCoordinator.
     */
    sealed class Output : ScreenContract.Marker {
        object Refresh: Output()
        object Close: Output()
        class ShowRadioProfile(val stationId: String): Output()
        /**
         * image may be null and is passed unchanged to the playlist dialog.
         */
        class ShowMusicPlaylist(val stationId: String, val image: String?): Output()
        class ShowUpcomingHighlight(val stationId: String): Output()
        object ShowAlarmTimer: Output()
        class OpenUrl(val url: String): Output()
    }
}
