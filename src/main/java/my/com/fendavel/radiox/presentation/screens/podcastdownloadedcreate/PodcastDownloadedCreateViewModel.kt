package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Screen contract for building a folder from downloaded clips. The view feeds events in, and the
 * view model exposes state streams and one-shot outputs.
 */
interface PodcastDownloadedCreateViewModel : ScreenContract {

    interface PodcastDownloadedCreateViewEvent : ScreenContract.Signals {
        fun createTrigger(): Observable<Unit>
        fun pressBackButton(): Observable<Long>
        /**
         * Emits a clip with a Boolean flag, the same pair shape that episodes lists.
         */
        fun pressEpisode(): Observable<Pair<AudioClipModel, Boolean>>
        /** Presses on the form: opens the folder dialog. */
        fun containerClicks(): Observable<Unit>
        /** Presses on the title: asks for the folder name. */
        fun titleClicks(): Observable<Unit>
        fun editTextDialogEvents(): Observable<EditTextAlertDialogEvent>
        fun pressDone(): Observable<Unit>
        fun pressNotifications(): Observable<Unit>
        fun pressSearch(): Observable<Unit>
        fun pressPrayerTimes(): Observable<Unit>
    }

    interface PodcastDownloadedCreateState : ScreenContract.StateSignals {
        val episodes: Observable<MutableList<Pair<AudioClipModel, Boolean>>>
        val folderName: Observable<String>
        val folderNameAdded: Observable<Boolean>
        /** Whether the folder dialog is shown. */
        val folderDialogShown: Observable<Boolean>
        val editTextDialog: Observable<EditTextAlertDialogModel>
        val alertDialog: Observable<AlertDialogModel>
        /** Whether there are unread notifications. */
        val newBadge: Observable<Boolean>
        val prayerTimesIcon: Observable<Boolean>
    }

    sealed class Output : ScreenContract.Marker {
        /** Back was pressed. */
        object Back : Output()
        class FolderNamed(private val folderName: String) : Output()
        /** The prayer-times icon was pressed. */
        object PrayerTimesClicked : Output()
        /** The notifications button was pressed. */
        object NotificationsClicked : Output()
        /** The search icon was pressed. */
        object SearchClicked : Output()
    }

    /**
     * The caller owns the returned Disposable and must dispose it when the view goes away, or the
     * subscriptions to the view's streams stay alive.
     */
    fun handleEvent(viewEvent: PodcastDownloadedCreateViewEvent): Disposable
    val state: PodcastDownloadedCreateState
    val output: Observable<Output>
}
