/*
 * Drives the navigation inside the podcast section: start builds the container fragment, and each
 * screen shown inside it is swapped into its podcastContainerRoot view with a child fragment
 * transaction. Each screen is created either directly from a screen or builder class or through a
 * child coordinator passed to coordinate. Its output stream is subscribed here, mapping each event
 * to another screen, a back step, or an emission on one of the container view model's subjects,
 * such as the playlist, episode, title or close subjects. A Stack of fragments records what has
 * been pushed, popBackStack unwinds it, and a few fields cache the root, list and category
 * fragments and the podcast last shown in details. start must run first, since the lateinit view
 * it sets is used by every other method, and all subscriptions are added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer

import my.com.fendavel.radiox.R
import android.app.AlertDialog
import android.content.Context

import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Stack

import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.NavigationPosition
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationContainterCoordinator
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationsContainerViewModel
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastScreen
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel
import my.com.fendavel.radiox.presentation.screens.podcastcategoryshow.PodcastCategoryShowFragment
import my.com.fendavel.radiox.presentation.screens.podcastcategoryshow.PodcastCategoryShowScreen
import my.com.fendavel.radiox.presentation.screens.podcastcategoryshow.PodcastCategoryShowViewModel
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsView
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate.PodcastDownloadedCreateCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate.PodcastDownloadedCreateViewModel
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.PodcastDownloadedFolderCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.PodcastDownloadedFolderViewModel
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListBuilder
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListFragment
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListViewModel
import my.com.fendavel.radiox.presentation.screens.podcastmydownloaded.PodcastMyDownloadedCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastmydownloaded.PodcastMyDownloadedViewModel
import my.com.fendavel.radiox.presentation.screens.podcastmylibrary.PodcastMyLibraryCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastmylibrary.PodcastMyLibraryViewModel
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistViewModel
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate.PodcastMyLibraryPlaylistCreateCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate.PodcastMyLibraryPlaylistCreateViewModel
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel

import app.di.AppComponent as PresentationComponent
import app.navigation.Navigator
import coordinator.CoordinatorManager
import coordinator.Coordinator
import app.logging.AndroidLogger as AppLogger

import kotlin.Pair
import kotlin.Triple

/**
 * Takes deeplinkModel to pass to the podcast root, details and prayer times screens, and
 * navigationPosition to gate back handling in popBackStack; the output type it exposes is the
 * container view model's output.
 */
