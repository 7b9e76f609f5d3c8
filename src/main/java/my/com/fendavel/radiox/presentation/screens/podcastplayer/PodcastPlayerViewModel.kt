/*
 * Declares the contract for the podcast player screen. The view hands its input streams to set(),
 * which returns a Disposable that ends those subscriptions when disposed. ViewEvent brings in both
 * user presses and player feedback (state, current media, progress, playlist), while ViewStreams,
 * obtained through getState(), gives back what to render plus command streams for play, pause,
 * skip, replay, cast and slider that mirror ViewEvent inputs. Navigation leaves through output as
 * an Output subclass.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastPlayerViewModel: ScreenContract {

    interface Navigator

    /**
     * The view supplies these streams and set subscribes to them.
     */
    interface ViewEvent: ScreenContract.Signals {
        fun viewAppears(): Observable<Unit>
        fun pressPlay(): Observable<Unit>
        fun pressPause(): Observable<Unit>
        fun pressSkipForward(): Observable<Unit>
        fun pressSkipBack(): Observable<Unit>
        fun pressReplay(): Observable<Unit>
        fun pressCastDevice(): Observable<Unit>
        fun pressCastButton(): Observable<Unit>
        fun sliderChanged(): Observable<Int>
        fun pressMoreEpisodes(): Observable<Unit>
        fun pressClose(): Observable<Unit>
        /**
         * Emits a Long, unlike the Unit emitted by pressClose, so the two close streams are
         * different types.
         */
        fun pressClosePlayer(): Observable<Long>
        /**
         * Player state arrives as a plain String, the same type getPlayerState() emits back.
         */
        fun playerStateChanged(): Observable<String>
        fun mediaChanged(): Observable<PlayableMedia>
        /**
         * Uses the same Pair<Long, Long> type as progress() in ViewStreams, so progress values can
         * be passed through without conversion.
         */
        fun progressUpdated(): Observable<Pair<Long, Long>>
        fun playlistUpdated(): Observable<List<PlayableMedia>>
        /**
         * toggleEnabled and toggleNotifications carry Booleans, matching the enabled() and
         * notifications() streams below.
         */
        fun toggleEnabled(): Observable<Boolean>
        fun toggleNotifications(): Observable<Boolean>
        fun pressOverflow(): Observable<Unit>
        fun pressComments(): Observable<Unit>
        fun pressShare(): Observable<Unit>
    }

    interface ViewStreams: ScreenContract.StateSignals {
        fun getCurrentMediaItem(): Observable<PlayableMedia>
        fun getPlayerState(): Observable<String>
        fun progress(): Observable<Pair<Long, Long>>
        /**
         * Emits an AdConfig when the view should show an interstitial ad.
         */
        fun interstitialAd(): Observable<AdConfig>
        fun notifications(): Observable<Boolean>
        fun enabled(): Observable<Boolean>
        fun playlist(): Observable<List<PlayableMedia>>
        /**
         * These Unit streams carry no value; each emission is itself the command to pass on.
         */
        fun playPressed(): Observable<Unit>
        fun pausePressed(): Observable<Unit>
        fun skipForward(): Observable<Unit>
        fun castButton(): Observable<Unit>
        fun replay(): Observable<Unit>
        fun skipBack(): Observable<Unit>
        /**
         * Emits an Int, the same type that sliderChanged() takes in.
         */
        fun sliderPosition(): Observable<Int>
    }

    /**
     * Sealed, so handlers can match every case without an else; three cases are singletons and
     * three carry data.
     */
    sealed class Output : ScreenContract.Marker {
        object CloseOutput: Output()
        /**
         * Carries the same type as ShowCommentsOutput, so a handler can tell the two apart only by output
         * class.
         */
        class ShowOptionsOutput(val currentPlayingMedia: PlayableMedia): Output()
        class ShowCommentsOutput(val playableMedia: PlayableMedia): Output()
        /**
         * Carries a ShareItem rather than a PlayableMedia, so the share handler gets a ready-built
         * item.
         */
        class ShareOutput(val shareItem: ShareItem): Output()
        object ShowPlaylistOutput: Output()
        object ShowCastDevicesOutput: Output()
    }

    val output: Observable<Output>

    fun getState(): ViewStreams

    /**
     * The returned Disposable covers the subscriptions to the given ViewEvent; disposing it stops
     * the view model listening to that view.
     */
    fun set(viewEvent: ViewEvent): Disposable
}
