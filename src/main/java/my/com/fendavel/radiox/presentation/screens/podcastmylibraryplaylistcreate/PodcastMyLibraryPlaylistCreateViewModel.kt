package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The view feeds events in through handleEvent and reads state to render; the owning coordinator
 * listens to output.
 */
interface PodcastMyLibraryPlaylistCreateViewModel : ScreenContract {

	interface PlaylistCreateEvent : ScreenContract.Signals {

		fun podcastToggled(): Observable<Pair<PodcastModel, Boolean>>

		fun backPressed(): Observable<Unit>

		fun cancelClicked(): Observable<Unit>

		fun saveClicked(): Observable<Unit>

		fun dismissClicked(): Observable<Unit>

		fun doneClicked(): Observable<Unit>

		fun folderNameClicked(): Observable<Unit>

		fun folderNameEdited(): Observable<EditTextAlertDialogEvent>

		fun alertDismissed(): Observable<Unit>
	}

	interface PlaylistCreateState : ScreenContract.StateSignals {

		fun selectedPodcasts(): Observable<List<Pair<PodcastModel, Boolean>>>

		fun isLoading(): Observable<Boolean>

		fun isSaveEnabled(): Observable<Boolean>

		fun isNameValid(): Observable<Boolean>

		fun folderName(): Observable<String>

		fun editTextDialog(): Observable<EditTextAlertDialogModel>

		fun alertDialog(): Observable<AlertDialogModel>

		fun isEmpty(): Observable<Boolean>
	}

	sealed class PlaylistCreateOutput : ScreenContract.Marker {

		object CancelOutput : PlaylistCreateOutput()

		/**
		 * The only output that carries data, so it is a class rather than an object and each
		 * emission is a new instance.
		 */
		class FolderNameOutput(val folderName: String) : PlaylistCreateOutput()

		object DismissOutput : PlaylistCreateOutput()

		object SaveOutput : PlaylistCreateOutput()

		object DoneOutput : PlaylistCreateOutput()
	}

	val state: PlaylistCreateState

	val output: Observable<PlaylistCreateOutput>

	/**
	 * Disposing the returned Disposable stops handling of these events.
	 */
	fun handleEvent(viewEvent: PlaylistCreateEvent): Disposable
}
