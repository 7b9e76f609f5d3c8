/*
 * Builds the video player screen and routes its view model's actions to the right place. start()
 * creates the player fragment, gives it this coordinator and the player, and subscribes to its
 * output. Load, play and stop actions emit on a ready subject and clear navigation. Casting
 * changes open a cast device list whose state flows back into the player's subjects. Control
 * visibility changes go to the live chat view model, which the pager adapter creates lazily and
 * stores in chatFragment. Every subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.player.AstroPlayer
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListCoordinator
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListFragment
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListViewModel
import my.com.fendavel.radiox.presentation.screens.livechat.LiveChatCoordinator
import my.com.fendavel.radiox.presentation.screens.livechat.LiveChatFragment
import my.com.fendavel.radiox.presentation.screens.livechat.LiveChatViewModel
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedCoordinator
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerViewModel.VideoPlayerAction
import app.di.AppComponent as PresentationComponent
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager

class VideoPlayerCoordinator(
  presentationComponent: PresentationComponent,
  navigationManager: Navigator,
  coordinatorManager: CoordinatorManager,
  private val videoInfo: VideoInfo,
  private val allFeeds: List<MutableFeedModel>,
  private val astroPlayer: AstroPlayer?
) : BaseCoordinator<VideoPlayerAction>(
  presentationComponent,
  navigationManager,
  coordinatorManager
) {

  /**
   * Has a single page. Each createFragment call builds a new live chat and overwrites
   * chatFragment, so only the latest chat fragment gets visibility updates.
   */
  inner class LiveChatPagerAdapter(
    fragmentActivity: FragmentActivity
  ): FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
      return 1
    }

    override fun createFragment(position: Int): Fragment {
      chatFragment = showLiveChat(videoInfo, allFeeds)
      return chatFragment!!
    }
  }

  companion object {
    private val TAG = VideoFeedCoordinator::class.java.simpleName
  }

  private var playerFragment: VideoPlayerFragment? = null
  /**
   * Set in start() from the fragment's view model. Until then it is null, and the safe calls in
   * the cast and chat handlers drop their events.
   */
  private var playerView: VideoPlayerViewModel? = null
  private var chatFragment: LiveChatFragment? = null

  /**
   * A PublishSubject does not replay, so finished() subscribers only see ready signals sent after
   * they subscribe. Nothing here ever completes it.
   */
  private val subject = PublishSubject.create<Unit>()

  /**
   * Used for LoadVideo, Play and Stop alike. It emits before clearing navigation.
   */
  private fun signalReady() {
    subject.onNext(Unit)
    clearNavigation()
  }

  /**
   * Each call creates a new cast coordinator and a new subscription. NameChanged is sent to
   * deviceSubject as Pair(isChanged, name), and ConnectionChanged to castSubject as
   * Pair(isConnected, service). Other states are ignored.
   */
  private fun showCastDeviceList(isCasting: Boolean): CastDeviceListFragment {
    val coordinator = CastDeviceListCoordinator(
      presentationComponent,
      navigationManager,
      coordinatorManager,
      CastDeviceListViewModel.Origin.VIDEO,
      isCasting
    )
    coordinate(coordinator).output.subscribe(
      {
        when(it) {
          is CastDeviceListViewModel.ViewState.NameChanged -> {
            playerView?.subjects?.deviceSubject?.onNext(Pair(it.isChanged, it.name))
          }
          is CastDeviceListViewModel.ViewState.ConnectionChanged -> {
            playerView?.subjects?.castSubject?.onNext(Pair(it.isConnected, it.service))
          }
          else -> { }
        }
      },
      {
        handleOnError(it)
      }
    ).addTo(disposeBag)
    // start() ignores this returned fragment. The cast list is shown only through coordinate().
    return coordinator.view
  }

  /**
   * An OpenUrlAction is shared as text. A DismissAction signals the player's closeSubject.
   */
  private fun showLiveChat(videoInfo: VideoInfo, feeds: List<MutableFeedModel>): LiveChatFragment {
    val liveChatCoordinator = LiveChatCoordinator(
      presentationComponent,
      navigationManager,
      coordinatorManager,
      videoInfo,
      feeds
    )
    coordinate(liveChatCoordinator).output.subscribe (
      {
        when(it) {
          is LiveChatViewModel.LiveChatAction.OpenUrlAction -> {
            shareText(it.message, it.url)
          }
          is LiveChatViewModel.LiveChatAction.DismissAction -> {
            playerView?.subjects?.closeSubject?.onNext(Unit)
          }
        }
      },
      {
        handleOnError(it)
      }
    ).addTo(disposeBag)
    return liveChatCoordinator.getView()
  }

  override fun start(): Coordinator<VideoPlayerAction> {
    val fragment = VideoPlayerFragmentFactory(presentationComponent, videoInfo).build()
    playerFragment = fragment
    fragment.also { view ->
      showView(view)
      view.coordinator = this
      view.player = astroPlayer
      playerView = view.viewModel
      // If viewModel is null, the safe calls skip the subscription, so no action is handled.
      // playerView stays null too.
      view.viewModel?.output?.subscribe({ viewState ->
        when (viewState) {
          is VideoPlayerAction.LoadVideo -> signalReady()
          is VideoPlayerAction.Play -> signalReady()
          is VideoPlayerAction.Stop -> signalReady()
          is VideoPlayerAction.CastingChanged -> showCastDeviceList(viewState.isCasting)
          is VideoPlayerAction.ControlsVisibilityChanged -> {
            (chatFragment?.viewModel as LiveChatViewModel?)?.subjects?.visibilitySubject?.onNext(
              viewState.isVisible
            )
          }
        }
      }, { handleOnError(it) })?.addTo(disposeBag)
    }
    // finished() returns the shared ready subject. output reads fragment.viewModel each time it is
    // accessed and throws IllegalArgumentException if it is null at that moment.
    return object : Coordinator<VideoPlayerAction> {
      override fun finished(): Observable<Unit> {
        return subject
      }

      override val output: Observable<VideoPlayerAction> get() {
          return requireNotNull(fragment.viewModel).output
      }

    }
  }
}
