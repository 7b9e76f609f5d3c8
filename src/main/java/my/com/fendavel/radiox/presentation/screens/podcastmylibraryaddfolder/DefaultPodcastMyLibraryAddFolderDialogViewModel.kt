/*
 * Backs the dialog that files one podcast into a My Library folder. subscribeViewEvents must run
 * first, because it creates the disposable container that every later subscription is added to.
 * The start signal loads the library, caches it for name checks and publishes its folders.
 * Pressing a folder or confirming a new name writes to the repository, and each successful write,
 * like a back press, ends as AddFolderDismissed on output.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Locale
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextDialogIdentifiers
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPodcastMyLibraryAddFolderDialogViewModel(schedulerProvider: SchedulerProvider,
                                                        private val podcastRepository: PodcastRepository,
                                                        private val podcast: PodcastModel)
    : BaseViewModel(schedulerProvider), AddFolderViewModel {

    private val dependencies : AddFolderViewModel.AddFolderInputs = EmptyDependencies()

    /**
     * Replays the last event, so the coordinator, which subscribes right after the fragment is
     * created, still receives a dismissal emitted before it subscribed.
     */
    override val output: ReplaySubject<AddFolderViewModel.AddFolderEvent> = ReplaySubject.create<AddFolderViewModel.AddFolderEvent>(1)
    /**
     * A PublishSubject keeps no value, so only observers already subscribed when a load finishes
     * receive that folder list.
     */
    private val foldersSubject : PublishSubject<List<MyLibraryFolder>> = PublishSubject.create()

    private val loadingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val editTextDialogSubject = PublishSubject.create<EditTextAlertDialogModel>()

    /**
     * Set by startScreen; until the first load completes, folder-name checks run against
     * MyLibrary.EMPTY_MODEL.
     */
    private var library : MyLibrary = MyLibrary.EMPTY_MODEL

    override val viewState: AddFolderViewModel.AddFolderState
        get() = object: AddFolderViewModel.AddFolderState {
            override val folders: Observable<List<MyLibraryFolder>>
                get() = foldersSubject
            override val alertModel: Observable<EditTextAlertDialogModel>
                get() = editTextDialogSubject
        }

    /**
     * Copies the folder's list, appends this podcast if it is not already there, then writes the
     * whole list back under the same folder name.
     */
    private fun addPodcastToFolder(myLibraryFolder: MyLibraryFolder) {
        val list = myLibraryFolder.podcasts.toMutableList()
        // Matching is by id, so if the podcast is already in the folder, the unchanged list is
        // still written back and the dialog still dismisses.
        if (list.none { it.id == this.podcast.id }) list.add(this.podcast)
        compositeDisposable.add(
                podcastRepository.updateMyLibraryFolder(myLibraryFolder.name, list.toList())
                        .map<AddFolderViewModel.AddFolderEvent> { AddFolderViewModel.AddFolderEvent.AddFolderDismissed }
                        .bind(output))
    }

    private fun createFolder(name: String) {
        compositeDisposable.add(
                podcastRepository.createMyLibraryFolder(MyLibraryFolder(name, listOf(this.podcast)))
                        .map<AddFolderViewModel.AddFolderEvent> { AddFolderViewModel.AddFolderEvent.AddFolderDismissed }
                        .bind(output)
        )
    }

    override fun subscribeViewEvents(viewEvent: AddFolderViewModel.AddFolderViewEvents): Disposable {
        // Replaced on each call; the returned container is the one that startScreen and the folder
        // writes also add to, so disposing it stops them as well.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.startSignal.subscribe {
            startScreen()
        })
        compositeDisposable.add(viewEvent.pressBackButton.map<AddFolderViewModel.AddFolderEvent> {
            AddFolderViewModel.AddFolderEvent.AddFolderDismissed
        }.bind(output))
        compositeDisposable.add(viewEvent.pressFolder.subscribe {
            addPodcastToFolder(it)
        })
        compositeDisposable.add(viewEvent.pressAddFolder.subscribe {
            // Passes the cached library's folder names into the dialog model exactly as stored.
            editTextDialogSubject.onNext(EditTextAlertDialogModel.CREATE_FOLDER_CONFIRMATION_DIALOG(library.folders.map { it.name }))
        })
        compositeDisposable.add(viewEvent.alertEvents.subscribe {
            // A folder is only created when no existing folder has the same trimmed, upper-cased name
            if (it.identifier == EditTextDialogIdentifiers.ADD_NEW_FOLDER
                    && !it.data.isNullOrBlank()
                    && library.folders.find { folder -> folder.name == it.data.trim().uppercase(Locale.getDefault()) } == null) {
                // For example, input "  rock " becomes "ROCK" and is skipped only if a stored name
                // equals "ROCK" exactly, so a stored "Rock" does not block it. Upper-casing
                // follows the device's default locale.
                createFolder(it.data.trim().uppercase(Locale.getDefault()))
            }
        })

        return compositeDisposable
    }

    private fun startScreen() {
        compositeDisposable.add(
                podcastRepository.getMyLibrary().subscribe {
                    // Stored before publishing, so the add-folder dialog and the duplicate check
                    // see the same folders the view lists.
                    this.library = it
                    foldersSubject.onNext(it.folders)
                }
        )
    }

    class EmptyDependencies: AddFolderViewModel.AddFolderInputs

}
