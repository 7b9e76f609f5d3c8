/*
 * Runs the home screen: a horizontal strip of radio station groups, a grid of the chosen group's
 * stations, and a feed inside a bottom sheet that can play inline video. bindViewData subscribes
 * to the view model's outputs and pushes them into the adapters, the player and the header views.
 * setViewModelViewEvent gives the view model one ViewEvents object built from adapter events,
 * click streams and this fragment's subjects. Both rely on onViewInit having already created the
 * lateinit adapters, layout manager, scroll listener and sheet behaviour they use. Shared fields
 * link the parts: the sheet's state decides whether the feed scrolls, player listeners keep
 * playbackAllowed and playerAttached current, and gradientColors carries the last group theme into
 * the next blend and into the sheet's colour.
 */
package my.com.fendavel.radiox.presentation.screens.home

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.HomeFragmentBinding
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import scroll.EndlessScrollListener
import app.logging.AndroidLogger as Logger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.player.AdPlaybackListener
import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.home.HomeFeedListAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.home.RegionRadioStationAdapter
import my.com.fendavel.radiox.presentation.commons.view.ScaleTransformLinearLayoutManager
import my.com.fendavel.radiox.presentation.screens.base.PlayerFragment
import my.com.fendavel.radiox.presentation.screens.root.RootBackground
import my.com.fendavel.android.shared.commons.views.ViewClicks.clicks
import app.adapters.UiHelper

class HomeFragment : PlayerFragment<HomeContract, HomeFragmentBinding>() {

  /**
   * Created in setupBottomSheet from the sheet layout; the view model's bottomSheetState writes to
   * it and onPause reads it back.
   */
  internal lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
  /**
   * Kept so onDestroyView can remove the same instance that setupBottomSheet added.
   */
  private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
  internal lateinit var mHomeFeedLayoutManager: LinearLayoutManager
  private lateinit var homeFeedListAdapter: HomeFeedListAdapter
  internal lateinit var radioStationAdapter: RadioStationAdapter
  private lateinit var regionRadioStationAdapter: RegionRadioStationAdapter
  /**
   * These subjects are handed out through ViewEvents: loadMoreSubject is pushed by the endless
   * scroll listener, bottomSheetStateSubject by onPause and playerStateChanged by the player's
   * play listener.
   */
  private val loadMoreSubject = PublishSubject.create<Unit>()
  private val bottomSheetStateSubject = PublishSubject.create<Int>()
  private val radioSeeAllSubject = PublishSubject.create<Int>()
  internal val radioPressSubject = PublishSubject.create<Int>()
  private val feedPositionSubject = PublishSubject.create<Pair<Int, Int>>()
  private val playerStateChanged = PublishSubject.create<String>()
  /**
   * -1 means no position was requested; any other value makes each new feed list smooth-scroll
   * there.
   */
  private var pendingScrollPosition = -1
  /**
   * Read by the feed layout manager's canScrollVertically, so the list scrolls only after the
   * sheet callback has seen STATE_EXPANDED, and stops once it sees STATE_COLLAPSED.
   */
  private var scrollEnabled = false
  /**
   * Follows the video's mute state: onAdMute and handlePlayerState copy the muted flag into it,
   * and a true value makes each new video start muted.
   */
  internal var playbackAllowed = true
  /**
   * Set from the adapter's player events in startVideoPlayer; video URLs that arrive while it is
   * null are dropped.
   */
  internal var playerView: PlayerView? = null
  /**
   * True after a play event or an unmute, false after a new URL, a mute or a finished video; while
   * false, mute changes leave playbackAllowed alone.
   */
  private var playerAttached = false
  /**
   * Set on the blend frame that reports fraction 0 and cleared on the one that reports 1;
   * updateRadioStations returns before the gradient while it is set.
   */
  private var gradientReset = false
  private lateinit var endlessScrollListener: EndlessScrollListener
  /**
   * The last group's parsed gradient; the next blend starts from it and the sheet takes its last
   * colour.
   */
  private var gradientColors: List<Int> = emptyList()

