/*
 * Declares the contract for the playlist-creation screen. The view passes its input streams to
 * handleEvent as a PlaylistCreateEvent, reads render data from the PlaylistCreateState streams,
 * and a listener reacts to output for navigation. handleEvent returns a Disposable, so the caller
 * owns the resulting subscriptions and must dispose it when the view goes away.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastMyLibraryPlaylistCreateViewModel : ScreenContract {

	interface PlaylistCreateEvent : ScreenContract.Signals {

		fun createClicks(): Observable<Unit>

		fun pressBackButton(): Observable<Long>

		/**
		 * Each emission pairs a podcast with a Boolean, the same pair type held in the lists
		 * emitted by selectedPodcasts.
		 */
		fun pressPodcast(): Observable<Pair<PodcastModel, Boolean>>

		/** Presses on the form: opens the folder dialog. */
		fun rootClicks(): Observable<Unit>

		/** Presses on the title: asks for the folder name. */
		fun titleClicks(): Observable<Unit>

		/**
		 * Carries events back from the edit-text dialog whose model is pushed out through
		 * editTextDialog.
		 */
		fun editTextEvents(): Observable<EditTextAlertDialogEvent>

		fun doneClicks(): Observable<Unit>

		fun notificationsClicks(): Observable<Unit>

		fun searchClicks(): Observable<Unit>

		fun prayerTimesClicks(): Observable<Unit>
	}

	interface PlaylistCreateState : ScreenContract.StateSignals {

		/**
		 * Each emission is a whole list, not a change, so the view can render it directly without
		 * keeping earlier emissions.
		 */
		val selectedPodcasts: Observable<List<Pair<PodcastModel, Boolean>>>

		/** Whether there are unread notifications. */
		val hasNewNotifications: Observable<Boolean>

		val showPrayerTimes: Observable<Boolean>

		/**
		 * Pairs with folderName: one emits the current name and this one whether that name passes
		 * validation.
		 */
		val isNameValid: Observable<Boolean>

		val folderName: Observable<String>

		val editTextDialog: Observable<EditTextAlertDialogModel>

		val alertDialog: Observable<AlertDialogModel>

		/** Whether the folder dialog is shown. */
		val folderDialogShown: Observable<Boolean>
	}

	/**
	 * Sealed, so a when expression over it can list all five cases without an else; only
	 * FolderNameOutput carries data, the other four are singletons.
	 */
	sealed class PlaylistCreateOutput : ScreenContract.Marker {

		object BackOutput : PlaylistCreateOutput()

		/**
		 * A class rather than an object, so each emission is a new instance carrying the chosen
		 * name.
		 */
		class FolderNameOutput(val folderName: String) : PlaylistCreateOutput()

		object ShowNotificationsOutput : PlaylistCreateOutput()

		object ShowPrayerTimesOutput : PlaylistCreateOutput()

		object ShowSearchOutput : PlaylistCreateOutput()
	}

	val state: PlaylistCreateState

	val output: Observable<PlaylistCreateOutput>

	fun handleEvent(viewEvent: PlaylistCreateEvent): Disposable
}
