/*
 * Defines the contract that links the radio player fragment, its view model and the coordinator.
 * The view feeds user and player events in through set(), and the fragment reads screen state from
 * outputs(). The output property carries navigation requests, which RadioPlayerCoordinator turns
 * into dialogs, child coordinators, URLs or closing the player.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.LyricsModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface RadioPlayerViewModel : ScreenContract {
    fun outputs(): Outputs
    /**
     * Navigation requests. The coordinator subscribes once in start(), and its own output getter
     * re-reads this property.
     */
    val output: Observable<Output>

    /**
     * Binds the view's event streams and returns a Disposable that the caller owns for those
     * bindings.
     */
    fun set(viewEvent: Events): Disposable

    interface Events : ScreenContract.Signals {
        fun onStart(): Observable<Unit>
        fun resume(): Observable<Unit>
        fun pause(): Observable<Unit>
        /**
         * These button events carry a full Station, while the matching Output classes carry only
         * the station id string that the coordinator hands to dialog factories.
         */
        fun pressInfoButton(): Observable<Station>
        fun pressPlaylistButton(): Observable<Station>
        fun pressUpcomingHighlight(): Observable<Station>
        fun pressCloseButton(): Observable<Unit>
        fun pressClosePlayer(): Observable<Unit>
        fun playerState(): Observable<String>
        fun playableMedia(): Observable<PlayableMedia>
        fun metaData(): Observable<String>
        fun playingToggle(): Observable<Boolean>
        fun pressOverflowButton(): Observable<Unit>
        fun pressCastButton(): Observable<Unit>
        fun castToggle(): Observable<Boolean>
        fun companionClick(): Observable<Unit>
    }

    interface Outputs : ScreenContract.StateSignals {
        val pauseSubject: Observable<Unit>
        val interstitial: Observable<AdConfig>
        val lyricsEnabled: Observable<Boolean>
        val stopPlayback: Observable<Boolean>
        val lyrics: Observable<LyricsModel>
        val resumeSubject: Observable<Unit>
        val playingState: Observable<Boolean>
        val currentMediaItem: Observable<PlayableMedia>
        val playerState: Observable<String>
        val albumArtUrl: Observable<String>
        val station: Observable<Station>
        val sponsorship: Observable<ClientDominationSponsorship>
    }

    /**
     * Navigation requests for the coordinator. ShowCastDevices is not routed by RadioPlayerCoordinator.
     */
    sealed class Output : ScreenContract.Marker {
        object ShowCastDevices: Output()
        object Close: Output()
        class ShowRadioProfile(val stationId: String): Output()
        /**
         * image is nullable and is passed as is to the playlist dialog factory.
         */
        class ShowMusicPlaylist(val stationId: String, val image: String?): Output()
        class ShowUpcomingHighlight(val stationId: String): Output()
        object ShowAlarmTimer: Output()
        class OpenUrl(val url: String): Output()
    }
}
