/*
 * Drives the screen that creates a podcast library folder by turning the view's event streams into
 * navigation outputs on `output` and screen state on the subjects behind `state`. `handleEvent`
 * has to run first, because it creates the `CompositeDisposable` that every later subscription
 * joins, including the ones the private helpers start. A create click loads the library and
 * rebuilds the shared `selectedPodcasts` list. Podcast presses then toggle entries in that list
 * and republish it. A valid dialog name fills `folderName`, and a done click sends the selected
 * podcasts and that name to the repository.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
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
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate.PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateEvent
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate.PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate.PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateState
import io.reactivex.Observable
import schedulers.SchedulerProvider
import java.util.Locale

class DefaultPodcastMyLibraryPlaylistCreateViewModel(
    private val podcastRepository: PodcastRepository,
    private val notificationRepository: NotificationRepository,
    schedulerProvider: SchedulerProvider,
    private val analyticsService: LibraryTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider), PodcastMyLibraryPlaylistCreateViewModel {

    /**
     * Size-1 replay means a view that subscribes again gets the most recent output once more.
     */
    override val output = ReplaySubject.createWithSize<PlaylistCreateOutput>(1)
    private lateinit var myLibrary: MyLibrary
    /**
     * These subjects start at false, so a new subscriber sees false right away until the subject
     * emits.
     */
    private val progressVisible = BehaviorSubject.createDefault<Boolean>(false)
    private val folderDialogShown = BehaviorSubject.createDefault<Boolean>(false)
    private val createFolderEnabled = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Has no default, so `hasValue()` stays false until a name passes the checks in the edit-text
     * handler.
     */
    private val folderName = BehaviorSubject.create<String>()
    /**
     * A publish subject, so subscribers only see selection lists sent after they subscribe.
     */
    private val podcastSelections = PublishSubject.create<List<Pair<PodcastModel, Boolean>>>()
    private val editTextDialogs: PublishSubject<EditTextAlertDialogModel> =
        PublishSubject.create<EditTextAlertDialogModel>()
    private val alertDialogs = PublishSubject.create<AlertDialogModel>()
    private val notificationsPending = BehaviorSubject.createDefault<Boolean>(false)
    private val prayerTimesVisible = PublishSubject.create<Boolean>()
    /**
     * Pairs each unorganised podcast with its selected flag. `handleStartScreen` rebuilds it,
     * podcast presses change it and `handleCreateNewFolder` reads it.
     */
    private val selectedPodcasts = arrayListOf<Pair<PodcastModel, Boolean>>()
    private var folderNames: List<String> = listOf();

    override fun handleEvent(viewEvent: PlaylistCreateEvent): Disposable {
        // Replaces the container on each call; the caller disposes the returned one to end every
        // subscription made here and in the helpers.
        compositeDisposable = CompositeDisposable()
        // Each create click adds three more subscriptions to the same container.
        compositeDisposable.add(viewEvent.createClicks().subscribe {
            handleStartScreen()
            checkForNewNotifications()
            checkForPrayerTimesVisibility()
        })
        compositeDisposable.add(viewEvent.pressBackButton().map {
            PlaylistCreateOutput.BackOutput
        }.bindTo(output))

        // The flag is flipped from the pressed pair, not from the stored one. A press for an id
        // not in the list changes nothing but still republishes the list.
        compositeDisposable.add(viewEvent.pressPodcast().subscribe {
            // Replaces the matching entry with the toggled pair, flipping its selection
            selectedPodcasts.indexOfFirst { pair->
                pair.first.id == it.first.id
            }.takeIf { i-> i != -1}?.let {index ->
                selectedPodcasts[index] = Pair(it.first , !it.second)
            }
            podcastSelections.onNext(selectedPodcasts.toList())
        })

        compositeDisposable.add(viewEvent.rootClicks().subscribe {

            folderDialogShown.onNext(true)
        })

        compositeDisposable.add(viewEvent.titleClicks().subscribe {
            // Passes the existing folder names to the dialog; `myLibrary` must already be set by a
            // library emission from `handleStartScreen`.
            editTextDialogs.onNext(EditTextAlertDialogModel.CREATE_FOLDER_CONFIRMATION_DIALOG(myLibrary.folders.map {myFolder ->  myFolder.name} ))
        })

        compositeDisposable.add(viewEvent.editTextEvents().subscribe {
            // Only the add-new-folder dialog is handled; results from other dialog identifiers are
            // ignored.
            if (it.identifier == EditTextDialogIdentifiers.ADD_NEW_FOLDER){

                it.data?.let { name ->

                    if (!name.isNullOrBlank()){
                            // Trims and uppercases using the default locale, for example " jazz "
                            // becomes "JAZZ".
                            val newFolderName  = name.trim().uppercase(Locale.getDefault())
                            // Compares exactly against stored folder names. A duplicate or blank
                            // name emits nothing, so the last accepted name and the enabled flag
                            // stay as they were.
                            if (myLibrary.folders.firstOrNull { library -> library.name == newFolderName} == null){
                                folderName.onNext(newFolderName)
                                createFolderEnabled.onNext(true)
                            }
                    }
                }

            }
        })

        compositeDisposable.add(viewEvent.doneClicks().subscribe {
                // Ends in either a repository create call or an empty-name alert, depending on
                // whether a name was accepted.
                handleCreateNewFolder()

        })

        compositeDisposable.add(viewEvent.notificationsClicks().map { PlaylistCreateOutput.ShowNotificationsOutput }.bindTo(output))
        compositeDisposable.add(viewEvent.searchClicks().map { PlaylistCreateOutput.ShowSearchOutput }.bindTo(output))
        compositeDisposable.add(viewEvent.prayerTimesClicks().map {
            // The tracking call runs as a side effect inside `map`, once per prayer-times click.
            analyticsService.trackIconChange("Info Solat Icon")
            PlaylistCreateOutput.ShowPrayerTimesOutput
        }.bindTo(output))

        return compositeDisposable
    }

    private fun handleStartScreen() {
        compositeDisposable.add(
            podcastRepository.getMyLibrary().subscribe { library ->

                myLibrary = library
                // Runs on every library emission, not only the first.
                folderNames = library.folders.map {folder-> folder.name }
                // Replaces the list on every library emission; a podcast keeps its selection, new
                // ones start unselected.
                val selected = selectedPodcasts.filter { it.second }.map { it.first.id }
                selectedPodcasts.clear()
                selectedPodcasts.addAll( myLibrary.unOrganisedPodcasts.map { Pair(it , it.id in selected) })
                podcastSelections.onNext(selectedPodcasts.toList())
            }
        )
    }

    /**
     * The error handler is empty, so on failure `notificationsPending` keeps its previous value.
     */
    private fun checkForNewNotifications(){
        compositeDisposable.add(
            notificationRepository.hasUnreadNotification()
                .compose(applySchedulers())
                .subscribe(
                    {
                        notificationsPending.onNext(it)
                    }, {

                    }
                )
        )
    }

    private fun checkForPrayerTimesVisibility(){
        compositeDisposable.add(
            configRepository.isLoggedIn().subscribe {
                // The logged-in flag is passed straight through as the prayer-times visibility.
                prayerTimesVisible.onNext(it)
            }
        )
    }

    /**
     * The new folder holds only the podcasts whose flag is true.
     */
    private fun handleCreateNewFolder() {
        if (folderName.hasValue()) {
            compositeDisposable.add(
                podcastRepository.createMyLibraryFolder(MyLibraryFolder(
                    folderName.value!!, selectedPodcasts.filter { it.second}.map { it.first })
                ).subscribe {
                    // Emits the navigation output only when the library returned after creation
                    // contains a folder with the accepted name.
                    it.folders.firstOrNull { folder -> folder.name == folderName.value!! }?.let {
                        output.onNext(PlaylistCreateOutput.FolderNameOutput(folderName.value!!))
                    }
                }
            )
        } else {
            // Reached when no name has been accepted yet in this view model.
            alertDialogs.onNext(AlertDialogModel.PROMPT_FOLDER_EMPTY_NAME_DIALOG)
        }
    }

    /**
     * Each access builds a new object, but every property refers to the same underlying subjects.
     */
    override val state: PlaylistCreateState
        get() = object : PlaylistCreateState {

            // Exposes the publish subject, not the mutable list of the same name in the outer
            // class.
            override val selectedPodcasts: Observable<List<Pair<PodcastModel, Boolean>>> = podcastSelections

            override val showPrayerTimes: Observable<Boolean>
                get() = prayerTimesVisible

            override val hasNewNotifications: Observable<Boolean> = notificationsPending


            override val folderDialogShown: Observable<Boolean>
                get() = this@DefaultPodcastMyLibraryPlaylistCreateViewModel.folderDialogShown

            // True only after a name has passed the blank and duplicate checks. It is never reset
            // to false.
            override val isNameValid: Observable<Boolean>
                get() = createFolderEnabled

            override val folderName: Observable<String>
                get() = this@DefaultPodcastMyLibraryPlaylistCreateViewModel.folderName

            override val editTextDialog: Observable<EditTextAlertDialogModel>
                get() = editTextDialogs

            override val alertDialog: Observable<AlertDialogModel>
                get() = alertDialogs


        }
}
