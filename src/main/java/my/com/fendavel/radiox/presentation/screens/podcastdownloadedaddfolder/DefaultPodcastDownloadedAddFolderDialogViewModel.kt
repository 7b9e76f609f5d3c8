/*
 * Lets the user put one episode into a downloaded folder, either an existing one or a new one
 * named in a text dialog. bindViewEvents wires every view event: the backPressed event loads the
 * folder list into foldersSubject and caches it in downloaded, a folder press appends the episode
 * and saves that folder, and an add-folder press opens a dialog whose answer creates a folder
 * holding the episode. Each repository write, like the back-button event, maps to NavigateBack on
 * output. The cached downloaded value feeds the dialog's name list and the duplicate check, so
 * folders should be loaded before the dialog is answered.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Locale
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextDialogIdentifiers
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPodcastDownloadedAddFolderDialogViewModel(
    private val episode: AudioClipModel,
    private val podcastRepository: PodcastRepository,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(schedulerProvider), PodcastDownloadedAddFolderViewModel {

    /**
     * Replays its latest value, so a subscriber that attaches after NavigateBack was sent still
     * receives it.
     */
    override val output: ReplaySubject<PodcastDownloadedAddFolderViewModel.Output> =
        ReplaySubject.create(1)
    private val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Publish subjects keep nothing, so a view subscribing after a load misses that list until the
     * next load.
     */
    private val foldersSubject = PublishSubject.create<List<DownloadedFolder>>()
    private val dialogSubject = PublishSubject.create<EditTextAlertDialogModel>()
    /**
     * Stays EMPTY_MODEL until handleStartScreen's subscription delivers, so before that the dialog
     * and duplicate check see no folders.
     */
    private var downloaded: Downloaded = Downloaded.EMPTY_MODEL

    /**
     * A new wrapper is built on each read, but it exposes the same two subjects every time.
     */
    override val viewState: PodcastDownloadedAddFolderViewModel.ViewState
        get() = object : PodcastDownloadedAddFolderViewModel.ViewState {
            override val downloadedFolders: Observable<List<DownloadedFolder>>
                get() = foldersSubject
            override val alertModel: Observable<EditTextAlertDialogModel>
                get() = dialogSubject
        }

    override fun bindViewEvents(viewEvent: PodcastDownloadedAddFolderViewModel.ViewEvents): Disposable {
        // Replaces the field on each bind; the handle methods add later repository calls to this
        // same instance, so disposing the returned value cancels them too.
        compositeDisposable = CompositeDisposable()
        return compositeDisposable.apply {
            add(viewEvent.backPressed.subscribe {
                handleStartScreen()
            })
            add(viewEvent.pressBackButton
                    .map {
                        PodcastDownloadedAddFolderViewModel.Output.NavigateBack
                    }
                    .bindTo(output)
            )
            add(viewEvent.pressFolder.subscribe {
                handleAddEpisodeToFolder(it)
            })
            // The dialog is given the names of the cached folders.
            add(viewEvent.pressAddFolder.subscribe {
                dialogSubject.onNext(
                    EditTextAlertDialogModel.CREATE_FOLDER_CONFIRMATION_DIALOG(
                        downloaded.folders.map {
                            it.name
                        }
                    )
                )
            })
            add(viewEvent.alertEvents.subscribe {
                when (it.identifier) {
                    EditTextDialogIdentifiers.ADD_NEW_FOLDER -> {
                        // Null or blank input is ignored.
                        it.data?.let { folderName ->
                            if (folderName.isNotBlank()) {
                                // Folder names are kept upper-case; a folder is only created if none has that name yet
                                var name = folderName.trim()
                                // With an English default locale, " road trip " trims to "road
                                // trip" and becomes "ROAD TRIP".
                                name = name.uppercase(Locale.getDefault())
                                // If a folder with that exact name is cached, nothing is written
                                // and no NavigateBack is sent.
                                if (downloaded.folders.firstOrNull {
                                        it.name == name
                                    } == null) {
                                    handleCreateNewFolder(name)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            })
        }
    }

    private fun handleAddEpisodeToFolder(folder: DownloadedFolder) {
        // The folder's episodes are copied and this episode appended, and that full list is passed
        // to the update.
        val episodes = folder.episodes.toMutableList()
        episodes.add(episode)

        // Each item the update emits becomes one NavigateBack on output.
        compositeDisposable.add(podcastRepository.updateMyDownloadedFolder(
            folderName = folder.name,
            episodes = episodes.toList()
        ).map {
            PodcastDownloadedAddFolderViewModel.Output.NavigateBack
        } bindTo output)
    }

    /**
     * The new folder starts with only this episode.
     */
    private fun handleCreateNewFolder(name: String) {
        compositeDisposable.add(
                podcastRepository.createDownloadedFolder(DownloadedFolder(name, listOf(episode)))
                    .map {
                        PodcastDownloadedAddFolderViewModel.Output.NavigateBack
                    } bindTo output)
    }


    private fun handleStartScreen() {
        // A null return means nothing loads and downloaded keeps its old value; each emission
        // refreshes both the cache and the view's list.
        podcastRepository.getDownloadedFolders()?.subscribe {
            downloaded = it
            foldersSubject.onNext(it.folders)
        }?.let { compositeDisposable.add(it) }
    }
}
