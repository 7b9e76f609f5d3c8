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
     * The coordinator pushes into this subject from outside when the add-folder dialog finishes.
     */
    val folderAddedSource: FolderAddedSource
    /**
     * output uses RxJava 1, while FolderAddedSource uses an RxJava 2 subject.
     */
    val output : Observable<PodcastMyLibraryEvent>

    interface PodcastMyLibraryViewEvents : ScreenContract.Signals {
        val folderSelections: Observable<MyLibraryFolder>
        val podcastClicks: Observable<PodcastModel>
        val podcastMoreClicks: Observable<PodcastModel>
        val backClicks : Observable<Unit>
        val searchClicks : Observable<Unit>
        val refreshes : Observable<Unit>
        val addFolderClicks : Observable<Unit>
        val folderCreateClicks : Observable<Unit>
    }

    sealed class PodcastMyLibraryEvent : ScreenContract.Marker {
        /**
         * Events that carry data are classes, and the rest are singletons. Consumers match both
         * with `is`.
         */
        class ShowAddFolderDialog(val podcast: PodcastModel) : PodcastMyLibraryEvent()
        class RemovePodcast(val podcastId : Int) : PodcastMyLibraryEvent()
        class CreateFolder(val folderName : String) : PodcastMyLibraryEvent()
        object OpenPodcast: PodcastMyLibraryEvent()
        object ConfirmRemove: PodcastMyLibraryEvent()
        object Dismiss : PodcastMyLibraryEvent()
        object Refresh : PodcastMyLibraryEvent()
        object OpenSearch: PodcastMyLibraryEvent()
    }

    interface PodcastMyLibraryState : ScreenContract.StateSignals {
        val podcasts: Observable<List<PodcastModel>>
        val isLoading: Observable<Boolean>
        val isEmpty:Observable<Boolean>
        val folders : Observable<List<MyLibraryFolder>>
    }

    interface FolderAddedSource {
        val folderAddedSubject : PublishSubject<Unit>
    }

    /**
     * The caller owns the returned Disposable and must dispose it to drop the view-event
     * subscriptions.
     */
    fun bindViewEvents(viewEvent: PodcastMyLibraryViewEvents): Disposable
}