  @SuppressLint("NotifyDataSetChanged")
  override fun bindViewData() {
    super.bindViewData()
    if (viewModel == null) {
      return
    }
    // Binds to the current root view; this local binding shadows the class-level one for the rest
    // of the method, and every subscription below also uses adapters and listeners that onViewInit
    // creates.
    val binding = DataBindingUtil.bind<HomeFragmentBinding>(requireView())!!
    val viewData = viewModel!!.viewData

    // The groups come with the strip's scroll position, whose group is the one shown first.
    Observables.combineLatest(viewData.radioCategories, viewData.radioStationScrollPosition, RadioStreamGroupsWithIndex)
      .subscribe(
        RadioStreamGroupsLoadedHandler(binding, this),
        {}
      )
      .disposedBy(disposeBag)

    viewData.sponsorship
      .subscribe(
        { SponsorshipBinder(binding).apply(it, false) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isRadioStationsError
      .subscribe(
        { UiHelper.setVisibilityState(binding.tvHomeRadioStationsError, it) },
        {}
      )
      .disposedBy(disposeBag)

    // combineLatest waits until both position and offset have arrived, then emits on any change to
    // either, so the feed is restored with the newest pair; e.g. (4, -120) puts item 4's top 120
    // px above the list's top edge.
    Observable.combineLatest(
      viewData.feedScrollPosition,
      viewData.feedScrollOffset,
      BiFunction<Int, Int, Pair<Int, Int>> { position, offset -> Pair(position, offset) }
    )
      .subscribe { mHomeFeedLayoutManager.scrollToPositionWithOffset(it.first, it.second) }
      .disposedBy(disposeBag)

    viewData.currentStationId
      .subscribe { stationId ->
        delayUI {
          // The strip and the region grid both highlight the same station id.
          radioStationAdapter.setSelectedStationId(stationId)
          regionRadioStationAdapter.setSelectedId(stationId)
        }
      }
      .disposedBy(disposeBag)

    viewData.refreshRegionStations
      .subscribe { regionRadioStationAdapter.notifyDataSetChanged() }
      .disposedBy(disposeBag)

    viewData.radioStationScrollPosition
      .subscribe(
        { binding.horizontalList.scrollToPosition(it) },
        {}
      )
      .disposedBy(disposeBag)

    // The config's mrec item, which the feed's ad rows ask the ad service for.
    viewData.advertisement
      .subscribe({ homeFeedListAdapter.adItem = it }, {})
      .disposedBy(disposeBag)

    viewData.feedList
      .subscribe(
        { data ->
          // The view model emits the one list it fills in place; a copy lets the adapter see the change.
          homeFeedListAdapter.submitList(data.toList())
          endlessScrollListener.resetState()
          animateHomeLayout()
          if (pendingScrollPosition != -1) {
            binding.listView.smoothScrollToPosition(pendingScrollPosition)
          }
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.updatedFeedItem
      .subscribe(
        { homeFeedListAdapter.refreshItem(it) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.reminderFeedItem
      .subscribe(
        {
          // The item's current isReminded flag picks the action: a reminded item has its reminder
          // cancelled, any other gets one set.
          if (it.isReminded) {
            rootActivity?.cancelReminder(it)
          } else {
            rootActivity?.setReminder(it)
          }
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isLoading
      .subscribe(
        {
          homeFeedListAdapter.setLoading(it)
          // The same flag goes to the adapter and, through the base class's stopRefreshing, to the
          // swipe-refresh layout.
          stopRefreshing(binding.refreshLayout, it)
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isFeedRefreshed
      .subscribe(
        {
          endlessScrollListener.resetState()
          animateHomeLayout()
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.bottomSheetState
      .subscribe(
        { newState ->
          bottomSheetBehavior.state = newState
          // Alpha 0 is what onSlide gives at slide offset 1, so a sheet expanded from here looks
          // the same as one dragged fully open.
          if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            binding.bodyLayout?.background?.alpha = 0
          }
        },
        {}
      )
      .disposedBy(disposeBag)

    // Each new current media reruns the peek-height adjustment.
    viewData.currentMedia
      .subscribe(
        { animateHomeLayout() },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isVideoEnabled
      .subscribe(
        { homeFeedListAdapter.setVisible(it) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isVideoMuted
      .subscribe(
        { isMuted ->
          player?.setMuted(isMuted)
          // Unmuting also starts playback and marks the player attached, so later mute events
          // update playbackAllowed; muting clears the flag.
          if (!isMuted) {
            player?.play()
            playerAttached = true
          } else {
            playerAttached = false
          }
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isAudioPlaying
      .subscribe(
        {
          // The view model's flag is applied to the root activity's audio player in both
          // directions.
          if (!it) {
            rootActivity?.audioPlayer?.pause()
          } else {
            rootActivity?.audioPlayer?.play()
          }
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.videoUrl
      .filter { playerView != null }
      .subscribe(
        { url ->
          playerAttached = false
          // The previous video is torn down before the stored view is attached, under this class's
          // name, and the new URL is loaded.
          player?.onDestroy()
          player?.setPlayerView(playerView, javaClass.simpleName)
          player?.playVideoUrl(url)
          // A true playbackAllowed means the last known video state was muted, so the new video
          // starts muted too.
          if (playbackAllowed) {
            player?.setMuted(true)
          }
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.stopVideo
      .subscribe(
        { player?.stop() },
        { Logger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    viewData.isEventIconVisible
      .subscribe(
        { UiHelper.setVisibilityState(binding.header.ivHomeEvent, it) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isPrayerTimesVisible
      .subscribe(
        { UiHelper.setVisibilityState(binding.header.ivHeaderMainPrayerTimes, it) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.alertDialog
      .subscribe(
        { showAlertDialog(it) },
        {}
      )
      ?.disposedBy(disposeBag)

    viewData.focusedFeedPosition
      .subscribe(
        { homeFeedListAdapter.selectPosition(it) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.obleNoZoneId
      .subscribe { }
      .disposedBy(disposeBag)

    viewData.isVotingEnabled
      .subscribe(
        { homeFeedListAdapter.setBannerVisibility(it) },
        {}
      )
      .disposedBy(disposeBag)

    // New voting data always shows the banner, whatever isVotingEnabled last sent.
    viewData.votingData
      .subscribe(
        {
          homeFeedListAdapter.setBannerVisibility(true)
          homeFeedListAdapter.setBanner(it)
        },
        {}
      )
      .disposedBy(disposeBag)

    // The strip highlights the group, and the grid and gradient are refreshed from it.
    viewData.selectedRadioStreamGroup
      .subscribe(
        {
          radioStationAdapter.setSelectedGroup(it)
          updateRadioStations(it)
        },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isSpinAndWinVisible
      .subscribe(
        { UiHelper.setVisibilityState(binding.mastheadSpinAndWin, it) },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isFloatingIconAdsVisible
      .subscribe(
        {
          UiHelper.setVisibilityState(binding.ivFloatingIconAds, it)
          UiHelper.setVisibilityState(binding.btnFloatingIconAdsClose, it)
        },
        {}
      )
      .disposedBy(disposeBag)

    // delay with no scheduler argument hands each value to RxJava's computation scheduler, so the
    // field is written after the emitting call has returned, not during it.
    viewData.feedPendingScrollPosition
      .delay(0L, TimeUnit.MILLISECONDS)
      .subscribe(
        { pendingScrollPosition = it },
        {}
      )
      .disposedBy(disposeBag)

    viewData.isAppBarBannerVisible
      .subscribe(
        { UiHelper.setVisibilityState(binding.header.ivAppBarBannerWhite, it) },
        {}
      )
      .disposedBy(disposeBag)

    // combineLatest waits for both flags; the button shows only when the cross button is enabled
    // and floating icon ads exist, e.g. (true, false) hides it.
    Observables.combineLatest(viewData.isCrossButtonEnabled, viewData.hasFloatingIconAds) { isEnabled, hasAds ->
      if (isEnabled && hasAds) {
        UiHelper.setVisibilityState(binding.crossButtonFloatingIcon, true)
      } else {
        UiHelper.setVisibilityState(binding.crossButtonFloatingIcon, false)
      }
    }.subscribe()
      .disposedBy(disposeBag)
  }

  override fun setViewModelViewEvent() {
    super.setViewModelViewEvent()
    // Each method maps one UI source to one view-model input; adapter streams are filtered by
    // event name and unwrapped to their payload.
    val viewEvent = object : HomeContract.ViewEvents {
      override fun pressHomeFeed(): Observable<FeedModel> =
        homeFeedListAdapter.getViewEvents()
          .filter { it.event == HomeFeedListAdapter.PRESS_HOME_FEED }
          .map { event ->
            player?.stop()
            event
          }
          .map { it.data }

      override fun pressCommentButton(): Observable<FeedModel> =
        homeFeedListAdapter.getViewEvents()
          .filter { it.event == HomeFeedListAdapter.PRESS_COMMENT }
          .map { it.data }

      override fun pressRadioStation(): Observable<PlayableMedia> =
        regionRadioStationAdapter.getViewEvents()
          .filter { it.event == RegionRadioStationAdapter.LIST_ITEM_CLICK }
          .map { event ->
            player?.stop()
            event.data
          }

      override fun pressRemindMeButton(): Observable<Pair<FeedModel, Boolean>> =
        homeFeedListAdapter.getViewEvents()
          .filter { it.event == HomeFeedListAdapter.PRESS_REMIND_ME }
          .map {
            // Notification permission is read at press time, so the view model gets the current
            // setting with each press.
            Pair(it.data, NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
          }

      override fun pressLikeButton(): Observable<FeedModel> =
        homeFeedListAdapter.getViewEvents()
          .filter { it.event == HomeFeedListAdapter.PRESS_LIKE }
          .map { it.data }

      // buffer(2, 1) pairs each play state with the one before it, and only a change passes:
      // "PLAYING" then "PLAYING" emits nothing, "PLAYING" then "PAUSED" emits once; the first
      // state forms a pair only when a second arrives.
      override fun playAudio(): Observable<Unit> =
        playerStateChanged
          .buffer(2, 1)
          .filter { it.size == 2 && it[0] != it[1] }
          .map { Unit }

      override fun pressShareButton(): Observable<FeedModel> =
        homeFeedListAdapter.getViewEvents()
          .filter { it.event == HomeFeedListAdapter.PRESS_SHARE }
          .map { it.data }

      // The header is updated at tap time, before the view model sees the group; this filter
      // matches the event name as a literal string.
      override fun pressRadioStationCategory(): Observable<RadioStreamGroup> =
        radioStationAdapter.getViewEvents()
          .filter { it.event == "LIST_ITEM_CLICK" }
          .map { event -> event.data.also { bindRadioStreamHeader(it) } }

      override fun pressBannerCta(): Observable<Unit> =
        homeFeedListAdapter.getViewEvents()
          .filter { it.event == HomeFeedListAdapter.PRESS_BANNER_CTA }
          .map { }

      // Each volume change is paired with playbackAllowed as it stands when the event passes.
      override fun pressMuteVideoPlayer(): Observable<Pair<Boolean, Boolean>> =
        homeFeedListAdapter.volumeEvents
          .map { isMuted -> Pair(isMuted, playbackAllowed) }

      override fun bottomSheetState(): Observable<Int> = bottomSheetStateSubject

      override fun visibilityChanged(): Observable<Boolean> = getCurrentUserVisibleHint()

      override fun pressAppBarBanner(): Observable<Unit> = clicks(binding.header.ivAppBarBannerWhite)

      override fun videoCompleted(): Observable<FeedModel> = homeFeedListAdapter.feedEvents

      override fun pressSpinAndWin(): Observable<Unit> = clicks(binding.mastheadSpinAndWin)

      override fun feedPosition(): Observable<Pair<Int, Int>> = feedPositionSubject

      override fun pressHomeLogo(): Observable<Unit> = clicks(binding.header.ivHomeLogo)

      override fun resume(): Observable<Unit> = appearsOnResume()

      override fun radioSeeAll(): Observable<Int> = radioSeeAllSubject

      override fun pressCrossButton(): Observable<Unit> = clicks(binding.crossButtonFloatingIcon)

      override fun loadMore(): Observable<Unit> = loadMoreSubject

      override fun refresh(): Observable<Unit> = getRefreshSubject()

      override fun pressSearch(): Observable<Unit> = clicks(binding.header.ivHomeSearchIcon)

      override fun pressPrayerTimes(): Observable<Unit> = clicks(binding.header.ivHeaderMainPrayerTimes)

      override fun playMedia(): Observable<PlayableMedia> = observeCurrentMedia()

      override fun alertDialogAction(): PublishSubject<AlertDialogModel> = getPositiveSubject()

      override fun pressNotifications(): Observable<Unit> = clicks(binding.header.ivNotificationsButton)

      override fun radioPress(): Observable<Int> = radioPressSubject

      override fun pressSeeAllRadioStations(): Observable<Unit> = clicks(binding.tvHomeRadioStationsSeeAll)

      override fun pressFloatingIconAds(): Observable<Unit> = clicks(binding.ivFloatingIconAds)

      override fun pressEvent(): Observable<Unit> = clicks(binding.header.ivHomeEvent)

      // Stores the view of the row that wants to play, so the videoUrl subscription can attach the
      // player to it.
      override fun startVideoPlayer(): Observable<FeedModel> =
        homeFeedListAdapter.playerEvents
          .map { (view, feed) ->
            playerView = view
            feed
          }

      override fun pressMastheadBanner(): Observable<Unit> = Observable.never()

      override fun pressBack(): Observable<Unit> = observeBackPressed().map { }

      override fun pressCloseFloatingIconAds(): Observable<Unit> = clicks(binding.btnFloatingIconAdsClose)

      override fun pressRadioStationsError(): Observable<Unit> = clicks(binding.tvHomeRadioStationsError)
    }
    viewModel?.bindViewEvents(viewEvent)?.disposedBy(disposeBag)
  }

  override fun onViewInit() {
    super.onViewInit()
    view?.isHapticFeedbackEnabled = true
    // setupRadioStations and setupHomeFeed run before setAdapterPlayerStateListeners and the ad
    // listener below, since those use the adapters the setup methods create.
    setupRadioStations()
    setupHomeFeed()
    setupBottomSheet()
    setupSwipeRefresh(binding.refreshLayout)
    setAdapterPlayerStateListeners()
    // A finished video tears down the player and clears playerAttached.
    player?.addCompleteListener { stopPlayerOnDestroy() }
    player?.addAdListener(object : AdPlaybackListener {
      override fun onAdMute(isMuted: Boolean) {
        // The ad's mute state is copied into playbackAllowed and the adapter; an unmuted ad pauses
        // the radio audio so the two don't play at once.
        playbackAllowed = isMuted
        homeFeedListAdapter.setMuted(isMuted)
        if (!isMuted) {
          rootActivity?.audioPlayer?.pause()
        }
      }

      override fun onAdStart() {
        homeFeedListAdapter.setVisible(true)
      }

      override fun onAdEnd() {
        homeFeedListAdapter.setVisible(true)
      }

      override fun onAdSkipped() {
        homeFeedListAdapter.setVisible(false)
      }

      override fun onAdProgress(position: Long, duration: Long) {
      }

      override fun onAdError() {
      }

      override fun onAdLog(tag: String, message: String) {
        homeFeedListAdapter.setVisible(true)
      }

      override fun onAdClick(url: String) {
      }
    })

    player?.addMuteListener {
      // Video mute changes go through handlePlayerState, which pauses radio audio on unmute.
      handlePlayerState(it)
    }
    // Each play state marks the player attached and feeds playAudio's change detection.
    player?.addPlayListener { markPlayerAttached(it); playerStateChanged.onNext(it) }
  }

  override fun onDestroyView() {
    // Removing the callback stops the behaviour from calling into this fragment after its views
    // are gone; nulling it keeps a later call from removing it twice.
    bottomSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
    bottomSheetCallback = null
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // Only settled states are reported, so a pause while the sheet is dragging or settling sends
    // nothing.
    when (bottomSheetBehavior.state) {
      BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> {
        bottomSheetStateSubject.onNext(bottomSheetBehavior.state)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Clears the full-screen and translucent status-bar flags on every resume and asks for a light
    // status bar, which draws dark status-bar icons.
    with(requireActivity()) {
      window.clearFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN
      )
      window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
      )
      window.decorView.systemUiVisibility = 0
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
  }

  /**
   * Every peek-height adjustment goes through here, with an optional delay such as the 50 ms from
   * updateRadioStations.
   */
  internal fun animateHomeLayout(delayInMilliseconds: Long? = null) {
    with(binding) {
      adjustBottomSheetPeekHeight(
        llHomeTopContent,
        clHomeRoot,
        llHomeBottomSheet,
        bottomSheetBehavior,
        delayInMilliseconds
      )
    }
  }

  private fun setupRadioStations() {
    // LinearSnapHelper settles a fling on the item nearest the strip's centre; the scroll listener
    // below is given the same helper and layout manager.
    val snapHelper = LinearSnapHelper()
    val layoutManager = ScaleTransformLinearLayoutManager(requireContext()).apply {
      orientation = LinearLayoutManager.HORIZONTAL
      reverseLayout = false
    }

    with(binding) {
      horizontalList.let { recycler ->
        recycler.layoutManager = layoutManager
        // Starts empty; groups arrive through the radioCategories subscription.
        radioStationAdapter = RadioStationAdapter(mutableListOf(), requireContext())
        recycler.adapter = radioStationAdapter
        // Without a between-items value, only the first item's left edge and the last item's right
        // edge get padding.
        recycler.addItemDecoration(
          SpaceItemDecoration(
            resources.getDimensionPixelSize(R.dimen.padding_home_radio_horizontal_recycler)
          )
        )

        snapHelper.attachToRecyclerView(recycler)
        recycler.addOnScrollListener(
          HomeFeedScrollSnapListener(
            snapHelper,
            layoutManager, this@HomeFragment
          )
        )
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler.itemAnimator = null
      }
      gridList.let { recycler ->
        // The smooth scroll after submitList lays the first rows out at the grid's old 0 px height;
        // the measurement cache would keep that height, as a row of 0 px fits the next measure.
        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
          .apply { isMeasurementCacheEnabled = false }
        regionRadioStationAdapter = RegionRadioStationAdapter()
        // Stable ids let the grid keep item views matched by id across the notifyDataSetChanged
        // sent on refreshRegionStations.
        regionRadioStationAdapter.setHasStableIds(true)
        recycler.adapter = regionRadioStationAdapter
        // Same outer padding as the strip, with the gap from calculateRegionItemSpacing between
        // items.
        recycler.addItemDecoration(
          SpaceItemDecoration(
            resources.getDimensionPixelSize(R.dimen.padding_home_radio_grid_horizontal_recycler),
            calculateRegionItemSpacing()
          )
        )
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler.itemAnimator = null
      }
    }
  }

  private fun applyGradientBackground() {
    // No colours means no themed group yet, so the sheet goes transparent; otherwise it takes the
    // gradient's bottom colour so it continues the top content's background.
    if (gradientColors.isNotEmpty()) {
      getBindingOrNull()?.llHomeBottomSheet?.setBackgroundColor(gradientColors.last())
    } else {
      getBindingOrNull()?.llHomeBottomSheet?.setBackgroundColor(Color.TRANSPARENT)
    }
  }

  // Spacing between region stations so that the last visible item is cut off about halfway
  private fun calculateRegionItemSpacing(): Int {
    val screenWidth = UiHelper.getScreenWidth().toDouble()
    val startPadding =
      resources.getDimensionPixelSize(R.dimen.padding_home_radio_grid_horizontal_recycler).toDouble()
    val minSpacing = resources.getDimensionPixelSize(R.dimen.corner_radius_small).toDouble()
    val itemWidth = resources.getDimensionPixelSize(R.dimen.home_radio_item_width).toDouble()
    val availableWidth = screenWidth - startPadding
    var remaining = availableWidth
    var visibleItems = 0.0
    // The loop lays items across the width with minSpacing gaps, counting a partly fitting last
    // item as a fraction; e.g. 1040 px available, 300 px items and 16 px gaps fit 3 items with 92
    // px left, so 3 + 92/300 = 3.31.
    while (remaining >= 0.0) {
      if (remaining < itemWidth) {
        visibleItems += remaining / itemWidth
        break
      }
      val afterItem = remaining - itemWidth
      visibleItems += 1.0
      if (afterItem < minSpacing) {
        break
      }
      remaining = afterItem - minSpacing
    }
    val fraction = visibleItems - floor(visibleItems)
    // A fraction strictly between 0.2 and 0.8 already shows a partial item, so the minimum gap is
    // kept; 3.31 returns 16.
    if (fraction > 0.2 && fraction < 0.8) {
      return minSpacing.toInt()
    }
    // Otherwise the gaps widen so the last visible item is cut in half: with 320 px items the loop
    // gives 3.1, adjustment 1 drops the sliver, and (1040 - 320 × 2.5) / 2 = 120 px, i.e. two
    // items, two gaps and half a third item fill 1040 px; at 0.8 or above the partial item counts
    // as whole and the next one is halved.
    val adjustment = if (fraction < 0.2) 1.0 else 0.0
    return ((availableWidth - itemWidth * (floor(visibleItems) + 0.5 - adjustment)) /
      (floor(visibleItems) - adjustment)).toInt()
  }

  private fun setupHomeFeed() {
    mHomeFeedLayoutManager =
      object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
          return scrollEnabled
        }

        override fun supportsPredictiveItemAnimations(): Boolean {
          return false
        }
      }
    with(binding) {
      listView.layoutManager = mHomeFeedLayoutManager
      homeFeedListAdapter = HomeFeedListAdapter()
      listView.adapter = homeFeedListAdapter
      listView.addItemDecoration(
        OffsetItemDecoration(resources.getDimensionPixelSize(R.dimen.padding_home_feed_recycler))
      )
      (listView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

      endlessScrollListener =
        object : EndlessScrollListener(mHomeFeedLayoutManager) {
          override fun onLoadMore(
            page: Int,
            totalItemsCount: Int,
            view: RecyclerView
          ) {
            // Page requests reach the view model through loadMoreSubject, which ViewEvents exposes
            // as loadMore.
            delayUI { loadMoreSubject.onNext(Unit) }
          }

          override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
          ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Selection changes only when scrolling stops, and only if the most visible row
            // differs from the selected one, so stopping on the same row sends nothing.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
              return
            }
            val position = UiHelper.findMostVisibleItem(recyclerView)
            if (position >= 0 && homeFeedListAdapter.selectedPosition != position) {
              homeFeedListAdapter.selectPosition(position)
            }
          }
        }
      listView.addOnScrollListener(endlessScrollListener)

      listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Pull-to-refresh is allowed only while the feed sits at its very top, offset 0.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          binding.refreshLayout?.isEnabled =
            binding.listView.computeVerticalScrollOffset() == 0
        }
      })

      ViewCompat.setNestedScrollingEnabled(listView, true)
      // The adapter gets the same player instance whose listeners onViewInit registers.
      homeFeedListAdapter.setPlayer(player)
    }
  }

  override fun createBinding(inflater: LayoutInflater): HomeFragmentBinding =
    HomeFragmentBinding.inflate(inflater)

  private inner class SpaceItemDecoration(
    private val space: Int,
    private val spaceBetweenItems: Int? = null
  ) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      val position: Int = parent.getChildAdapterPosition(view)
      val isFirst: Boolean = position == 0
      val isLast: Boolean = position == state.itemCount - 1
      if (isLast) {
        outRect.right = space
      }
      if (isFirst) {
        outRect.left = space
      }
      // A between-items gap replaces the right offset of every item except the last, which keeps
      // the outer padding; e.g. with 5 items, positions 0 to 3 get the gap and 4 gets space.
      spaceBetweenItems?.takeUnless { isLast }?.let {
        outRect.right = it
      }
    }
  }

  private fun setAdapterPlayerStateListeners() {
    observeMediaWithState()
      .subscribe {
        // Both station lists show as playing only for radio media whose state is neither "PAUSED"
        // nor "IDLE"; any other state string counts as playing, and non-radio media never does.
        if (it.first.isRadio && (it.second != "PAUSED" && it.second != "IDLE")) {
          radioStationAdapter.setPlaying(true)
          regionRadioStationAdapter.setPlaying(true)
        } else {
          radioStationAdapter.setPlaying(false)
          regionRadioStationAdapter.setPlaying(false)
        }
      }
      .disposedBy(disposeBag)
  }

  private fun setupBottomSheet() {
    bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.llHomeBottomSheet)
    // Runs right after the behaviour exists, since animateHomeLayout passes it on.
    animateHomeLayout()
    bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The sheet background is transparent while dragging, the app background when expanded,
        // and the themed gradient colour in every other state.
        when (newState) {
          BottomSheetBehavior.STATE_DRAGGING -> getBindingOrNull()?.llHomeBottomSheet?.setBackgroundColor(
            Color.TRANSPARENT
          )
          BottomSheetBehavior.STATE_EXPANDED -> getBindingOrNull()?.llHomeBottomSheet?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.app_background)
          )
          else -> applyGradientBackground()
        }

        when (newState) {
          BottomSheetBehavior.STATE_DRAGGING -> {
            // An empty feed keeps the sheet collapsed
            if (homeFeedListAdapter.itemCount == 0) {
              bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
          }
          BottomSheetBehavior.STATE_EXPANDED -> {
            scrollEnabled = true
          }
          BottomSheetBehavior.STATE_COLLAPSED -> {
            // Collapsing locks the feed and returns it to the top, so the sheet reopens at the
            // first item.
            scrollEnabled = false
            getBindingOrNull()?.listView?.scrollToPosition(0)
          }
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The body background fades as the sheet opens: offset 0 gives alpha 255, 0.5 gives 127, 1
        // gives 0.
        getBindingOrNull()?.bodyLayout?.background?.alpha = ((1 - slideOffset) * 0xFF).toInt()
      }
    }

    bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback!!)
  }

  private fun stopPlayerOnDestroy() {
    player?.onDestroy()
    playerAttached = false
  }

  internal fun updateRadioStations(radioStreamGroup: RadioStreamGroup) {
    // A null or empty station list hides the progress bar and leaves the grid and gradient as they
    // are.
    val stations = radioStreamGroup.stations
    if (stations.isNullOrEmpty()) {
      UiHelper.setVisibilityState(binding.progressBar, false)
      return
    }
    // Outside a category the first station is shown in the header
    val list = if (radioStreamGroup.type == "category") stations else stations.drop(1)
    regionRadioStationAdapter.submitList(list)
    binding.gridList.smoothScrollToPosition(0)
    // The grid's content changes size with the new list, so the peek height is adjusted again
    // after 50 ms.
    animateHomeLayout(50L)
    // For a category this is always true here, as empty lists returned above; other groups need a
    // second station, e.g. a one-station group shows it in the header, the grid gets nothing and
    // the bar hides.
    val isVisible = if (radioStreamGroup.type == "category") stations.isNotEmpty() else stations.size > 1
    UiHelper.setVisibilityState(binding.progressBar, isVisible)
    if (gradientReset) {
      return
    }
    val gradientBackgroundColor = radioStreamGroup.theme?.gradientBackgroundColor
    if (gradientBackgroundColor != null) {
      var previousColorList = gradientColors
      // Color.parseColor throws IllegalArgumentException for a string it can't parse.
      gradientColors = gradientBackgroundColor.map { Color.parseColor(it) }
      // With no earlier gradient the blend starts and ends on the new colours.
      if (previousColorList.isEmpty()) {
        previousColorList = gradientColors
      }
      GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        gradientColors.toIntArray()
      )
      val evaluator = ArgbEvaluator()
      val animator = ValueAnimator.ofFloat(0f, 1f)
      animator.duration = 500L
      // Blends the previous gradient into the new one, colour by colour
      animator.addUpdateListener {
        val fraction = it.animatedValue as Float

        val nextValue = mutableListOf<Int>()
        // Lists of unequal length are padded with their last colour: blending [A, B] into [C, D,
        // E] gives three colours, the third going from B to E.
        var size = previousColorList.size
        if (size < gradientColors.size) {
          size = gradientColors.size
        }
        for (i in 0 until size) {
          val startColor = if (previousColorList.size > i) previousColorList[i] else previousColorList.last()
          val endColor = if (gradientColors.size > i) gradientColors[i] else gradientColors.lastOrNull() ?: Color.TRANSPARENT
          nextValue.add(evaluator.evaluate(fraction, startColor, endColor) as Int)
        }

        val gradientDrawable =
          GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, nextValue.toIntArray())
        try {
          // The top content gets the whole gradient and the sheet its bottom colour, as
          // applyGradientBackground sets it.
          binding.llHomeTopContent.background = gradientDrawable
          binding.llHomeBottomSheet.setBackgroundColor(nextValue.last())
        } catch (throwable: Throwable) {
        }
        // On each frame the status bar follows the gradient's top colour.
        getStatusBarSubject().onNext(
          RootBackground.ColorBackground(nextValue.firstOrNull())
        )
        if (fraction == 0f) {
          gradientReset = true
        } else if (fraction == 1f) {
          gradientReset = false
        }
      }
      animator.start()
    }
  }

  internal fun bindRadioStreamHeader(data: RadioStreamGroup) {
    with(binding) {
      // A category shows its own name and description; any other group shows its first station's
      // track and artist, falling back to the group name for the title.
      if (data.type == "category") {
        titleText.text = data.name
        subtitleText.text = data.description
      } else {
        val station = data.stations?.firstOrNull()
        titleText.text = station?.displayTrackName ?: data.name
        subtitleText.text = station?.displayArtistName
      }
    }
  }

  private fun handlePlayerState(playerMuted: Boolean) {
    // An unmuted video pauses radio audio; playbackAllowed tracks the mute state only while a
    // video is attached.
    if (!playerMuted) {
      rootActivity?.audioPlayer?.pause()
    }
    if (playerAttached) {
      playbackAllowed = playerMuted
    }
  }

  private fun markPlayerAttached(it: String) {
    playerAttached = true
  }

  private inner class OffsetItemDecoration(private val space: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // Every feed row gets space above and space minus the small corner radius below; e.g. with
      // 16 px and an 8 px radius, 16 above and 8 below.
      outRect.top = space
      outRect.bottom = space - resources.getDimensionPixelSize(R.dimen.corner_radius_small)
    }
  }
}
