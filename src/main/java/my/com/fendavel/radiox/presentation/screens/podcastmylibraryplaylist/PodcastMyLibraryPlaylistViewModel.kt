package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices
import io.reactivex.Observable as o_2

/**
 * Contract between the playlist fragment and its view model: view events in, state streams and
 * navigation actions out.
 */
interface PodcastMyLibraryPlaylistViewModel : ScreenContract {

    interface PodcastMyLibraryPlaylistViewEvents : ScreenContract.Signals {
        fun pageStarted(): o_2<Unit>
        fun pressBackButton(): o_2<Long>
        /** Enters edit mode. */
        fun pressEdit(): o_2<Unit>
        /** Leaves edit mode. */
        fun pressDone(): o_2<Unit>
        fun pressPodcast(): o_2<PodcastModel>
        fun pressRemoveFromFolderButton(): o_2<PodcastModel>
        fun pressDelete(): o_2<Unit>
        fun alertDialogEvents(): o_2<AlertDialogModel>
        fun pressEditTitle(): o_2<Unit>
        /**
         * Emits the target and source positions of one drag in the list.
         */
        fun moveEvents(): o_2<SwapIndices>
        fun editTextDialogEvents(): o_2<EditTextAlertDialogEvent>
        fun pressNotifications(): o_2<Unit>
        fun pressSearch(): o_2<Unit>
        fun pressPrayerTimes(): o_2<Unit>
    }

    interface PodcastMyLibraryPlaylistState : ScreenContract.StateSignals {
        val podcasts: o_2<List<PodcastModel>>
        /** Edit mode. */
        val isLoading7: o_2<Boolean>
        /** Whether the prayer-times icon shows. */
        val isEmpty: o_2<Boolean>
        /** Whether there are unread notifications. */
        val isReorderEnabled: o_2<Boolean>
        val alertDialog: o_2<AlertDialogModel>
        val editTextDialog: o_2<EditTextAlertDialogModel>
        val folderTitle: o_2<String>
        /**
         * Gives the list together with the move that produced it, so the view can apply the change
         * as a move.
         */
        val reorderedPodcasts: o_2<PodcastReorder>
    }

    /**
     * Navigation requests read by the coordinator through output.
     */
    sealed class Action : ScreenContract.Marker {
        /** The notifications button was pressed. */
        object Add : Action()
        /** The search icon was pressed. */
        object Edit : Action()
        /** The prayer-times icon was pressed. */
        object Delete2 : Action()
        /**
         * Carries only the podcast id, not the whole model.
         */
        class PodcastSelected(val podcastId: Int) : Action()

        object Back : Action()

    }

    /**
     * The result is nullable, so callers must handle a null before disposing it.
     */
    fun bindEvents(viewEvent: PodcastMyLibraryPlaylistViewEvents): Disposable?
    val state: PodcastMyLibraryPlaylistState
    val output: o_2<Action>
}
