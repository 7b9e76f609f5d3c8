/*
 * Declares the contract of the downloaded-podcasts screen's view model. The fragment hands its
 * PodcastMyDownloadedActions to processEvent, which returns a Disposable. The Observables in state
 * give folders, unorganised episodes, edit mode, alert dialogs, media playback changes and header
 * icon flags to render. events.addFolderSubject is how the coordinator reports back after the
 * add-folder dialog. output carries the requests the coordinator handles; it acts on
 * EpisodeSelected itself and passes the rest on to its parent.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastMyDownloadedViewModel : ScreenContract {

    interface Observables {
        fun folders(): Observable<List<DownloadedFolder>>
        fun unorganisedEpisodes(): Observable<List<AudioClipModel>>
        fun editMode(): Observable<Boolean>
        fun alertDialog(): Observable<AlertDialogModel>
        /**
         * Each emission pairs a playable item with its playback state.
         */
        fun mediaChanged(): Observable<Pair<PlayableMedia, String>>
        fun showNotificationBadge(): Observable<Boolean>
        fun showPrayerTimesIcon(): Observable<Boolean>
    }

    interface PodcastMyDownloadedActions {
        /**
         * Returns the subject itself rather than an Observable, so the view can push start signals
         * into it.
         */
        fun getStartSubject(): PublishSubject<Unit>
        fun searchIconEvents(): Observable<Unit>
        /**
         * Uses the same playable item and state pair as mediaChanged, so the view's media events
         * and the rendered media changes share one shape.
         */
        fun mediaEvents(): Observable<Pair<PlayableMedia, String>>
        fun pressBackButton(): Observable<Long>
        fun pressAddFolder(): Observable<DownloadedFolder>
        fun pressAddEpisodeToFolder(): Observable<AudioClipModel>
        fun pressDeleteButton(): Observable<AudioClipModel>
        fun pressEpisode(): Observable<AudioClipModel>
        fun editEvents(): Observable<Unit>
        fun pressFolder(): Observable<DownloadedFolder>
        fun alertDialogEvents(): Observable<AlertDialogModel>
        fun notificationsButtonEvents(): Observable<Unit>
        fun prayerTimesIconEvents(): Observable<Unit>
        fun playlistDoneEvents(): Observable<Unit>
    }

    interface Input {
        /**
         * The coordinator emits Unit here each time an add-folder dialog started from
         * EpisodeSelected finishes.
         */
        val addFolderSubject: PublishSubject<Unit>
    }

    /**
     * Unlike the list screen's Output, this one does not extend ScreenContract.Marker.
     */
    sealed class Output {
        object Back : Output()
        object CreateFolderClicked : Output()
        /**
         * Carries the folder as a String, not the DownloadedFolder that pressFolder emits.
         */
        class OpenFolder(val folder: String) : Output()
        /**
         * fromDeeplink defaults to false, so callers that leave it out mark the playback as not
         * coming from a deep link.
         */
        class PlayEpisode(val audioClips: List<PlayableMedia>, val indexToPlay: Int, val fromDeeplink: Boolean = false) : Output()
        /** The clip pressed is the one already playing: show the player. */
        object ScrollToEpisode : Output()
        /**
         * The coordinator answers this output by opening the add-folder dialog for the episode it
         * carries.
         */
        class EpisodeSelected(val episode: AudioClipModel) : Output()
        object OpenNotifications : Output()
        object OpenSearch : Output()
        /** The prayer-times (info solat) icon was pressed. */
        object OpenPrayerTimes : Output()
    }

    val state: Observables
    val events: Input
    val output: Observable<Output>
    fun processEvent(viewEvent: PodcastMyDownloadedActions): Disposable
}
