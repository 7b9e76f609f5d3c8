/*
 * Builds a video screen: a horizontal featured carousel, and a bottom sheet holding a vertical
 * list of latest items, live streams, trending items and categories. The fragment gives the view
 * model one event object, whose streams come from adapter action streams, view click streams and
 * the fragment's own PublishSubjects. It subscribes to the view model's streams to push data,
 * loading flags and errors into the adapters and views, and every subscription goes into
 * disposeBag. The adapters, the endless scroll listener and bottomSheetBehavior are lateinit:
 * onViewInit must create them before the event object or the stream handlers touch them, or the
 * access throws. On pause, the sheet state and the two horizontal scroll offsets are pushed back
 * to the view model through subjects.
 */
package my.com.fendavel.radiox.presentation.screens.video

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapters.UiHelper
import my.com.fendavel.android.shared.commons.views.ViewClicks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.FragmentVideoBinding as VideoBinding
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.presentation.commons.adapters.video.VideoFeaturedAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.video.VideoLatestAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener
import scroll.ItemDecorationFactory

class VideoFragment : BaseFragment<VideoViewModel, VideoBinding>() {

  /**
   * Emits the sheet state, but only from onPause and only for STATE_COLLAPSED or STATE_EXPANDED.
   */
  private val bottomSheetStateSubject = PublishSubject.create<Int>()
  /**
   * Pair of (trending, category) horizontal scroll offsets from the latest adapter, emitted on
   * every onPause.
   */
  private val scrollStateSubject = PublishSubject.create<Pair<Int, Int>>()
  /**
   * Emits once for each onLoadMore callback of the endless scroll listener, after delayUI.
   */
  private val loadMoreSubject = PublishSubject.create<Unit>()
  /**
   * Receives the first visible position of the latest list each time a latest item is pressed; the
   * view model reads it through selectedPosition.
   */
  internal val positionSubject = PublishSubject.create<Int>()

  private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
  private lateinit var videoLatestAdapter: VideoLatestAdapter
  private lateinit var featuredAdapter: VideoFeaturedAdapter
  private lateinit var endlessScrollListener: EndlessScrollListener
  /**
   * Read by the latest list's canScrollVertically and written only by the sheet callback, so the
   * list stays locked until the sheet reports STATE_EXPANDED and locks again on STATE_COLLAPSED.
   */
  private var bottomSheetExpanded: Boolean = false
  internal lateinit var mVideoLayoutManager: LinearLayoutManager

  override fun createBinding(inflater: LayoutInflater): VideoBinding {
    return VideoBinding.inflate(inflater)
  }

  /**
   * Both lists and their adapters are created before the bottom sheet, whose setup already
   * recomputes the peek height from the laid-out content.
   */
  override fun onViewInit() {
    super.onViewInit()

    setupFeaturedList()
    setupLatestList()
    setupBottomSheet()
    setupSwipeRefresh(binding.videoSwipeRefresh)
  }

