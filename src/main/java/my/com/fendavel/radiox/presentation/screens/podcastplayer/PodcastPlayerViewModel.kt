package my.com.fendavel.radiox.presentation.screens.podcastplayer

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastPlayerViewModel: ScreenContract {

    interface PodcastPlayerInputs

    /**
     * The view supplies these streams and handleEvent subscribes to them.
     */
    interface PodcastPlayerEvents: ScreenContract.Signals {
        val playClicked: Observable<Unit>
        val pauseClicked: Observable<Unit>
        val nextClicked: Observable<Unit>
        val backClicked: Observable<Unit>
        val forwardClicked: Observable<Unit>
        val rewindClicked: Observable<Unit>

        val retryClicked: Observable<Unit>
        val castClicked: Observable<Unit>

        val closeClicked: Observable<Unit>
        val playingChanged: Observable<Boolean>
        val queueChanged: Observable<List<PlayableMedia>>
        val moreClicked: Observable<Unit>
        val episodeSelected: Observable<String>
        val seekChanged: Observable<Pair<Long, Long>>
        val positionSelected: Observable<Int>
        val mediaSelected: Observable<PlayableMedia>

        val downloadClicked: Observable<Unit>
        val shareClicked: Observable<Unit>

        val optionsClicked: Observable<Unit>
    }

    interface PodcastPlayerState: ScreenContract.StateSignals {
        val currentMediaItem: Observable<PlayableMedia>
        fun queue(): Observable<List<PlayableMedia>>
        fun currentIndex(): Observable<Int>
        fun isBuffering(): Observable<Boolean>
        fun positionAndDuration(): Observable<Pair<Long, Long>>
        val playerState: Observable<String>
        fun adConfig(): Observable<AdConfig>
        fun isFavorite(): Observable<Boolean>
        /**
         * These Unit streams carry no value; each emission is itself the command to show, hide or
         * finish.
         */
        fun showPlaceholder(): Observable<Unit>
        fun showProgress(): Observable<Unit>
        fun hideProgress(): Observable<Unit>
        fun showError(): Observable<Unit>
        fun hideError(): Observable<Unit>
        fun finish(): Observable<Unit>
    }

    sealed class PodcastPlayerOutput : ScreenContract.Marker {
        /**
         * Outputs without data are objects and can be matched by identity; those carrying media or
         * a share item are classes.
         */
        object IdleOutput: PodcastPlayerOutput()
        /**
         * Carries the same type as MediaOutput, so a handler can tell the two apart only by output
         * class.
         */
        class PlayMediaOutput(val currentPlayingMedia: PlayableMedia): PodcastPlayerOutput()
        class MediaOutput(val playableMedia: PlayableMedia): PodcastPlayerOutput()
        class ShareOutput(val shareItem: ShareItem): PodcastPlayerOutput()
        object CloseOutput: PodcastPlayerOutput()
        object BackOutput: PodcastPlayerOutput()
    }

    val state: PodcastPlayerState
    val output: Observable<PodcastPlayerOutput>

    /**
     * Disposing the returned Disposable stops handling of these events.
     */
    fun handleEvent(viewEvent: PodcastPlayerEvents): Disposable
}
