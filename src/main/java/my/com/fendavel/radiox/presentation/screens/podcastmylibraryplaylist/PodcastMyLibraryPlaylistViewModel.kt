/*
 * Defines the contract between the playlist fragment and its view model. The fragment passes its
 * user-input streams to bindEvents and reads display state from state. The coordinator exposes
 * output as its action stream. Inputs cover page start, edit-mode toggling, item presses, removal
 * and deletion, dialog results, title editing, drag moves and the toolbar buttons. State carries
 * the podcast list, edit mode, toolbar flags, dialogs, the folder title and reorder results.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices
import io.reactivex.Observable
interface PodcastMyLibraryPlaylistViewModel : ScreenContract {

    interface PodcastMyLibraryPlaylistViewEvents : ScreenContract.Signals {
        fun pageStarted(): Observable<Unit>
        fun pressBackButton(): Observable<Long>
        /** Enters edit mode. */
        fun pressEdit(): Observable<Unit>
        /** Leaves edit mode. */
        fun pressDone(): Observable<Unit>
        fun pressPodcast(): Observable<PodcastModel>
        fun pressRemoveFromFolderButton(): Observable<PodcastModel>
        fun pressDelete(): Observable<Unit>
        fun alertDialogEvents(): Observable<AlertDialogModel>
        fun pressEditTitle(): Observable<Unit>
        /**
         * Emits the target and source positions of one drag in the list.
         */
        fun moveEvents(): Observable<SwapIndices>
        fun editTextDialogEvents(): Observable<EditTextAlertDialogEvent>
        fun pressNotifications(): Observable<Unit>
        fun pressSearch(): Observable<Unit>
        fun pressPrayerTimes(): Observable<Unit>
    }

    interface PodcastMyLibraryPlaylistState : ScreenContract.StateSignals {
        val podcasts: Observable<List<PodcastModel>>
        /** Edit mode. */
        val isEditMode: Observable<Boolean>
        /** Whether the prayer-times icon shows. */
        val showPrayerTimes: Observable<Boolean>
        /** Whether there are unread notifications. */
        val hasNewNotifications: Observable<Boolean>
        val alertDialog: Observable<AlertDialogModel>
        val editTextDialog: Observable<EditTextAlertDialogModel>
        val folderTitle: Observable<String>
        /**
         * Each PodcastReorder carries a podcast list together with the SwapIndices of a move.
         */
        val reorderedPodcasts: Observable<PodcastReorder>
    }

    /**
     * Action is sealed, so a when over it can be exhaustive. Only PodcastSelected carries data.
     */
    sealed class Action : ScreenContract.Marker {
        /** The notifications button was pressed. */
        object NotificationsClicked : Action()
        /** The search icon was pressed. */
        object SearchClicked : Action()
        /** The prayer-times icon was pressed. */
        object PrayerTimesClicked : Action()
        /**
         * Carries only the podcast's Int id, not the PodcastModel that pressPodcast emits.
         */
        class PodcastSelected(val podcastId: Int) : Action()

        object Back : Action()

    }

    /**
     * Returns a nullable Disposable for the bindings it makes, so callers must handle a null
     * result.
     */
    fun bindEvents(viewEvent: PodcastMyLibraryPlaylistViewEvents): Disposable?
    val state: PodcastMyLibraryPlaylistState
    val output: Observable<Action>
}
