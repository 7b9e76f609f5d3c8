/*
 * Defines the contract between the podcast options sheet and its view model. The view passes its
 * event streams in a PodcastPlayerOptionsViewEvent to bindViewEvents. The view model exposes state
 * streams for drawing and output events for navigation.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DownloadItemStatus
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface PodcastPlayerOptionsViewModel : ScreenContract {
    val output: Observable<PodcastPlayerOptionsOutput>
    val state: PodcastPlayerOptionsState
    /**
     * The caller owns the returned Disposable; disposing it ends the binding.
     */
    fun bindViewEvents(viewEvent: PodcastPlayerOptionsViewEvent): Disposable

    interface PodcastPlayerOptionsInput
    interface PodcastPlayerOptionsState : ScreenContract.StateSignals {
        fun observeIsPlaying(): Observable<Boolean>
        fun observePlayableMedia(): Observable<PlayableMedia>
        fun observeProgress(): Observable<Int>
        fun observeDownloadStatus(): Observable<DownloadItemStatus>
        fun isDownloadable(): Observable<Boolean>
    }

    interface PodcastPlayerOptionsViewEvent : ScreenContract.Signals {
        fun observeCloseClicks(): Observable<Unit>
        fun observeStartDownloadClicks(): Observable<Unit>
        /**
         * Typed as a plain Observable even though the name says subject, so the view model can
         * only read it.
         */
        fun getStopDownloadSubject(): Observable<Unit>
        fun observeStartTrigger(): Observable<Unit>
        fun observeRemoveDownloadClicks(): Observable<Unit>
        fun observeAlertDialog(): Observable<AlertDialogModel>
        fun observeTimerSectionClicks(): Observable<Unit>
        /**
         * Whether the player is playing; the options menu is hidden while it plays.
         */
        fun isPlayingChanged(): Observable<Boolean>
    }

    /**
     * Sealed, so a when over outputs covers all three cases without an else; none carries data.
     */
    sealed class PodcastPlayerOptionsOutput : ScreenContract.Marker {
        object Dismissed : PodcastPlayerOptionsOutput()
        object OpenAppSettings : PodcastPlayerOptionsOutput()
        object ShowTimer : PodcastPlayerOptionsOutput()
    }
}
