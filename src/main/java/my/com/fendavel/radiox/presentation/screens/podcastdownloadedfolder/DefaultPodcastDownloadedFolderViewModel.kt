/*
 * Drives the screen for one downloaded-podcast folder: it turns the view's event streams into
 * repository calls and pushes results into subjects that the view reads through `state`.
 * `handleEvent` builds a new CompositeDisposable and subscribes every view stream into it. A start
 * event loads the downloaded folders, the unread-notification flag and the login flag. Loaded data
 * passes through `applyDownloaded`, or through the rename and reorder paths, which refresh the
 * cached `downloaded`, `currentFolder`, `episodes` and `otherFolderNames` and then emit. Plain
 * navigation clicks map straight to `Output` values bound to `output`.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Locale
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextDialogIdentifiers
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

/**
 * `originalFolderName` only seeds `currentFolder`; later lookups match folders by the current
 * name, which a rename changes.
 */
class DefaultPodcastDownloadedFolderViewModel constructor(
    private val originalFolderName: String,
    private val podcastRepository: PodcastRepository,
    private val notificationRepository: NotificationRepository,
    schedulerProvider: SchedulerProvider,
    private val analyticsService: LibraryTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider), PodcastDownloadedFolderViewModel {

    /**
     * Replays only the latest Output, so a view that subscribes late still receives the last
     * navigation or play command.
     */
    override val output: ReplaySubject<PodcastDownloadedFolderViewModel.Output> = ReplaySubject.createWithSize(1)

    private val progressSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts false; the edit and done clicks set it to true and false.
     */
    private val selectionModeSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val folderNameSubject = PublishSubject.create<String>()
    private val episodesSubject = PublishSubject.create<List<AudioClipModel>>()
    private val alertDialogsSubject = PublishSubject.create<AlertDialogModel>()
    private val rearrangeSubject = PublishSubject.create<ReorderedEpisodes>()
    private val editTextDialogSubject = PublishSubject.create<EditTextAlertDialogModel>()
    /**
     * Defaults to false so the new-notification badge stays hidden until the repository answers.
     */
    private val notificationsSubject = BehaviorSubject.createDefault(false)
    /**
     * Has no default, so nothing is replayed until the first audio-clip playback event arrives;
     * after that, new subscribers get the latest pair.
     */
    private val playbackSubject = BehaviorSubject.create<Pair<PlayableMedia, String>>()
    private val prayerTimesSubject = PublishSubject.create<Boolean>()

    /**
     * Starts as an empty folder that carries only the name. It is replaced whenever loaded data
     * contains a folder with a matching name, and kept as it is otherwise.
     */
    var currentFolder = DownloadedFolder.EMPTY_MODEL.copy(name = originalFolderName)
    private var downloaded = Downloaded.EMPTY_MODEL
    /**
     * A mutable copy of the folder's episodes, kept in step by `applyDownloaded`; presses look up
     * their play index in this list.
     */
    private var episodes: List<AudioClipModel> = mutableListOf()
    private var otherFolderNames: List<String> = emptyList()
    /**
     * Set only by play events whose media is an AudioClipModel; compared against presses to detect
     * a tap on the clip that is already playing.
     */
    private var playingEpisode: AudioClipModel? = null
    private var playbackState: String? = null

    /**
     * Every repository subscription made later by the helpers is added to `compositeDisposable`,
     * so disposing the returned value also cancels pending loads, renames and reorders.
     */
    override fun handleEvent(viewEvent: PodcastDownloadedFolderViewModel.PodcastDownloadedFolderEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        // One start event runs all three initial loads, and each adds its own subscription to the
        // composite.
        compositeDisposable.add(viewEvent.startEvents()
            .subscribe {
                handleStartScreen()
                checkForNewNotifications()
                checkForPrayerTimesVisibility()
            })

        compositeDisposable.add(viewEvent.backButtonClicks()
            .map { PodcastDownloadedFolderViewModel.Output.Back }
            .bindTo(output))

        compositeDisposable.add(viewEvent.editButtonClicks()
            .subscribe {
                selectionModeSubject.onNext(true)
            })

        compositeDisposable.add(viewEvent.doneClicks()
            .subscribe {
                selectionModeSubject.onNext(false)
            })

        compositeDisposable.add(viewEvent.removeFromFolderEvents()
            .subscribe {
                handleRemovePodcast(it)
            })

        compositeDisposable.add(viewEvent.deleteButtonClicks()
            .subscribe {
                alertDialogsSubject.onNext(AlertDialogModel.DELETE_FOLDER_CONFIRMATION_DIALOG)
            })

        compositeDisposable.add(viewEvent.episodePressEvents()
            .subscribe {
                val playing = playingEpisode
                // A press on the episode that is already `PLAYING` only asks the view to refresh.
                // Any other press sends the whole list plus an index; for example, pressing B in
                // [A, B, C] gives index 1, and an episode not found gives -1.
                if (playing != null && playing.mediaId == it.mediaId && playbackState == "PLAYING") {
                    output.onNext(PodcastDownloadedFolderViewModel.Output.Refreshed)
                } else {
                    val clickedMediaIndex: Int = episodes.indexOf(it)
                    output.onNext(PodcastDownloadedFolderViewModel.Output.PlayClips(episodes, clickedMediaIndex))
                }
            })

        compositeDisposable.add(viewEvent.playEvents()
            .subscribe {
                val playingMedia = it.first
                // Playback of any media that is not an AudioClipModel is ignored, so neither the
                // stored state nor `refresh` changes.
                if (playingMedia is AudioClipModel) {
                    playingEpisode = playingMedia
                    playbackState = it.second

                    // Runs with the just-stored episode and state before the pair is re-emitted on
                    // `refresh`.
                    resetClipStates(episodes, playingEpisode, playbackState)
                    playbackSubject.onNext(it)
                }
            })

        compositeDisposable.add(viewEvent.alertEvents()
            .subscribe { alertDialogModelEvent ->
                when (alertDialogModelEvent) {
                    // After the user confirms, the folder is deleted, and the Back output is sent
                    // only when the repository emits.
                    AlertDialogModel.DELETE_FOLDER_CONFIRMATION_DIALOG -> {
                        compositeDisposable.add(
                            podcastRepository.deleteDownloadedFolder(currentFolder)
                                .map { PodcastDownloadedFolderViewModel.Output.Back }
                                .bindTo(output)
                        )
                    }
                }
            })

        compositeDisposable.add(viewEvent.editTitleClicks()
            .subscribe {
                // The dialog gets the other folder names along with the current name in storage
                // format.
                editTextDialogSubject.onNext(
                    EditTextAlertDialogModel.RENAME_FOLDER_CONFIRMATION_DIALOG(
                        currentFolder.toStorageFormat(),
                        otherFolderNames
                    )
                )
            })

        compositeDisposable.add(viewEvent.moveEvents()
            .subscribe {
                rearrangeEpisodes(it)
            })

        compositeDisposable.add(viewEvent.editTextEvents()
            .subscribe {
                when (it.identifier) {
                    // Only rename results are handled; any other dialog identifier is ignored.
                    EditTextDialogIdentifiers.RENAME_FOLDER -> {
                        handleFolderRename(it.data)
                    }
                    else -> {}
                }
            })

        compositeDisposable.add(viewEvent.notificationsClicks()
            .map { PodcastDownloadedFolderViewModel.Output.NotificationsClicked }
            .bindTo(output))

        compositeDisposable.add(viewEvent.searchIconClicks()
            .map { PodcastDownloadedFolderViewModel.Output.SearchClicked }
            .bindTo(output))

        compositeDisposable.add(viewEvent.prayerTimesClicks()
            .map {
                // Tracking happens inside `map`, so it runs once for each click that is forwarded.
                analyticsService.trackIconChange("Info Solat Icon")
                PodcastDownloadedFolderViewModel.Output.PrayerTimesClicked
            }
            .bindTo(output))

        return compositeDisposable
    }

    /**
     * The login flag decides whether the prayer-times icon is shown; it is emitted without the
     * schedulers used for notifications.
     */
    private fun checkForPrayerTimesVisibility() {
        compositeDisposable.add(configRepository.isLoggedIn()
            .subscribe {
                prayerTimesSubject.onNext(it)
            }
        )
    }

    private fun handleFolderRename(enteredName: String?) {
        // Null or blank input ends the rename silently. Other input is trimmed and upper-cased
        // with the default locale, so " jazz " becomes "JAZZ".
        if (enteredName.isNullOrBlank()) return
        val newFolderName = enteredName.trim().uppercase(Locale.getDefault())
        // The duplicate check runs against every folder, including the current one, so renaming to
        // the current name does nothing.
        val foundFolder = downloaded.folders.find { it.name == newFolderName }

        // Only rename when no other folder already has the new name
        if (foundFolder == null) {
            compositeDisposable.add(
                podcastRepository.updateMyDownloadedFolder(currentFolder.name, currentFolder.episodes, newFolderName)
                    .subscribe {
                        downloaded = it
                        val updatedFolder = downloaded.folders.find { it.name == newFolderName }
                        // If the saved data has no folder with the new name, the old folder model
                        // is kept.
                        currentFolder = updatedFolder ?: currentFolder

                        folderNameSubject.onNext(currentFolder.name)
                        episodesSubject.onNext(currentFolder.episodes)
                    }
            )
        }
    }

    /**
     * Stores the new data, finds the current folder by name, copies its episodes, restores the
     * clip play states and then emits the name and the list.
     */
    private fun applyDownloaded(newDownloaded: Downloaded) {
        downloaded = newDownloaded
        val updatedFolder = downloaded.folders.find { it.name == currentFolder.name }

        currentFolder = updatedFolder ?: currentFolder
        episodes = currentFolder.episodes.toMutableList()
        resetClipStates(episodes, playingEpisode, playbackState)

        folderNameSubject.onNext(currentFolder.name)
        episodesSubject.onNext(episodes)

        // Names offered to the rename dialog leave out the folder's current name.
        otherFolderNames = downloaded.folders.filter { it.name != currentFolder.name }.map { it.name }
    }


    private fun handleRemovePodcast(episode: AudioClipModel) {
        // Every episode that shares the removed episode's mediaId is dropped, and the filtered
        // list is saved under the same folder name.
        val newFolderEpisodes = currentFolder.episodes.filter { it.mediaId != episode.mediaId }
        compositeDisposable.add(
            podcastRepository.updateMyDownloadedFolder(currentFolder.name, newFolderEpisodes)
                .subscribe {
                    applyDownloaded(it)
                }
        )
    }

    /**
     * Swaps two positions rather than moving one item: with fromIndex 0 and toIndex 2, [A, B, C]
     * is saved as [C, B, A]. Out-of-range upper indices skip the update.
     */
    private fun rearrangeEpisodes(swapIndices: SwapIndices) {
        if (swapIndices.toIndex < currentFolder.episodes.size &&
            swapIndices.fromIndex < currentFolder.episodes.size
        ) {
            val episode1 = currentFolder.episodes[swapIndices.fromIndex]
            val episode2 = currentFolder.episodes[swapIndices.toIndex]
            val newList = currentFolder.episodes.toMutableList()
            newList[swapIndices.fromIndex] = episode2
            newList[swapIndices.toIndex] = episode1
            compositeDisposable.add(
                podcastRepository.updateMyDownloadedFolder(currentFolder.name, newList.toList())
                    .subscribe {
                        downloaded = it
                        val updatedFolder = downloaded.folders.find { item -> item.name == currentFolder.name }
                        currentFolder = updatedFolder ?: currentFolder

                        // Emit only the swap when the saved order matches it, otherwise refresh the whole list
                        if (currentFolder.episodes[swapIndices.toIndex].mediaId == episode1.mediaId &&
                            currentFolder.episodes[swapIndices.fromIndex].mediaId == episode2.mediaId
                        ) {
                            rearrangeSubject.onNext(ReorderedEpisodes(currentFolder.episodes, swapIndices))
                        } else {
                            applyDownloaded(it)
                        }
                    }
            )
        }
    }

    private fun handleStartScreen() {
        compositeDisposable.add(
            podcastRepository.getDownloadedFolders()!!
                .subscribe {
                    // Once the folders are loaded, the tracker receives the folder as matched by
                    // name, or as the seeded model if no folder matches.
                    applyDownloaded(it)
                    analyticsService.trackDownloadFolderClose(currentFolder)
                }
        )
    }

    /**
     * Errors go to an empty handler, so a failure leaves the badge at its last value, which is
     * false at first.
     */
    private fun checkForNewNotifications() {
        compositeDisposable.add(
            notificationRepository.hasUnreadNotification()
                .compose(applySchedulers())
                .subscribe({
                    notificationsSubject.onNext(it)
                }, {})
        )
    }

    /**
     * The getter builds a new object on each access, but every property points to the same shared
     * subjects, so all readers see the same streams.
     */
    override val state: PodcastDownloadedFolderViewModel.PodcastDownloadedFolderState get() = object : PodcastDownloadedFolderViewModel.PodcastDownloadedFolderState {
        override val editMode: Observable<Boolean> = selectionModeSubject

        override val alert: Observable<AlertDialogModel> = alertDialogsSubject

        override val clips: Observable<List<AudioClipModel>> = episodesSubject

        override val prayerBadge: Observable<Boolean> = prayerTimesSubject

        override val newBadge: Observable<Boolean> = notificationsSubject

        override val downloads: Observable<ReorderedEpisodes> = rearrangeSubject

        override val refresh: Observable<Pair<PlayableMedia, String>> = playbackSubject

        override val folderName: Observable<String> = folderNameSubject

        override val editTextAlert: Observable<EditTextAlertDialogModel> = editTextDialogSubject
    }
}
