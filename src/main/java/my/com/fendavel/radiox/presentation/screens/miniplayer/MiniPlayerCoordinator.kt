/*
 * Builds the mini player screen and turns its view model outputs into navigation: a selected
 * station starts a child radio player coordinator, selected media pushes a podcast player
 * fragment, and URL outputs open a link. The podcast player's outputs then open options, comments,
 * playlist, share and cast screens, and several of these send events back into the mini player's
 * view model signals (play, next, pause, queue changes). Every subscription goes into the shared
 * disposeBag. start must run first, because every other method reads view or its view model.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListFragment
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListViewModel
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastcomments.PodcastCommentsViewModel
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerBuilder
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerViewModel
import my.com.fendavel.radiox.presentation.screens.podcastplayeroptions.PodcastPlayerOptionsDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistDialogModule
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistViewModel
import my.com.fendavel.radiox.presentation.screens.podcastshare.PodcastShareDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerCoordinator
import my.com.fendavel.radiox.presentation.screens.radioplayer.RadioPlayerViewModel
import app.navigation.Navigator
import utils.KeyboardUtils

internal class MiniPlayerCoordinator(
  presentationComponent: PresentationComponent,
  navigationManager: Navigator,
  coordinatorManager: CoordinatorManager
) : BaseCoordinator<MiniPlayerViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

  /**
   * Used only as the log tag for the radio player's release message.
   */
  private val TAG = MiniPlayerCoordinator::class.java.simpleName
  /**
   * A PublishSubject, so a subscriber that attaches after an emission misses it; callers reach it
   * through finished() on the coordinator that start returns.
   */
  private val releaseSubject = PublishSubject.create<Unit>()
  /**
   * Reading this before start assigns it throws UninitializedPropertyAccessException; the private
   * setter leaves start as the only place that assigns it.
   */
  lateinit var view: MiniPlayerFragment
    private set

  override fun start(): Coordinator<MiniPlayerViewModel.Output> {
    // Assigned before subscribing because the OpenUrl branch, and later every child handler, reads
    // view.
    view = MiniPlayerFragmentFactory(presentationComponent).build()
    // If the built view has no view model, the safe calls skip the subscription, so no outputs are
    // routed; any output type not matched below is ignored.
    view.viewModel?.output?.subscribe { output ->
      when (output) {
        is  MiniPlayerViewModel.Output.StationSelected -> {
          showRadioPlayer(output.radioStation)
        }
        is  MiniPlayerViewModel.Output.MediaSelected -> {
          showPodcastPlayer(output.audioClip)
        }
        is MiniPlayerViewModel.Output.OpenUrl -> {
          // requireContext throws IllegalStateException if the fragment is not attached when an
          // OpenUrl output arrives.
          openUrl(view.requireContext(), output.url)
        }
        else -> {}
      }
    }
        ?.disposedBy(disposeBag)
    // The release signal fires only through callRelease; output reads the view model on
    // each access and throws IllegalArgumentException if it is null then.
    return object : Coordinator<MiniPlayerViewModel.Output> {
      override fun finished(): Observable<Unit> {
        return releaseSubject
      }

      override val output: Observable<MiniPlayerViewModel.Output>
        get() = requireNotNull(view.viewModel).output
    }
  }

  /**
   * Release this coordinator.
   */
  private fun callRelease() {
    // Emitting first means subscribers of finished() are notified before clearNavigation runs.
    releaseSubject.onNext(Unit)
    clearNavigation()
  }


  /**
   * Both callers ignore the returned fragment.
   */
  private fun showCastDeviceList(): CastDeviceListFragment {
    val castDeviceListCoordinator = CastDeviceListCoordinator(
        presentationComponent,
        navigationManager,
        coordinatorManager,
        CastDeviceListViewModel.Origin.AUDIO
    )
    // The child's output events are discarded; the subscription exists so that errors reach
    // handleOnError.
    coordinate(castDeviceListCoordinator)
        .output
        .subscribe({ }, ::handleOnError)
        .disposedBy(disposeBag)
    return castDeviceListCoordinator.view
  }

  /**
   * Fire-and-forget: neither the output nor finished() of the child coordinator is subscribed
   * here.
   */
  private fun showPodcastPlayerOptions(currentPlayingMedia: PlayableMedia) {
    coordinate(
        PodcastPlayerOptionsDialogCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            currentPlayingMedia
        )
    )
  }

  private fun showPodcastCommentsDialog(playableMedia: PlayableMedia) {
    coordinate(
        PodcastCommentsDialogCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            playableMedia
        )
    )
        .output
        .subscribe { output ->
          when (output) {
            // This coordinator is released first, and only then is a play click sent to the mini
            // player's view model; if the view model is null, the play click is skipped.
            PodcastCommentsViewModel.PodcastCommentsOutput.ShowUserProfileOutput -> {
              callRelease()
              (view.viewModel)
                  ?.signals
                  ?.playClicks
                  ?.onNext(Unit)
            }
            else -> {}
          }
        }
        .disposedBy(disposeBag)
  }

  private fun showPodcastPlayer(podcastData: PlayableMedia) {
    // Hides the soft keyboard before the full player covers the mini player.
    KeyboardUtils.hideSoftKeyboard(view)
    // The player gets a one-item queue holding the selected media, with playback starting at index
    // 0.
    val podcastPlayerFragment = PodcastPlayerBuilder(
        presentationComponent,
        Pair(listOf(podcastData), 0)
    )
        .build()

    podcastPlayerFragment
        .viewModel
        ?.output
        ?.subscribe { output ->
          when (output) {
            // Close releases this coordinator, so finished() emits and navigation is cleared.
            PodcastPlayerViewModel.Output.CloseOutput -> {
              callRelease()
            }
            PodcastPlayerViewModel.Output.ShowPlaylistOutput -> {
              showPodcastPlaylistDialog()
            }
            is PodcastPlayerViewModel.Output.ShowOptionsOutput -> {
              showPodcastPlayerOptions(output.currentPlayingMedia)
            }
            is PodcastPlayerViewModel.Output.ShowCommentsOutput -> {
              showPodcastCommentsDialog(output.playableMedia)
            }
            is PodcastPlayerViewModel.Output.ShareOutput -> {
              showShareDialog(output.shareItem)
            }
            is PodcastPlayerViewModel.Output.ShowCastDevicesOutput -> {
              showCastDeviceList()
            }
            else -> {}
          }
        }
        ?.disposedBy(disposeBag)
    // The fragment is added only after its output handler is wired.
    navigationManager.addFragment(podcastPlayerFragment)
  }

  private fun showPodcastPlaylistDialog() {
    // Unlike the other dialogs, this one is built and shown directly, not through a child
    // coordinator.
    val podcastPlaylistDialog = PodcastPlaylistDialogModule(presentationComponent)
        .build()

    podcastPlaylistDialog
        .viewModel
        ?.output
        ?.subscribe { output ->
          when (output) {
            // Only Dismiss closes the dialog here, after it sends a next click; PlayClips and
            // Cancel leave the dialog open.
            PodcastPlaylistViewModel.Output.Dismiss -> {
              (view.viewModel)?.signals?.nextClicks?.onNext(Unit)
              navigationManager.dismissDialog(podcastPlaylistDialog)
            }
            is PodcastPlaylistViewModel.Output.PlayClips -> {
              (view.viewModel)?.signals?.queueChanges?.onNext(
                  Pair(
                      output.audioClips,
                      output.indexToPlay
                  )
              )
            }
            // Cancel sends a pause click rather than closing anything.
            PodcastPlaylistViewModel.Output.Cancel -> {
              (view.viewModel)?.signals?.pauseClicks?.onNext(Unit)
            }
            else -> {}
          }
        }
        ?.disposedBy(disposeBag)
    navigationManager.showDialog(podcastPlaylistDialog)
  }

  private fun showShareDialog(shareItem: ShareItem) {
    coordinate(
        PodcastShareDialogCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            shareItem
        )
    )
  }

  /**
   * The returned coordinator is ignored by its only caller in start.
   */
  private fun showRadioPlayer(radioStation: Station):
      Coordinator<RadioPlayerViewModel.Output> {
    KeyboardUtils.hideSoftKeyboard(view)

    // No deeplink applies on this path, so the empty deeplink model is passed along with the
    // selected station.
    val coordinator = RadioPlayerCoordinator(
        presentationComponent,
        navigationManager,
        coordinatorManager,
        DeeplinkModel.EMPTY_DEEPLINKMODEL,
        radioStation
    )
    val result = coordinate(coordinator)

    // A release from the radio player is only logged; its error handler is empty, so errors on
    // that stream are dropped without effect.
    result
        .finished()
        .subscribe({ AndroidLogger.logDebug(TAG, "Receive Release Signal from RadioPlayer") }, {})
        .disposedBy(disposeBag)

    result
        .output
        .subscribe { output ->
          when (output) {
            // ShowCastDevices opens the cast device list, and Close advances the mini player to the next
            // item.
            RadioPlayerViewModel.Output.ShowCastDevices -> {
              showCastDeviceList()
            }
            // The view model receives a next click; the radio player coordinator itself is not
            // released here.
            RadioPlayerViewModel.Output.Close -> {
              (view.viewModel)?.signals?.nextClicks?.onNext(Unit)
            }
            else -> {}
          }
        }

        ?.disposedBy(disposeBag)

    return result
  }
}
