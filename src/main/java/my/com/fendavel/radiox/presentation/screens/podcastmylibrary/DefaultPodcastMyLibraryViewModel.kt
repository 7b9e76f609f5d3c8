/*
 * Turns the podcast library screen's view events into navigation events and observable screen
 * state. bindViewEvents creates a fresh CompositeDisposable and wires every view input. The ready
 * event loads the library, the unread-notification flag and prayer-times visibility into private
 * subjects. Each click is mapped to an Event and pushed into a one-item ReplaySubject exposed as
 * output. The state object reads those same subjects, and folderAddedSource exposes a signal whose
 * every emission reloads the library.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPodcastMyLibraryViewModel(
    schedulerProvider: SchedulerProvider,
    private val podcastRepository: PodcastRepository,
    private val notificationRepository: NotificationRepository,
    private val analyticsService: LibraryTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider), PodcastMyLibraryViewModel {

    override val output: ReplaySubject<PodcastMyLibraryViewModel.Event>
        get() = internalOutput

    /**
     * Replays only the latest event, so an observer that subscribes after a click still receives
     * that one event but none before it.
     */
    private val internalOutput: ReplaySubject<PodcastMyLibraryViewModel.Event> = ReplaySubject.createWithSize(1)

    /**
     * Exposed through folderAddedSource; each Unit pushed here reruns handleStartScreen while
     * bindViewEvents' subscriptions are alive.
     */
    private val reloadSignal: PublishSubject<Unit> = PublishSubject.create()

    private val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Folders and podcasts are PublishSubjects, so an observer that subscribes after a load misses
     * that result until the next reload.
     */
    private val folders: PublishSubject<List<MyLibraryFolder>> = PublishSubject.create()
    private val podcasts: PublishSubject<List<PodcastModel>> = PublishSubject.create()
    /**
     * Starts as false, so new observers see no badge until the repository answers; a failed check
     * leaves it at its last value.
     */
    private val newNotifications: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Also a PublishSubject, so no visibility value exists until isLoggedIn emits.
     */
    private val prayerTimesVisible: PublishSubject<Boolean> = PublishSubject.create()

    private fun checkForNewNotifications() {
        compositeDisposable.add(notificationRepository.hasUnreadNotification()
            .compose(applySchedulers())
            .subscribe({ hasNew ->
                newNotifications.onNext(hasNew)
            }, {
                // errors are ignored
            })
        )
    }

    /**
     * The logged-in flag decides whether prayer times are shown; unlike the notification check, no
     * schedulers are composed here, so values arrive on whatever thread the repository emits on.
     */
    private fun checkForPrayerTimesVisibility() {
        compositeDisposable.add(configRepository.isLoggedIn()
            .subscribe({ isLoggedIn ->
                prayerTimesVisible.onNext(isLoggedIn)
            }, {
                // errors are ignored
            }))
    }

    /**
     * Loads the library once per call; errors are swallowed, so the view keeps its previous
     * folders and podcasts.
     */
    private fun handleStartScreen() {
        compositeDisposable.add(podcastRepository.getMyLibrary()
            .subscribe({
                // Folders are pushed before the unorganised podcasts for each result.
                folders.onNext(it.folders)
                podcasts.onNext(it.unOrganisedPodcasts)
            }, {
                // errors are ignored
            }))
    }

    /**
     * The returned disposable owns every subscription made here and by the loaders, which add to
     * whichever compositeDisposable this method last created.
     */
    override fun bindViewEvents(viewEvent: PodcastMyLibraryViewModel.PodcastMyLibraryViewEvents): Disposable {
        // Replaces any earlier CompositeDisposable without disposing it, so the caller must
        // dispose what an earlier call returned.
        compositeDisposable = CompositeDisposable()
        // Each ready event starts all three loads again, so repeated ready events cause repeated
        // repository calls.
        compositeDisposable.add(viewEvent.viewReadyEvents
            .subscribe {
                handleStartScreen()
                checkForNewNotifications()
                checkForPrayerTimesVisibility()
            })

        // reloads the library when signalled from outside
        compositeDisposable.add(folderAddedSource
            .folderAddedSubject
            .subscribe {
                // Only the library is reloaded here; notification and prayer-times state are left
                // as they are.
                handleStartScreen()
            })

        compositeDisposable.add(viewEvent.pressBackButton()
            .map {
                PodcastMyLibraryViewModel.Event.Dismiss
            }
            .bindTo(internalOutput))

        compositeDisposable.add(viewEvent.pressFolder()
            .map {
                // Folders are opened by name, so two folders with the same name cannot be told
                // apart by the receiver.
                PodcastMyLibraryViewModel.Event.OpenFolder(it.name)
            }
            .bindTo(internalOutput))

        compositeDisposable.add(viewEvent.pressAddFolder()
            .map {
                PodcastMyLibraryViewModel.Event.CreateFolder
            }
            .bindTo(internalOutput))

        compositeDisposable.add(viewEvent.pressAddPodcastToFolder()
            .map {
                PodcastMyLibraryViewModel.Event.ShowAddFolderDialog(it)
            }
            .bindTo(internalOutput))

        compositeDisposable.add(viewEvent.pressPodcast()
            .map {
                PodcastMyLibraryViewModel.Event.OpenPodcast(it.id)
            }
            .bindTo(internalOutput))

        compositeDisposable.add(viewEvent.notificationsClicks
            .map {
                PodcastMyLibraryViewModel.Event.NotificationsClicked
            }
            .bindTo(internalOutput)
        )

        compositeDisposable.add(viewEvent.searchClicks
            .map {
                PodcastMyLibraryViewModel.Event.SearchClicked
            }
            .bindTo(internalOutput)
        )

        compositeDisposable.add(viewEvent.prayerTimesClicks
            .map {
                // Runs inside map, so one analytics event is sent for every prayer-times click
                // before the navigation event is emitted.
                analyticsService.trackIconChange("Info Solat Icon")
                PodcastMyLibraryViewModel.Event.PrayerTimesClicked
            }
            .bindTo(internalOutput)
        )

        return compositeDisposable
    }

    /**
     * A new wrapper object is built on each access, but every wrapper reads the same shared
     * subjects.
     */
    override val state: PodcastMyLibraryViewModel.PodcastMyLibraryState
        get() = object : PodcastMyLibraryViewModel.PodcastMyLibraryState {
            override val podcasts: Observable<List<PodcastModel>>
                get() = this@DefaultPodcastMyLibraryViewModel.podcasts
            override val showPrayerTimes: Observable<Boolean>
                get() = this@DefaultPodcastMyLibraryViewModel.prayerTimesVisible
            override val hasNewNotifications: Observable<Boolean>
                get() = this@DefaultPodcastMyLibraryViewModel.newNotifications
            override val folders: Observable<List<MyLibraryFolder>>
                get() = this@DefaultPodcastMyLibraryViewModel.folders
        }

    /**
     * Same pattern as state: a new wrapper object is built on each access, backed by the single
     * reloadSignal subject.
     */
    override val folderAddedSource: PodcastMyLibraryViewModel.FolderAddedSource
        get() = object : PodcastMyLibraryViewModel.FolderAddedSource {
            override val folderAddedSubject: PublishSubject<Unit>
                get() = this@DefaultPodcastMyLibraryViewModel.reloadSignal
        }
}