class PodcastContainerCoordinator(presentationComponent: PresentationComponent,
                                  navigationManager: Navigator,
                                  coordinatorManager: CoordinatorManager,
                                  private val deeplinkModel: DeeplinkModel,
                                  private val navigationPosition: NavigationPosition) : BaseCoordinator<PodcastContainerViewModel.PodcastContainerOutput>(presentationComponent, navigationManager, coordinatorManager) {
    /**
     * Assigned only in start; calling getView or any show method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PodcastContainerFragment

    fun getView(): PodcastContainerFragment = view
    /**
     * Root screen fragment cached on the first showPodcast call and never cleared, so later calls
     * show the same instance; the notifications DoneOutput and the age check also reach its view
     * model through this field.
     */
    private var podcastFragment: PodcastFragment? = null
    /**
     * First list fragment built by showPodcastList; it is never reset, so the list screen is one
     * instance for the coordinator's lifetime and may sit in backStack more than once.
     */
    private var podcastListFragment: Fragment? = null
    /**
     * Non-null while a category screen has been shown and not yet popped; showPodcastCategory
     * places nothing new while it is set, and popBackStack clears it when a
     * PodcastCategoryShowFragment comes off the stack.
     */
    private var podcastCategoryFragment: Fragment? = null
    /**
     * Podcast last reported by a details screen through ShowPodcastInfo; updateTitle resends it
     * when a details fragment is titled, and popping any details fragment sets it back to null.
     */
    private var selectedPodcast: PodcastModel? = null
    /**
     * Handed out by finished() on the coordinator that start returns.
     */
    private val resultSubject = PublishSubject.create<Unit>()
    /**
     * Holds the fragments pushed by the show methods in order, with the first one shown at the
     * bottom; its top is the fragment this class last placed in podcastContainerRoot.
     */
    private val backStack: Stack<Fragment> = Stack()

    /**
     * Starts the prayer times child coordinator with the shared deeplinkModel; none of its outputs
     * are routed back here, and every caller in this class discards the returned coordinator.
     */
    private fun createPrayerTimesContainer(): Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {
        return coordinate(PrayerTimesContainerCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                deeplinkModel))
    }

    /**
     * Starts a new search child coordinator on every call; only its Opened output is acted on, by
     * asking the container view model to refresh through refreshSubject, and all other outputs
     * fall to the empty branch.
     */
    private fun showSearchContainer(): Coordinator<SearchContainerViewModel.SearchContainerOutput> {
        return coordinate(SearchContainerCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager))
                .also { coordinator ->
                    coordinator.output.subscribe {
                        when(it) {
                            SearchContainerViewModel.SearchContainerOutput.Opened -> {
                                view.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                            }
                            else -> {}
                        }
                    }.addTo(disposeBag)
                }
    }

    /**
     * Starts a notifications child coordinator; when it reports DoneOutput the podcast root screen
     * is told to close through its closeSubject, and stream errors go to the empty handler.
     */
    private fun showNotificationsContainer(): Coordinator<NotificationsContainerViewModel.NotificationsContainerOutput> {
        return coordinate(NotificationContainterCoordinator(presentationComponent, navigationManager, coordinatorManager)).also { coordinator ->
            coordinator.output.subscribe({
                when(it) {
                    is NotificationsContainerViewModel.NotificationsContainerOutput.DoneOutput -> {
                        // Both !! operators require showPodcast to have run and the root fragment
                        // to have a view model; otherwise a NullPointerException is thrown inside
                        // the subscription.
                        podcastFragment!!.viewModel!!.subjects.closeSubject.onNext(Unit)
                    }
                    else -> {}
                }
            }, {}).addTo(disposeBag)
        }
    }

    /**
     * Builds a podcast root fragment from PodcastScreen and routes its outputs: playback and
     * episode events go to the container's subjects, and the rest open other screens. Each call
     * builds and subscribes a new fragment, but only the first is stored in podcastFragment, and
     * that stored instance is the one shown, pushed and titled.
     */
    private fun showPodcast() {
        val scs = PodcastScreen(presentationComponent, deeplinkModel)
        val fragment = scs.createFragment()
        val viewModel = fragment.viewModel
        // With a null view model nothing is subscribed, but the fragment is still cached and shown
        // below.
        if (viewModel != null) {
            viewModel.output?.subscribe({
                when(it) {
                    PodcastViewModel.PodcastOutput.ShowPodcastList -> showPodcastList()
                    is PodcastViewModel.PodcastOutput.PlayEpisode -> view.viewModel!!.subjects.playlistWithIndexSubject.onNext(Triple(it.audioClips, it.indexToPlay, it.fromDeeplink))
                    PodcastViewModel.PodcastOutput.EpisodeClicked -> view.viewModel!!.subjects.episodeSubject.onNext(Unit)
                    is PodcastViewModel.PodcastOutput.PlaylistSelected -> view.viewModel!!.subjects.playlistSubject.onNext(Pair(it.playlist, it.index))
                    PodcastViewModel.PodcastOutput.SearchClicked -> showSearchContainer()
                    PodcastViewModel.PodcastOutput.NotificationsClicked -> showNotificationsContainer()
                    PodcastViewModel.PodcastOutput.PrayerTimesClicked -> createPrayerTimesContainer()
                    is PodcastViewModel.PodcastOutput.PodcastDetailsClicked -> showPodcastDetails(it.id)
                    is PodcastViewModel.PodcastOutput.CategoryClicked -> showPodcastCategory(it.category)
                    is PodcastViewModel.PodcastOutput.MyLibraryClicked -> showMyLibrary()
                    is PodcastViewModel.PodcastOutput.MyLibraryPlaylistClicked -> showMyLibraryPlaylist(it.folder)
                    PodcastViewModel.PodcastOutput.MyDownloadedClicked -> showMyDownloaded()
                    is PodcastViewModel.PodcastOutput.DownloadedFolderClicked -> showPodcastDownloadedFolder(it.folder)
                    is PodcastViewModel.PodcastOutput.SensitiveContent -> showSensitiveContentPopup(it.output)
                    PodcastViewModel.PodcastOutput.RetryClicked -> view.viewModel?.subjects?.retrySubject?.onNext(Unit)
                }
            }, {})?.addTo(disposeBag)
        }
        if (podcastFragment == null) {
            podcastFragment = fragment
        }
        // Replace, push and title run in that order, so the stack top and the title both match the
        // root fragment; a PodcastFragment is neither a details nor a list fragment, so
        // updateTitle sends "Podcast".
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, podcastFragment!!).commit()
        backStack.push(podcastFragment)
        updateTitle(podcastFragment)
    }

    /**
     * Shows a category screen built by PodcastCategoryShowScreen for the given category and routes
     * its close, forward and header outputs.
     */
    private fun showPodcastCategory(podcastCategory: PodcastCategoryModel) {
        val scs = PodcastCategoryShowScreen(presentationComponent, podcastCategory)
        val fragment = scs.createFragment()
        val viewModel = fragment.viewModel
        if (viewModel != null) {
            viewModel.output?.subscribe({
                when(it) {
                    // Close goes through popBackStack, which also clears podcastCategoryFragment
                    // when this screen comes off the stack.
                    PodcastCategoryShowViewModel.Output.Close -> popBackStack()
                    is PodcastCategoryShowViewModel.Output.Forward -> showPodcastDetails(it.podcastId)
                    PodcastCategoryShowViewModel.Output.PrayerTimesClicked -> createPrayerTimesContainer()
                    PodcastCategoryShowViewModel.Output.NotificationsClicked -> showNotificationsContainer()
                    PodcastCategoryShowViewModel.Output.SearchClicked -> showSearchContainer()
                    is PodcastCategoryShowViewModel.Output.SensitiveContent -> showSensitiveContentPopup(it.output)
                }
            }, {})?.addTo(disposeBag)
        }
        // Only the first category screen is shown and pushed. If one is already cached, the new
        // fragment is built and subscribed but never placed, so a second category cannot be
        // stacked on the first until popBackStack clears the cache.
        if (podcastCategoryFragment == null) {
            podcastCategoryFragment =fragment
            view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, podcastCategoryFragment!!).commit()
            backStack.push(podcastCategoryFragment)
            updateTitle(podcastCategoryFragment)
        }
    }

    /**
     * Runs a details child coordinator for the given id and pushes its view. Each call makes a new
     * coordinator and fragment, so details screens can stack, for example [root, list, details 5,
     * details 9] after following a related podcast.
     */
    private fun showPodcastDetails(idForAudioBoom: Int) {
        val scs = PodcastDetailsCoordinator(presentationComponent, navigationManager, coordinatorManager, idForAudioBoom, deeplinkModel)
        val c = coordinate(scs)
        val fragment = scs.view
        c.output.subscribe {
            when(it) {
                PodcastDetailsView.PodcastDetailsEvent.NavigateBack -> popBackStack()
                PodcastDetailsView.PodcastDetailsEvent.Retry -> popBackStack()
                is PodcastDetailsView.PodcastDetailsEvent.SelectTab -> {
                    popBackStack()
                    showPodcastDetails(it.id)
                }
                is PodcastDetailsView.PodcastDetailsEvent.NavigateToPodcastDetails -> showPodcastDetails(it.podcast.id)
                is PodcastDetailsView.PodcastDetailsEvent.PlayAudioClips -> view.viewModel!!.subjects.playlistWithIndexSubject.onNext(Triple(it.audioClips, it.indexToPlay, it.fromDeeplink))
                PodcastDetailsView.PodcastDetailsEvent.Refresh -> view.viewModel!!.subjects.episodeSubject.onNext(Unit)
                is PodcastDetailsView.PodcastDetailsEvent.ShowPodcastInfo -> {
                    // Stored before the emission so that a later updateTitle on a details fragment
                    // can resend it.
                    selectedPodcast = it.podcast
                    view.viewModel?.subjects?.podcastSubject?.onNext(it.podcast)
                }
                is PodcastDetailsView.PodcastDetailsEvent.ConfirmUnfollow -> showUnfollowConfirmation(fragment.requireContext(), fragment.viewModel!!.subjects.followClicks, it.podcast)
                PodcastDetailsView.PodcastDetailsEvent.NavigateToNotifications -> showNotificationsContainer()
                PodcastDetailsView.PodcastDetailsEvent.NavigateToSearch -> showSearchContainer()
                PodcastDetailsView.PodcastDetailsEvent.NavigateToPrayerTimes -> createPrayerTimesContainer()
                else -> {}
            }
        }.addTo(disposeBag)
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
        // A details fragment makes updateTitle send "Podcast Channel" and resend selectedPodcast
        // if one is set.
        updateTitle(fragment)
    }

    /**
     * Opens the screen for creating a downloaded folder; FolderNamed and Back both only pop it,
     * returning to whatever screen was below.
     */
    private fun showPodcastDownloadedCreate() {
        val scs = PodcastDownloadedCreateCoordinator(presentationComponent, navigationManager, coordinatorManager)
        val c = coordinate(scs)
        val fragment = scs.requireView()
        c.output.subscribe {
            when(it) {
                is PodcastDownloadedCreateViewModel.Output.NotificationsClicked -> showNotificationsContainer()
                PodcastDownloadedCreateViewModel.Output.Back -> popBackStack()
                is PodcastDownloadedCreateViewModel.Output.PrayerTimesClicked -> createPrayerTimesContainer()
                is PodcastDownloadedCreateViewModel.Output.FolderNamed -> popBackStack()
                is PodcastDownloadedCreateViewModel.Output.SearchClicked -> showSearchContainer()
                else -> {}
            }
        }.addTo(disposeBag)
        // This screen and the downloaded-folder, my-downloaded, my-library and playlist screens
        // are pushed without updateTitle, so the title set by the previous screen stays until a
        // back or UpdateTitleOutput updates it.
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
    }

    /**
     * Shows the contents of one downloaded folder by name; playback and refresh are forwarded to
     * the container view model as on the other screens.
     */
    private fun showPodcastDownloadedFolder(folderName: String) {
        val scs = PodcastDownloadedFolderCoordinator(presentationComponent, navigationManager, coordinatorManager, folderName)
        val c = coordinate(scs)
        val fragment = scs.view
        c.output.subscribe {
            when(it) {
                is PodcastDownloadedFolderViewModel.Output.SearchClicked -> showSearchContainer()
                is PodcastDownloadedFolderViewModel.Output.PrayerTimesClicked -> createPrayerTimesContainer()
                is PodcastDownloadedFolderViewModel.Output.NotificationsClicked -> showNotificationsContainer()
                // Refreshed, like Refresh on details and ScrollToEpisode on my-downloaded, reaches
                // the container as an episodeSubject emission.
                PodcastDownloadedFolderViewModel.Output.Refreshed -> view.viewModel!!.subjects.episodeSubject.onNext(Unit)
                is PodcastDownloadedFolderViewModel.Output.PlayClips -> view.viewModel!!.subjects.playlistWithIndexSubject.onNext(Triple(it.audioClips, it.indexToPlay, it.fromDeeplink))
                PodcastDownloadedFolderViewModel.Output.Back -> popBackStack()
                else -> {}
            }
        }.addTo(disposeBag)
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
    }

    /**
     * Builds a list fragment with PodcastListBuilder and subscribes it only when no list fragment
     * is cached, then shows, pushes and titles the cached instance.
     */
    private fun showPodcastList() {
        val scs = PodcastListBuilder(presentationComponent)
        val fragment = scs.buildScreen()
        val viewModel = fragment.viewModel
        if (viewModel != null && podcastListFragment == null) {
            viewModel.output?.subscribe({
                when(it) {
                    is PodcastListViewModel.Output.ConfirmUnfollow -> showUnfollowConfirmation(fragment.requireContext(), fragment.viewModel!!.events.podcastSubject, it.podcast)
                    is PodcastListViewModel.Output.PodcastDetailsClicked -> showPodcastDetails(it.podcastId)
                    PodcastListViewModel.Output.PrayerTimesRequested -> createPrayerTimesContainer()
                    PodcastListViewModel.Output.NotificationsRequested -> showNotificationsContainer()
                    PodcastListViewModel.Output.SearchRequested -> showSearchContainer()
                    is PodcastListViewModel.Output.SensitiveContent -> showSensitiveContentPopup(it.output)
                    PodcastListViewModel.Output.BackRequested -> popBackStack()
                }
            }, {})?.addTo(disposeBag)
        }
        // The first list fragment is kept and is the only one subscribed, and each call pushes
        // that same instance again.
        if (podcastListFragment == null) {
            podcastListFragment = fragment
        }
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, podcastListFragment!!).commit()
        backStack.push(podcastListFragment)
        updateTitle(podcastListFragment)
    }


    /**
     * Opens the age verification popup through a child coordinator and keeps the output that
     * triggered it, which is replayed on AgeSensitiveAccess. Any other popup output, or a marker
     * type not listed below, leads to no action, and stream errors go to handleOnError. Every
     * caller in this class ignores the returned dialog fragment.
     */
    private fun showSensitiveContentPopup(output: ScreenContract.Marker): AgeVerificationPopupDialogFragment {
        val scs = AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)
        val c = coordinate(scs)
        c.output.subscribe({
            when (it) {
                is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess -> {
                    // once the age is verified, carry on with the action that asked for it
                    when (output) {
                        is PodcastViewModel.PodcastOutput.PodcastDetailsClicked -> showPodcastDetails(output.id)
                        is PodcastListViewModel.Output.PodcastDetailsClicked -> showPodcastDetails(output.podcastId)
                        is PodcastCategoryShowViewModel.Output.Forward -> showPodcastDetails(output.podcastId)
                        is PodcastViewModel.PodcastOutput.EpisodeClicked -> {
                            // For an episode, the root screen's toggleSubject fires before the
                            // container subject; the ?. chain skips the toggle when no root
                            // fragment is cached, while the container emission still runs.
                            podcastFragment?.viewModel?.subjects?.toggleSubject?.onNext(Unit)
                            view.viewModel!!.subjects.episodeSubject.onNext(Unit)
                        }
                        is PodcastViewModel.PodcastOutput.PlayEpisode -> {
                            podcastFragment?.viewModel?.subjects?.toggleSubject?.onNext(Unit)
                            view.viewModel!!.subjects.playlistWithIndexSubject.onNext(Triple(output.audioClips, output.indexToPlay, output.fromDeeplink))
                        }
                    }
                }
                else -> {}
            }
        }, this::handleOnError).addTo(disposeBag)

        return scs.view
    }

    /**
     * Sends the title of the screen now on top through screenTitleSubject. Details screens give
     * "Podcast Channel" and also resend selectedPodcast when one is known. List screens give
     * "Podcast List". Anything else gives "Podcast". A null fragment sends nothing.
     */
    private fun updateTitle(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        var title = "Podcast"
        if (fragment is PodcastDetailsFragment) {
            if (selectedPodcast != null) {
                view.viewModel?.subjects?.podcastSubject?.onNext(selectedPodcast!!)
            }
            title = "Podcast Channel"
        } else if (fragment is PodcastListFragment) {
            title = "Podcast List"
        }
        view.viewModel?.subjects?.screenTitleSubject?.onNext(title)
    }

    /**
     * Goes back one screen inside the container by unwinding backStack and placing the new top
     * fragment.
     */
    private fun popBackStack() {
        // back events only apply while this container sits at navigation position 2
        if (navigationPosition.position != 2) {
            return
        }
        // When canGoBack() is true, the stack is left as it is.
        if (canGoBack()) {
            return
        }
        if (!backStack.isEmpty()) {
            // The bottom fragment is never popped: with one entry, back asks the container to
            // close through closeSubject instead, and an empty stack does nothing.
            if (backStack.size == 1) {
                view.viewModel?.subjects?.closeSubject?.onNext(Unit)
            } else {
                // Example: [root, list, details 5] pops details 5, clears selectedPodcast, peeks
                // list, replaces it into the container and sends its title.
                val poppedFragment = backStack.pop()
                if (poppedFragment is PodcastDetailsFragment) {
                    selectedPodcast = null
                }
                // Clearing the cache lets the next showPodcastCategory call show and push a new
                // category screen.
                if(poppedFragment is PodcastCategoryShowFragment) {
                    podcastCategoryFragment = null
                }
                val topFragment = backStack.peek()
                view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, topFragment).commit()
                updateTitle(topFragment)
            }
        }
    }

    /**
     * Shows a non-cancelable dialog, so it closes only through a button; confirming emits
     * podcastModel on confirmUnfollow, and cancelling emits nothing.
     */
    private fun showUnfollowConfirmation(context: Context, confirmUnfollow: PublishSubject<PodcastModel>, podcastModel: PodcastModel) {
        // the negative button carries the positive text and confirms the unfollow
        AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(context.getString(R.string.unfollow_podcast_title))
                .setMessage(context.getString(R.string.unfollow_podcast_message))
                .setNegativeButton(context.getString(R.string.unfollow_podcast_confirm))
                { _, _ -> confirmUnfollow.onNext(podcastModel) }
                .setPositiveButton(context.getString(R.string.unfollow_podcast_cancel)) { _, _ -> }
                .show()
    }

    /**
     * Opens the my-downloaded screen, which can lead on to folder creation, a folder's contents or
     * playback.
     */
    private fun showMyDownloaded() {
        val scs = PodcastMyDownloadedCoordinator(presentationComponent, navigationManager, coordinatorManager)
        val c = coordinate(scs)
        val fragment = scs.view
        c.output.subscribe {
            when(it) {
                PodcastMyDownloadedViewModel.Output.Back -> popBackStack()
                // Folder creation is pushed on top of this screen, so its Back or FolderNamed
                // output pops back here.
                PodcastMyDownloadedViewModel.Output.CreateFolderClicked -> showPodcastDownloadedCreate()
                is PodcastMyDownloadedViewModel.Output.OpenFolder -> showPodcastDownloadedFolder(it.folder)
                is PodcastMyDownloadedViewModel.Output.PlayEpisode -> view.viewModel!!.subjects.playlistWithIndexSubject.onNext(Triple(it.audioClips, it.indexToPlay, it.fromDeeplink))
                is PodcastMyDownloadedViewModel.Output.OpenPrayerTimes -> createPrayerTimesContainer()
                PodcastMyDownloadedViewModel.Output.ScrollToEpisode -> view.viewModel!!.subjects.episodeSubject.onNext(Unit)
                is PodcastMyDownloadedViewModel.Output.OpenNotifications -> showNotificationsContainer()
                is PodcastMyDownloadedViewModel.Output.OpenSearch -> showSearchContainer()
                else -> {}
            }
        }.addTo(disposeBag)
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
    }

    /**
     * Opens the my-library screen; its folder, playlist and podcast events push further screens
     * above it.
     */
    private fun showMyLibrary() {
        val scs = PodcastMyLibraryCoordinator(presentationComponent, navigationManager, coordinatorManager)
        val c = coordinate(scs)
        val fragment = scs.view
        c.output.subscribe {
            when(it) {
                PodcastMyLibraryViewModel.Event.Dismiss -> popBackStack()
                is PodcastMyLibraryViewModel.Event.CreateFolder -> showMyLibraryPlaylistCreate()
                is PodcastMyLibraryViewModel.Event.OpenFolder -> showMyLibraryPlaylist(it.folderName)
                is PodcastMyLibraryViewModel.Event.OpenPodcast -> showPodcastDetails(it.podcastId)
                is PodcastMyLibraryViewModel.Event.NotificationsClicked -> showNotificationsContainer()
                is PodcastMyLibraryViewModel.Event.SearchClicked -> showSearchContainer()
                is PodcastMyLibraryViewModel.Event.PrayerTimesClicked -> createPrayerTimesContainer()
                else -> {}
            }
        }.addTo(disposeBag)
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
    }

    /**
     * Shows one my-library playlist folder by name; selecting a podcast pushes a details screen
     * above it.
     */
    private fun showMyLibraryPlaylist(folderName: String) {
        val scc = PodcastMyLibraryPlaylistCoordinator(presentationComponent, navigationManager, coordinatorManager, folderName)
        val c = coordinate(scc)
        val fragment = scc.fragment
        c.output.subscribe {
            when(it) {
                is PodcastMyLibraryPlaylistViewModel.Action.NotificationsClicked -> showNotificationsContainer()
                PodcastMyLibraryPlaylistViewModel.Action.Back -> popBackStack()
                is PodcastMyLibraryPlaylistViewModel.Action.PrayerTimesClicked -> createPrayerTimesContainer()
                is PodcastMyLibraryPlaylistViewModel.Action.SearchClicked -> showSearchContainer()
                is PodcastMyLibraryPlaylistViewModel.Action.PodcastSelected -> showPodcastDetails(it.podcastId)
                else -> {}
            }
        }.addTo(disposeBag)
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
    }

    /**
     * Opens the create-playlist screen from my library.
     */
    private fun showMyLibraryPlaylistCreate() {
        val scc = PodcastMyLibraryPlaylistCreateCoordinator(presentationComponent, navigationManager, coordinatorManager)
        val c = coordinate(scc)
        val fragment = scc.fragment
        c.output.subscribe { output ->
            when(output) {
                is PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput.BackOutput -> {
                    popBackStack()
                }
                is PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput.FolderNameOutput -> {
                    // Pop first, then open: with [root, library, create] and folder "A", the
                    // create screen is removed and the stack becomes [root, library, playlist A].
                    popBackStack()
                    showMyLibraryPlaylist(output.folderName)
                }
                is PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput.ShowNotificationsOutput -> showNotificationsContainer()
                is PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput.ShowSearchOutput -> showSearchContainer()
                is PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateOutput.ShowPrayerTimesOutput -> createPrayerTimesContainer()
                else -> {}
            }
        }.addTo(disposeBag)
        view.childFragmentManager.beginTransaction().replace(view.podcastContainerRoot.id, fragment).commit()
        backStack.push(fragment)
    }

    /**
     * Creates the container fragment, stores it in view and subscribes to its outputs. Returns a
     * coordinator whose output reads view.viewModel on each access, where requireNotNull throws
     * IllegalArgumentException if that view model is null.
     */
    override fun start(): Coordinator<PodcastContainerViewModel.PodcastContainerOutput> {
        val scc = PodcastContainerScreen(presentationComponent)
        val fragment = scc.createFragment()
        view = fragment
        // If the container has no view model, nothing is subscribed, so ShowPodcastOutput never
        // pushes a screen.
        view.viewModel?.output?.subscribe({
            when(it) {
                PodcastContainerViewModel.PodcastContainerOutput.BackOutput -> {
                    popBackStack()
                }
                PodcastContainerViewModel.PodcastContainerOutput.ShowPodcastOutput -> {
                    // ShowPodcastOutput is what puts the podcast root screen on screen and on
                    // the stack, so it is the usual first push.
                    showPodcast()
                }
                PodcastContainerViewModel.PodcastContainerOutput.UpdateTitleOutput -> {
                    // Stack.peek throws EmptyStackException when nothing has been pushed, so this
                    // output expects ShowPodcastOutput to have come first.
                    val topFragment = backStack.peek()
                    updateTitle(topFragment)
                }
                PodcastContainerViewModel.PodcastContainerOutput.ShowPlayerOutput -> {
                    val topFragment = backStack.peek()
                    // Playback is triggered only when the cached root fragment is the one on top;
                    // the is check also smart-casts it so that its view model can be reached.
                    if (topFragment == podcastFragment && topFragment is PodcastFragment) {
                        topFragment.viewModel?.subjects?.playSubject?.onNext(Unit)
                    }
                }
                else -> {}
            }
        }, { AppLogger.logError(javaClass.simpleName, it.stackTraceToString()) })?.addTo(disposeBag)

        // finished() exposes resultSubject, and output passes through the container view model's
        // stream rather than one built here.
        return object : Coordinator<PodcastContainerViewModel.PodcastContainerOutput> {
            override fun finished(): Observable<Unit> =
                resultSubject

            override val output: Observable<PodcastContainerViewModel.PodcastContainerOutput>
                get() = requireNotNull(view.viewModel).output
        }
    }
}
