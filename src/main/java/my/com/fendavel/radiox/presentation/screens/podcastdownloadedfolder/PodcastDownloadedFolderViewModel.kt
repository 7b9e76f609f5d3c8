/*
 * Defines the folder screen's contract. The fragment supplies its inputs as observables through
 * PodcastDownloadedFolderEvents and passes them to handleEvent, whose returned Disposable covers
 * the handling. The view model answers with screen values on state and with navigation requests on
 * output, which the coordinator exposes as its own output.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastDownloadedFolderViewModel : ScreenContract {

    interface PodcastDownloadedFolderEvents : ScreenContract.Signals {
        fun startEvents(): Observable<Unit>
        fun backButtonClicks(): Observable<Long>
        fun editButtonClicks(): Observable<Unit>
        fun doneClicks(): Observable<Unit>
        fun removeFromFolderEvents(): Observable<AudioClipModel>
        fun deleteButtonClicks(): Observable<Unit>
        fun episodePressEvents(): Observable<AudioClipModel>
        /**
         * Pairs media with a String, the same shape that the refresh state emits.
         */
        fun playEvents(): Observable<Pair<PlayableMedia, String>>
        fun alertEvents(): Observable<AlertDialogModel>
        fun editTitleClicks(): Observable<Unit>
        /**
         * Each move arrives as a SwapIndices. The downloads state emits a ReorderedEpisodes, which
         * pairs an episode list with such a move.
         */
        fun moveEvents(): Observable<SwapIndices>
        fun editTextEvents(): Observable<EditTextAlertDialogEvent>
        fun notificationsClicks(): Observable<Unit>
        fun searchIconClicks(): Observable<Unit>
        fun prayerTimesClicks(): Observable<Unit>
    }

    interface PodcastDownloadedFolderState : ScreenContract.StateSignals {
        val folderName: Observable<String>
        val editMode: Observable<Boolean>
        val clips: Observable<List<AudioClipModel>>
        val alert: Observable<AlertDialogModel>
        val downloads: Observable<ReorderedEpisodes>
        val editTextAlert: Observable<EditTextAlertDialogModel>
        /** The media playing and its playback state. */
        val refresh: Observable<Pair<PlayableMedia, String>>
        /** Whether there are unread notifications. */
        val newBadge: Observable<Boolean>
        /** Whether the prayer-times icon shows. */
        val prayerBadge: Observable<Boolean>
    }

    /**
     * Output is sealed, so a when over Output can be exhaustive without an else branch.
     */
    sealed class Output: ScreenContract.Marker {
        /**
         * indexToPlay is a position in audioClips, and fromDeeplink is false when it is omitted.
         */
        class PlayClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int, val fromDeeplink: Boolean = false) : Output()
        object Back : Output()
        /** The search icon was pressed. */
        object SearchClicked : Output()
        /** The notifications button was pressed. */
        object NotificationsClicked : Output()
        /** The prayer-times icon was pressed. */
        object PrayerTimesClicked : Output()
        /** The episode pressed is the one playing: show the player. */
        object Refreshed : Output()
    }

    val output: Observable<Output>
    val state: PodcastDownloadedFolderState

    /**
     * The caller keeps the returned Disposable and disposes it to stop handling these events.
     */
    fun handleEvent(viewEvent: PodcastDownloadedFolderEvents): Disposable
}
