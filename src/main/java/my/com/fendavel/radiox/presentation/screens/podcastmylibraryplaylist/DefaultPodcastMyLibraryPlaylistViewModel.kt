/*
 * A view model for the screen of a single podcast library folder. It turns view events into
 * persisted folder changes and UI updates, pushing screen data through the subjects exposed as
 * state and navigation through output. bindEvents must run first, because it creates the
 * compositeDisposable that every handler adds its work to. A page start loads the library, the
 * unread-notification flag and the login status. Removing, swapping or renaming podcasts calls
 * updateMyLibraryFolder, and the changed folder is then read back from the returned library by
 * name into currentFolder and myLibrary.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Locale
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextDialogIdentifiers
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistViewModel.Action as Output
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistViewModel.PodcastMyLibraryPlaylistState as State
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistViewModel.PodcastMyLibraryPlaylistViewEvents as ViewEvent
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultPodcastMyLibraryPlaylistViewModel(
    private val originalFolderName: String,
    private val podcastRepository: PodcastRepository,
    private val notificationRepository: NotificationRepository,
    schedulerProvider: SchedulerProvider,
    private val analyticsService: LibraryTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider),
    PodcastMyLibraryPlaylistViewModel {
    /**
     * The replay buffer holds one action, so a subscriber that arrives late still gets the most
     * recent navigation action.
     */
    override val output = ReplaySubject.create<Output>(1)

    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * The default of false means the view starts outside edit mode; pressEdit and pressDone toggle
     * it.
     */
    private val editModeSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Publish subjects deliver only to subscribers already attached, so a title or list emitted
     * before the view subscribes is not replayed.
     */
    private val folderTitleSubject = PublishSubject.create<String>()
    private val podcastsSubject = PublishSubject.create<List<PodcastModel>>()
    private val alertDialogsSubject = PublishSubject.create<AlertDialogModel>()
    private val reorderedPodcastsSubject = PublishSubject.create<PodcastReorder>()
    private val editTextDialogSubject = PublishSubject.create<EditTextAlertDialogModel>()
    /**
     * This starts as false and keeps that value if the notification check fails.
     */
    private val newNotificationsSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val prayerTimesVisibilitySubject = PublishSubject.create<Boolean>()

    /**
     * Each access builds a new wrapper object, but its properties always return the same
     * underlying subjects.
     */
    override val state: State
        get() = object : State {

            override val isEditMode: Observable<Boolean>
                get() = editModeSubject
            override val alertDialog: Observable<AlertDialogModel>
                get() = alertDialogsSubject
            override val podcasts: Observable<List<PodcastModel>>
                get() = podcastsSubject
            override val showPrayerTimes: Observable<Boolean>
                get() = prayerTimesVisibilitySubject
            override val hasNewNotifications: Observable<Boolean>
                get() = newNotificationsSubject
            override val folderTitle: Observable<String>
                get() = folderTitleSubject
            override val editTextDialog: Observable<EditTextAlertDialogModel>
                get() = editTextDialogSubject
            override val reorderedPodcasts: Observable<PodcastReorder>
                get() = reorderedPodcastsSubject
        }

    // Starts as an empty folder carrying the original folder name.
    var currentFolder = MyLibraryFolder.EMPTY_MODEL.copy(name = originalFolderName)
    /**
     * This stays empty until the first repository result arrives, so a rename check made before
     * then compares against no folders.
     */
    var myLibrary = MyLibrary.EMPTY_MODEL
    private var folderNames: List<String> = emptyList()

    /**
     * Every podcast whose id matches is filtered out; if none matches, the unchanged list is still
     * written back.
     */
    private fun handleRemovePodcast(podcastModel: PodcastModel) {
        val updatedPodcasts = currentFolder.podcasts.filter {
            it.id != podcastModel.id
        }
        // applyMyLibrary re-reads the folder by its current name and re-emits both the title and
        // the full list.
        compositeDisposable.add(podcastRepository
            .updateMyLibraryFolder(
                currentFolder.name, updatedPodcasts
            )
            .subscribe { myLibrary ->
                this.applyMyLibrary(myLibrary)
            }
        )
    }

    private fun handleSaveRearrangePodcasts(swapIndices: SwapIndices) {
        // Only the upper bounds are checked; either index at or past the end makes the move a
        // silent no-op.
        if ((swapIndices.toIndex >= currentFolder.podcasts.size) ||
            (swapIndices.fromIndex >= currentFolder.podcasts.size)) {
            return
        }
        // Both items are captured before the swap so the stored order can be compared with them
        // afterwards.
        val fromItem = currentFolder.podcasts[swapIndices.fromIndex]
        val toItem = currentFolder.podcasts[swapIndices.toIndex]

        // This is a swap, not a move: with [A, B, C], fromIndex 0 and toIndex 2 give [C, B, A].
        val updatedPodcasts = currentFolder.podcasts.toMutableList().apply {
            this[swapIndices.fromIndex] = toItem
            this[swapIndices.toIndex] = fromItem
        }.toList()

        compositeDisposable.add(podcastRepository.updateMyLibraryFolder(
            currentFolder.name, updatedPodcasts
        ).subscribe { myLibrary ->
            this.myLibrary = myLibrary

            // If the folder is no longer found under its name, the previous in-memory folder is
            // kept.
            val afterUpdateFolder = myLibrary.folders.firstOrNull { it.name == currentFolder.name }
            currentFolder = afterUpdateFolder ?: currentFolder
            // Emit only the swap when the stored order matches it, otherwise reload the whole folder
            if (swapIndices.toIndex < currentFolder.podcasts.size &&
                swapIndices.fromIndex < currentFolder.podcasts.size &&
                currentFolder.podcasts[swapIndices.toIndex].id == fromItem.id &&
                currentFolder.podcasts[swapIndices.fromIndex].id == toItem.id
            ) {
                // The event carries the full updated list together with the indices, so the view
                // can animate the swap instead of rebinding everything.
                reorderedPodcastsSubject.onNext(PodcastReorder(currentFolder.podcasts, swapIndices))
            } else {
                applyMyLibrary(myLibrary)
            }
        })
    }

    /**
     * The folder-open event is tracked after applyMyLibrary, so it reports the folder as stored
     * rather than the empty starting model.
     */
    private fun handleStartScreen() {
        compositeDisposable.add(
            podcastRepository
                .getMyLibrary()
                .subscribe { myLibrary ->
                    folderNames = myLibrary.folders.map { it.name }
                    applyMyLibrary(myLibrary)

                    analyticsService.trackLibraryFolderOpen(currentFolder)
                }
        )
    }

    private fun checkForNewNotifications() {
        compositeDisposable.add(
            notificationRepository.hasUnreadNotification().compose(applySchedulers()).subscribe({
                newNotificationsSubject.onNext(it)
            }, {
                // Errors are ignored
            })
        )
    }

    private fun checkForPrayerTimesVisibility() {
        // The login state decides whether the prayer-times icon is shown.
        compositeDisposable.add(configRepository.isLoggedIn().subscribe {
            prayerTimesVisibilitySubject.onNext(it)
        })
    }

    private fun handleMyLibraryRename(enteredName: String?) {
        // Null, empty or whitespace-only input is ignored.
        if (enteredName.isNullOrBlank()) {
            return
        }

        // For example, "  jazz " becomes "JAZZ", and that form is what gets stored and compared.
        val cleaned = enteredName.trim().uppercase(Locale.getDefault())
        // Matching is exact against the stored names, so renaming to a name that already exists
        // (including the folder's own name) is dropped silently.
        val existingFolder = myLibrary.folders.firstOrNull { it.name == cleaned }
        if (existingFolder != null) {
            return
        }

        // The old name identifies the folder, its podcasts are kept, and the cleaned value becomes
        // its new name.
        compositeDisposable.add(podcastRepository.updateMyLibraryFolder(
            currentFolder.name, currentFolder.podcasts, cleaned
        ).subscribe { myLibrary ->
            this.myLibrary = myLibrary
            // The lookup uses the new name because currentFolder.name still holds the old one at
            // this point.
            val afterUpdateFolder = myLibrary.folders.firstOrNull { it.name == cleaned }
            currentFolder = afterUpdateFolder ?: currentFolder

            folderTitleSubject.onNext(currentFolder.name)
            podcastsSubject.onNext(currentFolder.podcasts)
        })
    }

    /**
     * Apply the renamed/reloaded folder.
     */
    private fun applyMyLibrary(myLibrary: MyLibrary) {
        // This is shared by the start, remove and swap-fallback paths, and it keeps both fields in
        // step before the UI is notified.
        this.myLibrary = myLibrary
        val afterUpdateFolder = myLibrary.folders.firstOrNull { it.name == currentFolder.name }
        currentFolder = afterUpdateFolder ?: currentFolder

        folderTitleSubject.onNext(currentFolder.name)
        podcastsSubject.onNext(currentFolder.podcasts)
    }

    /**
     * Bind the events
     *
     * @param viewEvent          The view events to listen to
     * @return the disposables
     */
    override fun bindEvents(viewEvent: ViewEvent): Disposable {
        // A fresh container replaces the previous one, and the caller must dispose the returned
        // container to stop every subscription added here and later by the handlers.
        compositeDisposable = CompositeDisposable()

        // Handle the start of the screen
        compositeDisposable.add(
            viewEvent.pageStarted()
                .subscribe {
                    // Each page-start emission re-runs all three loads and adds new subscriptions,
                    // without removing the ones from earlier starts.
                    handleStartScreen()
                    checkForNewNotifications()
                    checkForPrayerTimesVisibility()
                }
        )

        // And the back button.
        val backButtonPressed = viewEvent
            .pressBackButton()
            .map { Output.Back }
        // Each back press is forwarded to output as a Back action.
        compositeDisposable.add(backButtonPressed.bindTo(output))

        compositeDisposable.add(viewEvent.pressEdit().subscribe {
            editModeSubject.onNext(true)
        })
        compositeDisposable.add(viewEvent.pressDone().subscribe {
            editModeSubject.onNext(false)
        })

        // Listen to any podcast selected
        val podcastSelected = viewEvent
            .pressPodcast()
            .map { Output.PodcastSelected(it.id) }
        // Only the podcast id is passed on to navigation.
        compositeDisposable.add(podcastSelected.bindTo(output))

        compositeDisposable.add(viewEvent.pressRemoveFromFolderButton().subscribe { podcastModel ->
            handleRemovePodcast(podcastModel)
        })

        // Pressing delete only shows a confirmation dialog; the folder is removed when that same
        // dialog comes back through alertDialogEvents.
        compositeDisposable.add(viewEvent.pressDelete().subscribe {
            alertDialogsSubject.onNext(AlertDialogModel.DELETE_FOLDER_CONFIRMATION_DIALOG)
        })
        compositeDisposable.add(viewEvent.alertDialogEvents().subscribe { alertDialogModel ->
            if (alertDialogModel == AlertDialogModel.DELETE_FOLDER_CONFIRMATION_DIALOG) {
                // The folder is deleted using currentFolder as it is at confirmation time, and
                // completion is mapped to Back so the screen closes once the folder is gone.
                val deletionDisposable = podcastRepository
                    .deleteMyLibraryFolder(currentFolder)
                    .map {
                        Output.Back
                    }
                compositeDisposable.add(deletionDisposable.bindTo(output))
            }
        })

        compositeDisposable.add(viewEvent.pressEditTitle().subscribe {
            // The dialog receives the folder in storage format plus all current folder names,
            // presumably so it can flag duplicates.
            val editDialog = EditTextAlertDialogModel.RENAME_FOLDER_CONFIRMATION_DIALOG(
                currentFolder.toStorageFormat(),
                myLibrary.folders.map { it.name }
            )
            editTextDialogSubject.onNext(editDialog)
        })

        compositeDisposable.add(viewEvent.moveEvents().subscribe { swapIndices ->
            handleSaveRearrangePodcasts(swapIndices)
        })

        // Only events with the rename identifier are handled; all other edit-text dialog events
        // are ignored.
        compositeDisposable.add(viewEvent.editTextDialogEvents().subscribe {event ->
            if (event.identifier == EditTextDialogIdentifiers.RENAME_FOLDER) {
                handleMyLibraryRename(event.data)
            }
        })

        val notificationClicked = viewEvent.pressNotifications().map {
            Output.NotificationsClicked
        }
        compositeDisposable.add(notificationClicked.bindTo(output))
        val searchClicked = viewEvent.pressSearch().map {
            Output.SearchClicked
        }
        compositeDisposable.add(searchClicked.bindTo(output))

        val prayerTimesClicked = viewEvent.pressPrayerTimes().map {
            // Tracking runs inside map, so it fires once per press for each subscription to this
            // stream.
            analyticsService.trackIconChange("Info Solat Icon")
            Output.PrayerTimesClicked
        }
        compositeDisposable.add(prayerTimesClicked.bindTo(output))

        // This is the same container the handlers add their repository subscriptions to.
        return compositeDisposable
    }
}
