/*
 * Backs a screen of downloaded podcasts by turning view events into replayable state streams
 * (folders, loose episodes, edit mode, playing media, notification badge) and one-shot outputs
 * such as navigation and playback requests. processEvent must run first: it creates a new
 * composite disposable and subscribes to each view stream, and only the start event then loads
 * data from the repositories. The last media event's clip and state are kept in fields and
 * reapplied to the episode list on every reload through resetClipStates. Deleting takes two steps:
 * the delete press stores clipToDelete and shows a dialog, and the confirming dialog event
 * performs the delete.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.emitTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultPodcastMyDownloadedViewModel(
    schedulerProvider: SchedulerProvider,
    private val podcastRepository: PodcastRepository,
    private val notificationRepository: NotificationRepository,
    private val analyticsService: LibraryTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider)
    , PodcastMyDownloadedViewModel {
    private val isLoading = BehaviorSubject.createDefault(false)
    /**
     * Behavior subjects replay the latest list, so a view that subscribes after the load still
     * receives it.
     */
    private val folders = BehaviorSubject.create<List<DownloadedFolder>>()
    private val episodes = BehaviorSubject.create<List<AudioClipModel>>()
    private val selectionMode = BehaviorSubject.createDefault(false)
    /**
     * Publish subjects emit only to current subscribers, so a dialog or prayer-icon value sent
     * before the view subscribes is lost.
     */
    private val dialogs = PublishSubject.create<AlertDialogModel>()
    private val playbackRequests = BehaviorSubject.create<Pair<PlayableMedia, String>>()
    private val addFolderSubject = PublishSubject.create<Unit>()
    private val hasNewNotifications = BehaviorSubject.createDefault(false)
    private val prayerTimesVisible = PublishSubject.create<Boolean>()
    /**
     * Last loaded loose episodes; PlayEpisode indices are computed against this list.
     */
    private var audioClips: List<AudioClipModel> = ArrayList()
    private var currentClip: AudioClipModel? = null
    private var playbackState: String? = null
    /**
     * Holds the clip awaiting delete confirmation between the button press and the dialog event.
     */
    var clipToDelete: AudioClipModel? = null

    /**
     * Anything pushed into this subject triggers a reload of the downloaded folders.
     */
    override val events = object : PodcastMyDownloadedViewModel.Input {
        override val addFolderSubject: PublishSubject<Unit> = this@DefaultPodcastMyDownloadedViewModel.addFolderSubject
    }

    /**
     * The getter builds a new wrapper on every access, but each wrapper returns the same
     * underlying subjects.
     */
    override val state: PodcastMyDownloadedViewModel.Observables
        get() = object : PodcastMyDownloadedViewModel.Observables {
            override fun folders(): Observable<List<DownloadedFolder>> = folders
            override fun unorganisedEpisodes(): Observable<List<AudioClipModel>> = episodes
            override fun editMode(): Observable<Boolean> = selectionMode
            override fun alertDialog(): Observable<AlertDialogModel> = dialogs
            override fun mediaChanged(): Observable<Pair<PlayableMedia, String>> = playbackRequests
            override fun showNotificationBadge(): Observable<Boolean> = hasNewNotifications
            override fun showPrayerTimesIcon(): Observable<Boolean> = prayerTimesVisible
        }

    /**
     * Emits outputs only to current subscribers; past outputs are not replayed.
     */
    override val output = PublishSubject.create<PodcastMyDownloadedViewModel.Output>()

    /**
     * Each call adds another subscription; the `!!` throws if the repository returns null.
     */
    private fun fetchMyDownloaded() {
        compositeDisposable.add(podcastRepository.getDownloadedFolders()!!
            .subscribe { downloaded ->
                audioClips = downloaded.unorganisedEpisodes
                // Playback flags are applied before emitting, so the view receives clips already
                // marked with the current playback state.
                resetClipStates(audioClips, currentClip, playbackState)
                folders.onNext(downloaded.folders)
                episodes.onNext(audioClips)
            })
    }

    private fun deleteEpisode(episode: AudioClipModel) {
        // Nothing here fetches the list again after deleting.
        podcastRepository.deleteDownloadItem(episode.mediaId)
    }

    private fun checkForNewNotifications() {
        compositeDisposable.add(notificationRepository.hasUnreadNotification()
            .compose(applySchedulers())
            .subscribe(
                {
                    hasNewNotifications.onNext(it)
                },
                {}
            ))
    }

    private fun checkForPrayerTimesVisibility() {
        compositeDisposable.add(configRepository.isLoggedIn()
            .subscribe { prayerTimesVisible.onNext(it) })
    }

    override fun processEvent(viewEvent: PodcastMyDownloadedViewModel.PodcastMyDownloadedActions): Disposable {
        // Subscriptions added later by the fetch and check helpers go into this same container, so
        // disposing the returned value stops them as well.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.getStartSubject().subscribe {
            fetchMyDownloaded()
            checkForNewNotifications()
            checkForPrayerTimesVisibility()
        })

        compositeDisposable.add(events.addFolderSubject.subscribe {
            fetchMyDownloaded()
        })

        compositeDisposable.add(viewEvent.editEvents().subscribe {
            selectionMode.onNext(true)
        })

        compositeDisposable.add(viewEvent.playlistDoneEvents().subscribe {
            selectionMode.onNext(false)
        })

        compositeDisposable.add(viewEvent.pressDeleteButton().subscribe {
            clipToDelete = it
            dialogs.onNext(AlertDialogModel.DELETE_EPISODE_CONFIRMATION_DIALOG)
        })

        compositeDisposable.add(viewEvent.pressEpisode().subscribe {
            // Example: with a playing and state "PLAYING", pressing a scrolls; pressing b in [a,
            // b, c] emits PlayEpisode(list, 1). indexOf gives -1 if the pressed clip is not in
            // audioClips.
            if (currentClip != null && currentClip?.mediaId == it.mediaId && playbackState == "PLAYING") {
                output.onNext(PodcastMyDownloadedViewModel.Output.ScrollToEpisode)
            } else {
                output.onNext(PodcastMyDownloadedViewModel.Output.PlayEpisode(audioClips, audioClips.indexOf(it)))
            }
        })

        compositeDisposable.add(viewEvent.alertDialogEvents()
            .filter { it == AlertDialogModel.DELETE_EPISODE_CONFIRMATION_DIALOG }
            .subscribe {
                clipToDelete?.let {
                    deleteEpisode(it)
                    clipToDelete = null
                }
            })

        compositeDisposable.add(viewEvent.pressAddEpisodeToFolder()
            .map { PodcastMyDownloadedViewModel.Output.EpisodeSelected(it) }
            .emitTo(output))

        compositeDisposable.add(viewEvent.mediaEvents().subscribe {
            // Media that is not an AudioClipModel is dropped entirely: it changes no field and is
            // not passed on to mediaChanged.
            if (it.first is AudioClipModel) {
                currentClip = it.first as AudioClipModel
                playbackState = it.second
                resetClipStates(audioClips, currentClip, playbackState)
                playbackRequests.onNext(it)
            }
        })

        compositeDisposable.add(viewEvent.pressBackButton()
            .map { PodcastMyDownloadedViewModel.Output.Back }
            .emitTo(output))

        compositeDisposable.add(viewEvent.pressFolder()
            .map { PodcastMyDownloadedViewModel.Output.OpenFolder(it.name) }
            .emitTo(output))

        compositeDisposable.add(viewEvent.pressAddFolder()
            .map { PodcastMyDownloadedViewModel.Output.CreateFolderClicked }
            .emitTo(output))

        compositeDisposable.add(viewEvent.notificationsButtonEvents()
            .map {
                PodcastMyDownloadedViewModel.Output.OpenNotifications
            }
            .emitTo(output))

        compositeDisposable.add(viewEvent.searchIconEvents()
            .map { PodcastMyDownloadedViewModel.Output.OpenSearch }
            .emitTo(output))

        compositeDisposable.add(viewEvent.prayerTimesIconEvents()
            .map {
                // The tracking call runs inside map, so it fires once per icon press for each
                // subscriber of this chain.
                analyticsService.trackIconChange("Info Solat Icon")
                PodcastMyDownloadedViewModel.Output.OpenPrayerTimes
            }
            .emitTo(output))

        // The caller owns this disposable and must dispose it to stop every subscription made
        // above.
        return compositeDisposable
    }
}