  override fun setViewModelViewEvent() {
    super.setViewModelViewEvent()

    // Adapter-backed methods share one action stream per adapter and tell presses apart by
    // filtering on the action constant, so the three feed presses all come from the same events()
    // source.
    val viewEvent = object : VideoViewModel.VideoEvents {
      override fun pressVideoCategory(): Observable<VideoCategoryModel> {
        return videoLatestAdapter.categoryEvents
          .filter { it.event == VideoLatestAdapter.ACTION_PRESS_CATEGORY }
          .map { it.data }
      }

      override fun pressFeaturedVideo(): Observable<FeedModel> {
        return featuredAdapter.getViewEvents()
          .filter(VideoFragmentPressFeaturedVideoFilter)
          .map { it.data }
      }

      override fun pressLiveVideo(): Observable<FeedModel> {
        return videoLatestAdapter.events()
          .filter { it.event == VideoLatestAdapter.ACTION_PRESS_LIVE_VIDEO }
          .map { it.data }
      }

      override fun pressTrendingNowVideo(): Observable<FeedModel> {
        return videoLatestAdapter.events()
          .filter { it.event == VideoLatestAdapter.ACTION_PRESS_TRENDING_NOW_VIDEO }
          .map { it.data }
      }

      override fun pressVideoLatestItem(): Observable<FeedModel> {
        return videoLatestAdapter.events()
          .filter { it.event == VideoLatestAdapter.ACTION_PRESS_LATEST_ITEM }
          .map {
            // The position is recorded as a side effect inside map, so it is captured at press
            // time, before the feed is forwarded. It fires once per press for each subscriber of
            // this observable.
            positionSubject.onNext(mVideoLayoutManager.findFirstVisibleItemPosition())
            it
          }
          .map { it.data }
      }

      override fun bottomSheetState(): Observable<Int> {
        return bottomSheetStateSubject
      }

      override fun scrollPositions(): Observable<Pair<Int, Int>> {
        return scrollStateSubject
      }

      override fun pressNotifications(): Observable<Unit> {
        return ViewClicks.clicks(binding.layoutHeader.ivNotificationsButton)
      }

      override fun refresh(): Observable<Unit> {
        return getRefreshSubject()
      }

      override fun pressRetry(): Observable<Unit> {
        return videoLatestAdapter.retryClicks
      }

      override fun loadMore(): Observable<Unit> {
        return loadMoreSubject
      }

      override fun viewAppear(): Observable<Unit> {
        return observeAppears()
      }

      override fun pressSearch(): Observable<Unit> {
        return ViewClicks.clicks(binding.layoutHeader.ivHomeSearchIcon)
      }

      override fun pressPrayerTimes(): Observable<Unit> {
        return ViewClicks.clicks(binding.layoutHeader.ivHeaderMainPrayerTimes)
      }

      override fun playMedia(): Observable<PlayableMedia> {
        return observeCurrentMedia()
      }

      override fun selectedPosition(): Observable<Int> {
        return positionSubject
      }

      override fun pressFeaturedVideos(): Observable<Unit> {
        return ViewClicks.clicks(binding.layoutVideoFeature.rpFeaturedVideos)
      }

      override fun pressHomeEvent(): Observable<Unit> {
        return ViewClicks.clicks(binding.layoutHeader.ivHomeEvent)
      }

      override fun pressShowMore(): Observable<Unit> {
        return videoLatestAdapter.showMoreClicks
      }
    }

    // When viewModel is null, nothing is subscribed and none of these streams are observed.
    viewModel?.subscribeViewEvent(viewEvent)?.disposedBy(disposeBag)
  }

