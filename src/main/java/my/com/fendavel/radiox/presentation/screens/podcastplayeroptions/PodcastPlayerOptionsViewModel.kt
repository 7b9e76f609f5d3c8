package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DownloadItemStatus
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

/**
 * The view supplies the event streams through bindViewEvents and renders the state streams.
 * Disposing the returned Disposable ends that binding.
 */
interface PodcastPlayerOptionsViewModel : ScreenContract {
    val output: o_2<PodcastPlayerOptionsOutput>
    val state: PodcastPlayerOptionsState
    fun bindViewEvents(viewEvent: PodcastPlayerOptionsViewEvent): Disposable

    interface PodcastPlayerOptionsInput
    interface PodcastPlayerOptionsState : ScreenContract.StateSignals {
        fun observeIsPlaying(): o_2<Boolean>
        fun observePlayableMedia(): o_2<PlayableMedia>
        fun observeProgress(): o_2<Int>
        fun observeDownloadStatus(): o_2<DownloadItemStatus>
        fun isDownloadable(): o_2<Boolean>
    }

    interface PodcastPlayerOptionsViewEvent : ScreenContract.Signals {
        fun observeCloseClicks(): o_2<Unit>
        fun observeStartDownloadClicks(): o_2<Unit>
        fun getStopDownloadSubject(): o_2<Unit>
        fun observeStartTrigger(): o_2<Unit>
        fun observeRemoveDownloadClicks(): o_2<Unit>
        fun observeAlertDialog(): o_2<AlertDialogModel>
        fun observeTimerSectionClicks(): o_2<Unit>
        /**
         * Whether the player is playing; the options menu is hidden while it plays.
         */
        fun isPlayingChanged(): o_2<Boolean>
    }

    /**
     * Results reported to the host screen when the dialog closes, warns about storage, or starts a
     * download.
     */
    sealed class PodcastPlayerOptionsOutput : ScreenContract.Marker {
        object Dismissed : PodcastPlayerOptionsOutput()
        object StorageWarning : PodcastPlayerOptionsOutput()
        object DownloadStarted : PodcastPlayerOptionsOutput()
    }
}
