/*
 * Drives a screen where the user picks unorganised downloaded episodes and names a new folder for
 * them. handleEvent subscribes to the view's event streams, and the create trigger loads the
 * downloaded folders, the unread-notification flag and the login flag. Episode presses flip
 * selections in the shared episodes list, and dialog text becomes a trimmed, uppercased,
 * non-duplicate folder name. Done sends that name plus the selected episodes to the repository.
 * The create trigger should fire first, since folderNames and episodes stay empty until the load
 * emits.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextDialogIdentifiers
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import java.util.Locale

class DefaultPodcastDownloadedCreateViewModel(schedulerProvider: SchedulerProvider,
                                              private val podcastRepository: PodcastRepository,
                                              private val notificationRepository: NotificationRepository,
                                              private val analyticsService: LibraryTracker,
                                              private val configRepository: ConfigRepository) : BaseViewModel(schedulerProvider),


    PodcastDownloadedCreateViewModel {

    /**
     * Each read builds a new object, but its streams are the shared subjects declared below.
     * Because episodes comes from a PublishSubject, a view that subscribes late misses lists
     * emitted earlier.
     */
    override val state: PodcastDownloadedCreateViewModel.PodcastDownloadedCreateState
        get() = object : PodcastDownloadedCreateViewModel.PodcastDownloadedCreateState {
            override val episodes: Observable<MutableList<Pair<AudioClipModel, Boolean>>> = _episodesOutput

            override val prayerTimesIcon: Observable<Boolean> = prayerTimesVisible

            override val newBadge: Observable<Boolean> = _hasNotifications

            override val folderNameAdded: Observable<Boolean> = _folderNameAccepted

            override val folderName: Observable<String> = _newFolderName

            override val editTextDialog: Observable<EditTextAlertDialogModel> = editTextDialogSubject

            override val alertDialog: Observable<AlertDialogModel> = alertDialogSubject

            override val folderDialogShown: Observable<Boolean> = _folderDialogShown
        }

    /**
     * Assigned only when getDownloaded emits in handleStartScreen.
     */
    private lateinit var downloaded: Downloaded

    /**
     * Every call swaps in a fresh CompositeDisposable and returns it. The private helpers add to
     * whichever instance is current, so their subscriptions are disposed along with the returned
     * one.
     */
    override fun handleEvent(viewEvent: PodcastDownloadedCreateViewModel.PodcastDownloadedCreateViewEvent): Disposable {
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.createTrigger().subscribe {
            handleStartScreen()
            checkForNewNotifications()
            checkForPrayerTimesVisibility()
        })

        compositeDisposable.add(viewEvent.pressBackButton()
            .map { PodcastDownloadedCreateViewModel.Output.Back }
            .bindTo(output))

        // Finds the entry by mediaId. For example, pressing (clip A, false) stores (clip A, true)
        // at A's position.
        compositeDisposable.add(viewEvent.pressEpisode().subscribe {
            val episodeToggled = it
            var index = -1
            for (i in episodes.indices) {
                if (episodeToggled.first.mediaId == episodes[i].first.mediaId) {
                    index = i
                    break
                }
            }

            // Replace the matching entry with the toggled episode's selection flipped
            episodes[index] = episodeToggled.copy(second = !episodeToggled.second)
            _episodesOutput.onNext(episodes)
        })

        // Only true is ever pushed here; nothing in this class resets it to false.
        compositeDisposable.add(viewEvent.containerClicks().subscribe {
            _folderDialogShown.onNext(true)
        })

        compositeDisposable.add(viewEvent.titleClicks().subscribe {
            // Passes the folder names known at the moment of the click, which is an empty list
            // before the first load.
            editTextDialogSubject.onNext(EditTextAlertDialogModel.CREATE_FOLDER_CONFIRMATION_DIALOG(folderNames))
        })

        compositeDisposable.add(viewEvent.editTextDialogEvents()
            .filter { it.identifier == EditTextDialogIdentifiers.ADD_NEW_FOLDER }
            .subscribe {
                // Input "  news " becomes "NEWS". If a folder named NEWS already exists, nothing
                // is emitted and both subjects keep their previous values.
                if (!it.data.isNullOrBlank()) {
                    val folderName = it.data.trim().uppercase(Locale.getDefault())
                    // Check name does not exist against current downloaded folders
                    if (folderNames.find { name -> name == folderName } == null) {
                        _newFolderName.onNext(folderName)
                        _folderNameAccepted.onNext(true)
                    }
                }
            })

        compositeDisposable.add(viewEvent.pressDone().subscribe {
            handleCreateNewFolder()
        })

        compositeDisposable.add(viewEvent.pressNotifications()
            .map { PodcastDownloadedCreateViewModel.Output.NotificationsClicked }
            .bindTo(output))

        compositeDisposable.add(viewEvent.pressSearch()
            .map {
                PodcastDownloadedCreateViewModel.Output.SearchClicked
            }
            .bindTo(output))

        compositeDisposable.add(viewEvent.pressPrayerTimes()
            .map {
                analyticsService.trackIconChange("Info Solat Icon")
                PodcastDownloadedCreateViewModel.Output.PrayerTimesClicked
            }
            .bindTo(output))

        return compositeDisposable
    }

    private fun handleCreateNewFolder() {
        // A name exists only after a dialog entry was accepted. The selection is read when Done is
        // pressed, so entries [(A,true),(B,false)] send a folder holding only A.
        if (_newFolderName.hasValue()) {
            compositeDisposable.add(podcastRepository.createDownloadedFolder(DownloadedFolder(_newFolderName.value!!, this.episodes.filter { it.second }.map { it.first }))
                .subscribe {
                    // FolderNamed is emitted only when the returned Downloaded lists a folder with
                    // that exact name; otherwise the screen receives no output.
                    if (it.folders.find { it.name == _newFolderName.value!! } != null) {
                        output.onNext(PodcastDownloadedCreateViewModel.Output.FolderNamed(_newFolderName.value!!))
                    }
                })
        } else {
            alertDialogSubject.onNext(AlertDialogModel.PROMPT_FOLDER_EMPTY_NAME_DIALOG)
        }
    }

    private fun handleStartScreen() {

        // The subscription stays live until disposed, so each later emission from the repository
        // rebuilds the list and folder names again.
        compositeDisposable.add(podcastRepository.getDownloadedFolders()!!
            .subscribe {
                downloaded = it
                folderNames = it.folders.map { it.name }
                val unorganised = it.unorganisedEpisodes
                // Each emission replaces the list; an episode keeps its selection, new ones start
                // unselected.
                val selected = episodes.filter { it.second }.map { it.first.mediaId }
                episodes.clear()
                episodes.addAll(unorganised.map { Pair(it, it.mediaId in selected) })
                _episodesOutput.onNext(episodes)
            })

    }

    private fun checkForNewNotifications() {
        // Errors are ignored, so on failure the badge keeps the last value it received, which is
        // false unless a value has already arrived.
        compositeDisposable.add(notificationRepository.hasUnreadNotification()
            .compose(applySchedulers())
            .subscribe({ _hasNotifications.onNext(it) }, {}))
    }

    private fun checkForPrayerTimesVisibility() {
        // Unlike the notification check, no schedulers are applied here, so values arrive on the
        // repository's own thread.
        compositeDisposable.add(configRepository.isLoggedIn().subscribe { prayerTimesVisible.onNext(it) })
    }

    /**
     * Holds one item, so a subscriber that attaches after a navigation event still receives the
     * most recent output.
     */
    override val output: ReplaySubject<PodcastDownloadedCreateViewModel.Output> = ReplaySubject.createWithSize(1)

    private val isLoading = BehaviorSubject.createDefault(false)
    private val _folderDialogShown = BehaviorSubject.createDefault(false)
    private val _folderNameAccepted = BehaviorSubject.createDefault(false)
    /**
     * Has no default value, which is why handleCreateNewFolder checks hasValue before reading it.
     */
    private val _newFolderName = BehaviorSubject.create<String>()
    private val _episodesOutput = PublishSubject.create<MutableList<Pair<AudioClipModel, Boolean>>>()
    private val editTextDialogSubject = PublishSubject.create<EditTextAlertDialogModel>()
    private val _hasNotifications = BehaviorSubject.createDefault<Boolean>(false)
    private val prayerTimesVisible = PublishSubject.create<Boolean>()

    /**
     * Every emission on the episodes stream passes this same list instance, so consumers hold a
     * reference that later presses and reloads mutate.
     */
    private val episodes = mutableListOf<Pair<AudioClipModel, Boolean>>()
    private var folderNames = listOf<String>()
}