  override fun bindViewData() {
    super.bindViewData()

    // Guards the !! below; without a view model no view data is bound.
    if (viewModel == null) {
      return
    }
    val streams = viewModel!!.streams

    // Scrolls straight to the emitted index. Unlike scrollLatestTo, it does not add the adapter's
    // header count.
    streams.lastPageIndex.subscribe(
      {
        AndroidLogger.logError("ASC : VIDEO VIEWDATA ", it.toString())
        binding.videoRecyclerView.smoothScrollToPosition(it)
      },
      { }
    )?.disposedBy(disposeBag)

    streams.theme.subscribe(
      {
        videoLatestAdapter.setTheme(it)
        binding.layoutVideoFeature.headerLabel.text = it.getVideoFeaturedTitle()
      },
      { }
    ).disposedBy(disposeBag)

    // Besides the explicit scroll, collapsing the sheet also fires the sheet callback, which
    // scrolls to 0 again and clears bottomSheetExpanded.
    streams.scrollToTop.subscribe(
      {
        binding.videoRecyclerView.scrollToPosition(0)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
      },
      { }
    ).disposedBy(disposeBag)

    streams.trendingAd.subscribe(
      {
        videoLatestAdapter.setTrendingAd(it)
      },
      { }
    ).disposedBy(disposeBag)

    streams.mrecAd.subscribe(
      {
        videoLatestAdapter.setMrecAd(it)
      },
      { }
    ).disposedBy(disposeBag)

    // distinctUntilChanged drops an emission equal to the previous list, which skips a redundant
    // adapter update and peek-height recomputation.
    streams.feedList
      .distinctUntilChanged()
      .subscribe(
        {
          videoLatestAdapter.setTrendingItems(it)
          // Content in the sheet changes size here, so the peek height is recomputed after each
          // update, as in the handlers below.
          applyBottomSheetInsets()
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    streams.liveStreamFeeds
      .distinctUntilChanged()
      .subscribe(
        {
          videoLatestAdapter.setLiveStreamItems(it)
          applyBottomSheetInsets()
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    streams.videoCategories
      .subscribe(
        {
          videoLatestAdapter.setCategoryItems(it)
          applyBottomSheetInsets()
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.categoryLoading
      .subscribe(
        {
          videoLatestAdapter.setCategoryLoading(it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.trendingLoading
      .subscribe(
        {
          videoLatestAdapter.setTrendingLoading(it)
          applyBottomSheetInsets()
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    streams.liveStreamLoading
      .subscribe(
        {
          videoLatestAdapter.setLiveStreamLoading(it)
          applyBottomSheetInsets()
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    // Each new list resets the endless listener's paging state, so it can fire onLoadMore again
    // for the next page.
    streams.latestVideos
      .subscribe(
        {
          videoLatestAdapter.updateItems(it)
          endlessScrollListener.resetState()
          applyBottomSheetInsets()
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.loading
      .subscribe(
        {
          videoLatestAdapter.setLoading(it)
          stopRefreshing(binding.videoSwipeRefresh, it)
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    // Resets paging without changing the items, for example before a refresh reloads the first
    // page.
    streams.resetPaging
      .subscribe(
        {
          endlessScrollListener.resetState()
        },
        { }
      )
      .disposedBy(disposeBag)

    // indexOf gives -1 when the feed is not among the adapter items, and the filter drops those.
    // Header rows are added later in scrollLatestTo.
    streams.scrollToFeed
      .map { videoLatestAdapter.items.indexOf(it) }
      .filter { it >= 0 }
      .subscribe(
        {
          scrollLatestTo(it)
        },
        { }
      )
      .disposedBy(disposeBag)

    // The state is applied directly to the behavior. For STATE_EXPANDED the background alpha is
    // also set to 0 here, matching what the callback sets; other states leave alpha unchanged.
    streams.bottomSheetState
      .subscribe(
        {
          bottomSheetBehavior.state = it
          when (it) {
            BottomSheetBehavior.STATE_EXPANDED -> binding.vVideoBackground.background.alpha = 0
          }
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.scrollPositions
      .subscribe(
        {
          videoLatestAdapter.setScrollPositions(it.first, it.second)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.featuredLoading
      .subscribe(
        {
          UiHelper.setVisible(binding.layoutVideoFeature.pbFeaturedVideos, it)
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    // An empty list is ignored, so the carousel keeps its previous items and visibility and the
    // peek height is not recomputed.
    streams.featuredVideos
      .subscribe(
        {
          if (it.isNotEmpty()) {
            featuredAdapter.updateItems(it)
            UiHelper.setVisible(binding.layoutVideoFeature.videoFeaturedList, true)
            applyBottomSheetInsets()
          }
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    // The emitted media itself is unused; any change of current media only triggers a peek-height
    // recomputation.
    streams.currentMedia
      .subscribe(
        {
          applyBottomSheetInsets()
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.featuredVisible
      .subscribe(
        {
          UiHelper.setVisible(binding.layoutVideoFeature.rpFeaturedVideos, it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.liveStreamError
      .subscribe(
        {
          videoLatestAdapter.setLiveStreamError(it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.latestError
      .subscribe(
        {
          videoLatestAdapter.setLatestError(it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.headerIndicatorVisible
      .subscribe(
        {
          UiHelper.setVisible(binding.layoutHeader.headerNotificationBadge, it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.currentFeed
      .subscribe(
        {
          videoLatestAdapter.setCurrentFeed(it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.prayerTimesVisible
      .subscribe(
        {
          UiHelper.setVisible(binding.layoutHeader.ivHeaderMainPrayerTimes, it)
        },
        { }
      )
      .disposedBy(disposeBag)

    streams.alertDialog
      .subscribe(
        {
          showAlertDialog(it)
        },
        { AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString()) }
      )
      .disposedBy(disposeBag)

    // Pair.first controls the icon's visibility and Pair.second is what the image loader displays
    // into it.
    streams.homeEvent
      .subscribe {
        UiHelper.setVisible(binding.layoutHeader.ivHomeEvent, it.first)
        GlideImageLoaderProvider.getImageLoader().displayImage(
          it.second,
          binding.layoutHeader.ivHomeEvent
        )
      }
      .disposedBy(disposeBag)
  }

  override fun onPause() {
    super.onPause()

    // Dragging, settling and hidden states are not reported, so only a settled open or closed
    // state is handed back.
    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED ||
      bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    ) {
      bottomSheetStateSubject.onNext(bottomSheetBehavior.state)
    }

    // Both offsets are always emitted, whatever the sheet state.
    scrollStateSubject.onNext(
      Pair(
        videoLatestAdapter.trendingScrollX,
        videoLatestAdapter.categoryScrollX
      )
    )
  }

  /**
   * Recomputes the collapsed sheet height from the top content, the root and the sheet view;
   * called after anything that can change their sizes.
   */
  private fun applyBottomSheetInsets() {
    adjustBottomSheetPeekHeight(
      binding.llVideoTopContent,
      binding.clVideoRoot,
      binding.llVideoBottomSheet,
      bottomSheetBehavior
    )
  }

  /**
   * pos is an index into the adapter's items; the header rows ahead of them are added. Example:
   * pos 3 with headerCount 2 scrolls to adapter position 5. The sheet is then expanded, which also
   * sets bottomSheetExpanded and unlocks scrolling.
   */
  private fun scrollLatestTo(pos: Int) {
    delayUI(Consumer {
      binding.videoRecyclerView.smoothScrollToPosition(pos + videoLatestAdapter.headerCount)
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    })
  }

  private fun setupBottomSheet() {
    bottomSheetBehavior = BottomSheetBehavior.from(binding.llVideoBottomSheet)

    applyBottomSheetInsets()

    // This callback is the only writer of bottomSheetExpanded, so programmatic and user state
    // changes both lock or unlock the latest list here.
    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
          BottomSheetBehavior.STATE_EXPANDED -> {
            bottomSheetExpanded = true
            // The null-safe chain skips the change when no binding is available.
            getBindingOrNull()?.vVideoBackground?.background?.alpha = 0
          }
          BottomSheetBehavior.STATE_COLLAPSED -> {
            bottomSheetExpanded = false
            // Collapsing always returns the latest list to the top.
            getBindingOrNull()?.videoRecyclerView?.scrollToPosition(0)
          }
        }
      }

      // Fades the background out as the sheet is dragged up.
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Alpha runs from 255 when collapsed (slideOffset 0) to 0 when fully expanded (slideOffset
        // 1). For example, 0.5 gives (0.5 × 255).toInt() = 127.
        getBindingOrNull()?.vVideoBackground?.background?.alpha =
          ((1f - slideOffset) * 255).toInt()
      }
    })
  }

  private fun setupFeaturedList() {
    with(binding.layoutVideoFeature) {
      // Horizontal, non-reversed layout for the carousel.
      videoFeaturedList.layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      featuredAdapter = VideoFeaturedAdapter(emptyList(), context)
      (videoFeaturedList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      // With no item animator, updateItems replaces items with no change animations at all.
      videoFeaturedList.itemAnimator = null
      videoFeaturedList.adapter = featuredAdapter
      videoFeaturedList.addItemDecoration(ItemDecorationFactory.Builder().build())
      // The snap helper stops a fling on one item at a time, so the carousel pages item by item.
      PagerSnapHelper().attachToRecyclerView(videoFeaturedList)
    }
  }

  private fun setupLatestList() {
    with(binding) {
      mVideoLayoutManager =
        object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
          // Turning off predictive animations keeps item updates from using pre-layout animation
          // passes.
          override fun supportsPredictiveItemAnimations(): Boolean {
            return false
          }

          // The list only scrolls while the bottom sheet is expanded.
          override fun canScrollVertically(): Boolean {
            return bottomSheetExpanded
          }
        }

      videoRecyclerView.layoutManager = mVideoLayoutManager
      videoLatestAdapter = VideoLatestAdapter(emptyList(), context)
      videoRecyclerView.adapter = videoLatestAdapter

      // Each load-more request is posted through delayUI and then sent to the view model as a
      // loadMore event. It can only trigger again after resetState, which is called on new latest
      // videos or on resetPaging.
      endlessScrollListener = object : EndlessScrollListener(mVideoLayoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
          delayUI(Consumer {
            loadMoreSubject.onNext(Unit)
          })
        }
      }
      videoRecyclerView.addOnScrollListener(endlessScrollListener)
      videoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          // Pull-to-refresh is enabled only while the list sits exactly at offset 0, so a downward
          // drag mid-list scrolls the list instead of refreshing.
          binding.videoSwipeRefresh.isEnabled = (binding.videoRecyclerView.computeVerticalScrollOffset() == 0)
        }
      })

      // Nested scrolling lets the list's scroll gestures reach nested-scrolling parents such as
      // the bottom sheet behavior, which drags the sheet with them.
      ViewCompat.setNestedScrollingEnabled(videoRecyclerView, true)
    }
  }
}
