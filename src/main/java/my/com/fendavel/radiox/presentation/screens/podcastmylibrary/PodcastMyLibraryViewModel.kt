/*
 * Defines the contract between the my-library screen, its view model and the coordinator. The view
 * hands its click and lifecycle streams to bindViewEvents and keeps the Disposable that comes
 * back. The view model publishes screen data through state and navigation requests through output
 * as Event values. FolderAddedSource lets the coordinator push a signal into the view model after
 * the add-folder dialog completes. Events that carry data are classes; the others are singleton
 * objects.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface PodcastMyLibraryViewModel : ScreenContract {

    val state: PodcastMyLibraryState
    /**
     * The coordinator calls onNext on this source's subject when the add-folder dialog finishes.
     */
    val folderAddedSource: FolderAddedSource
    /**
     * The coordinator acts on ShowAddFolderDialog itself and also returns this whole stream to its
     * parent, so every Event emitted here can reach both.
     */
    val output : Observable<Event>

    interface PodcastMyLibraryViewEvents : ScreenContract.Signals {
        val viewReadyEvents: Observable<Unit>
        val searchClicks : Observable<Unit>
        /** Presses on the prayer-times icon. */
        val prayerTimesClicks : Observable<Unit>
        /** Presses on the notifications button. */
        val notificationsClicks : Observable<Unit>
        fun pressBackButton(): Observable<Long>
        fun pressFolder(): Observable<MyLibraryFolder>
        fun pressAddFolder(): Observable<Unit>
        fun pressPodcast(): Observable<PodcastModel>
        fun pressAddPodcastToFolder(): Observable<PodcastModel>
    }

    sealed class Event : ScreenContract.Marker {
        /**
         * The coordinator opens the add-folder dialog with this podcast.
         */
        class ShowAddFolderDialog(val podcast: PodcastModel) : Event()
        /** Opens the folder (playlist) screen of folderName. */
        class OpenFolder(val folderName : String) : Event()
        /** Opens the details of the podcast. */
        class OpenPodcast(val podcastId : Int) : Event()
        /** Opens the playlist-create screen. */
        object CreateFolder : Event()
        /** Opens the notifications. */
        object NotificationsClicked: Event()
        /**
         * This object and the two below carry no data, and the screen's coordinator ignores them,
         * so they are handled by whoever subscribes to output.
         */
        object Dismiss : Event()
        object SearchClicked : Event()
        object PrayerTimesClicked : Event()
    }

    interface PodcastMyLibraryState : ScreenContract.StateSignals {
        val podcasts: Observable<List<PodcastModel>>
        /** Whether the prayer-times icon shows. */
        val showPrayerTimes: Observable<Boolean>
        /** Whether there are unread notifications. */
        val hasNewNotifications:Observable<Boolean>
        val folders : Observable<List<MyLibraryFolder>>
    }

    interface FolderAddedSource {
        /**
         * A PublishSubject does not replay, so a signal sent before anyone subscribes is lost.
         */
        val folderAddedSubject : PublishSubject<Unit>
    }

    /**
     * The caller owns the returned Disposable; disposing it ends the subscriptions made on the
     * view's streams.
     */
    fun bindViewEvents(viewEvent: PodcastMyLibraryViewEvents): Disposable
}
