package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

/**
 * Contract between the playlist fragment and its view model: view events in, state streams and
 * navigation actions out.
 */
interface PodcastMyLibraryPlaylistViewModel : ScreenContract {

    interface PodcastMyLibraryPlaylistViewEvents : ScreenContract.Signals {
        fun onSearchClicked(): o_2<Unit>
        fun onRefresh(): o_2<Unit>
        fun onAddClicked(): o_2<Unit>
        fun onEditClicked(): o_2<Unit>
        fun onRetry(): o_2<Unit>
        fun onPodcastSelected(): o_2<PodcastModel>

        fun onEditTextResult(): o_2<EditTextAlertDialogEvent>
        fun onAlertResult(): o_2<AlertDialogModel>
        fun onDismiss(): o_2<Unit>

        fun onBackClicked(): o_2<Unit>
        fun onPodcastLongPressed(): o_2<PodcastModel>
        /**
         * Emits the source and target positions of one drag in the list.
         */
        fun onReordered(): o_2<PlaylistMoveEvent>
        fun onDeleteClicked(): o_2<Unit>
    }

    interface PodcastMyLibraryPlaylistState : ScreenContract.StateSignals {
        val podcasts: o_2<List<PodcastModel>>
        val isLoading7: o_2<Boolean>
        val isEmpty: o_2<Boolean>
        val isReorderEnabled: o_2<Boolean>
        val alertDialog: o_2<AlertDialogModel>
        val editTextDialog: o_2<EditTextAlertDialogModel>
        val folderTitle: o_2<String?>
        /**
         * Gives the list together with the move that produced it, so the view can apply the change
         * as a move.
         */
        val reorderedPodcasts: o_2<PodcastReorder>
    }

    /**
     * Navigation requests read by the coordinator through output.
     */
    sealed class PodcastMyLibraryPlaylistAction : ScreenContract.Marker {
        object Add : PodcastMyLibraryPlaylistAction()
        object Edit : PodcastMyLibraryPlaylistAction()
        object Delete : PodcastMyLibraryPlaylistAction()
        /**
         * Carries only the podcast id, not the whole model.
         */
        class PodcastSelected(val id: Int) : PodcastMyLibraryPlaylistAction()

        object Back : PodcastMyLibraryPlaylistAction()

    }

    /**
     * The result is nullable, so callers must handle a null before disposing it.
     */
    fun bindEvents(viewEvent: PodcastMyLibraryPlaylistViewEvents): Disposable?
    val state: PodcastMyLibraryPlaylistState
    val output: o_2<PodcastMyLibraryPlaylistAction>
}
