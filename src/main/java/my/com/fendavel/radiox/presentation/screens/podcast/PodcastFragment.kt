/*
 * Drives the podcast screen: a horizontally snapping featured list sits above a bottom sheet. The
 * sheet's vertical list holds the latest episodes and many other sections, with swipe-to-refresh
 * and header buttons around it. Data flows from the view model's outputs, which are subscribed in
 * bindViewData and pushed into the adapters and views. User actions flow back as the observables
 * built in setViewModelViewEvent, most of them filtered out of the adapters' shared event
 * subjects. onViewInit must create the adapters, the scroll listener and the sheet behavior first,
 * because both binding methods use those lateinit fields. onPause hands the sheet state and the
 * horizontal scroll offsets to the view model through two subjects.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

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
import app.databinding.FragmentPodcastBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastFeaturedAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastFollowingAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastLatestAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener
import scroll.ItemDecorationFactory

class PodcastFragment : BaseFragment<PodcastViewModel, FragmentPodcastBinding>() {
    
    /**
     * Only its eventSubject is read in this class, and it feeds the two following-related view
     * events.
     */
    private lateinit var podcastFollowingAdapter: PodcastFollowingAdapter
    private lateinit var podcastFeaturedAdapter: PodcastFeaturedAdapter
    /**
     * Backs the bottom-sheet list with every section, and most view-model outputs land in its
     * setters. It is internal so other classes in the module can reach it.
     */
    internal lateinit var podcastLatestAdapter: PodcastLatestAdapter
    /**
     * Taken from llPodcastBottomSheet in setupBottomSheet. onPause reads its state, so
     * setupBottomSheet must have run before the fragment pauses, or the lateinit access throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Holds the LoadMoreListener made in setupPodcastLatestAdapter. endlessScrollResetChanges
     * calls resetState on it.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    
    /**
     * Set only from settled callback states: true on STATE_EXPANDED and false on STATE_COLLAPSED.
     * Dragging or settling leaves the last value in place.
     */
    private var sheetExpanded = false
    /**
     * Carries the settled sheet state captured in onPause to the view model via sheetStateChanges.
     */
    private val sheetStateSubject = PublishSubject.create<Int>()
    /**
     * In each pair, first is the trending offset and second the section offset, the same order
     * that setScrollPositions receives in the scrollPositionChanges output.
     */
    private val scrollPositionSubject = PublishSubject.create<Pair<Int, Int>>()
    /**
     * Exposed to the view model as loadMoreEvents. It is internal so other classes in the module
     * can emit on it.
     */
    internal val scrollToTopSubject = PublishSubject.create<Unit>()

    /**
     * Returns the flag as last set by the sheet callback, so a state set in code counts only once
     * the sheet reports it.
     */
    fun isSheetExpanded(): Boolean = sheetExpanded

    /**
     * Runs block after the current scroll pass, so the next page is asked for outside the
     * RecyclerView callback.
     */
    fun scheduleLoadMore(block: () -> Unit) {
        // If the view is gone, the block is dropped rather than kept for later. Otherwise post
        // puts it on the view's message queue.
        bindingOrNull?.recyclerView?.post(block)
    }

    /**
     * Null once the fragment's view is destroyed, so sheet callbacks and posted work that outlive
     * the view skip their work instead of touching the binding.
     */
    private val bindingOrNull: FragmentPodcastBinding?
        get() = if (view != null) binding else null
    
    /**
     * Recomputes the sheet's peek height from the top content, root and sheet views. bindViewData
     * re-runs it on loading and media changes.
     */
    private fun setupBottomSheetLayout() {
        adjustBottomSheetPeekHeight(
            binding.llPodcastTopContent,
            binding.clPodcastRoot,
            binding.llPodcastBottomSheet,
            bottomSheetBehavior
        )
    }
    
    private fun setupBottomSheet() {
        // Looks up the behavior attached to the sheet layout, sizes it, then listens for settled
        // states and slides.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.llPodcastBottomSheet)
        setupBottomSheetLayout()
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only expanded and collapsed are handled. Dragging, settling and any other
                    // state change nothing here.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            sheetExpanded = true
                            bindingOrNull?.errorLayout?.background?.alpha = 0
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            sheetExpanded = false
                            // Collapsing always returns the list to its first row, so the next
                            // expansion starts at the top.
                            bindingOrNull?.recyclerView?.scrollToPosition(0)
                        }
                    }
                }
                
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Fades the error background as the sheet opens: slideOffset 0 gives alpha
                    // 255, 0.5 gives 127 (127.5 truncated), and 1 gives 0.
                    bindingOrNull?.errorLayout?.background?.alpha = ((1 - slideOffset) * 255).toInt()
                }
            })
    }
    
    private fun setupFollowingAdapter() {
        podcastFollowingAdapter = PodcastFollowingAdapter(emptyList(), context)
        // Stable ids must be turned on before any observer registers with the adapter, or
        // RecyclerView throws IllegalStateException.
        podcastFollowingAdapter.setHasStableIds(true)
    }
    
    private fun setupFeaturedAdapter() {
        // requireContext throws if the fragment is detached, unlike the nullable context passed to
        // the other two adapters.
        podcastFeaturedAdapter = PodcastFeaturedAdapter(emptyList(), requireContext())
        (binding.featuredList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.featuredList.itemAnimator = null
        binding.featuredList.adapter = podcastFeaturedAdapter
        binding.featuredList.addItemDecoration(
            ItemDecorationFactory.Builder()
                .build()
        )
        // Makes the horizontal featured list settle on a single item after each fling, like a
        // pager.
        PagerSnapHelper().attachToRecyclerView(binding.featuredList)
    }
    
    private fun setupPodcastLatestAdapter() {
        // The list only scrolls on its own while the bottom sheet is expanded
        val layoutManager = PodcastLatestLayoutManager(this, requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        // Stable ids are enabled here, before the adapter is attached a line later, which
        // RecyclerView requires.
        podcastLatestAdapter = PodcastLatestAdapter(emptyList(), context).apply {
            setHasStableIds(true)
        }
        binding.recyclerView.adapter = podcastLatestAdapter
        
        // Setup endless scroll
        endlessScrollListener = LoadMoreListener(layoutManager, this)
        // Built with the list's own layout manager and this fragment. endlessScrollResetChanges
        // later calls resetState on this same instance.
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        
        // Setup swipe refresh control
        val swipeRefreshListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh works only when the list sits at its very top: an offset of 0
                // enables it, and any other offset, such as 40 pixels, disables it. The check runs
                // only on scroll events, so the first enabled state comes from the layout.
                binding.swipeRefresh.isEnabled = binding.recyclerView.computeVerticalScrollOffset() == 0
            }
        }
        binding.recyclerView.addOnScrollListener(swipeRefreshListener)
        // Lets the list hand nested scrolls to its parent, which the bottom sheet behavior uses to
        // drag together with the list.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, true)
    }
    
    override fun createBinding(inflater: LayoutInflater): FragmentPodcastBinding {
        return FragmentPodcastBinding.inflate(inflater)
    }
    
    override fun bindViewData() {
        super.bindViewData()
        // With no view model or no outputs, nothing below is subscribed. Each subscription joins
        // disposeBag and ends when it is disposed.
        viewModel?.outputs?.apply {
            themeChanges().subscribe {
                podcastLatestAdapter.setTheme(it)
            }.disposedBy(disposeBag)
            
            // Scrolls first, then collapses. The collapsed callback scrolls to 0 again once the
            // sheet settles.
            collapseSheetEvents().subscribe {
                binding.recyclerView.scrollToPosition(0)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }.disposedBy(disposeBag)
            
            latestEpisodesChanges().subscribe {
                podcastLatestAdapter.updateItems(it)
            }.disposedBy(disposeBag)
            
            trendingAdChanges().subscribe {
                podcastLatestAdapter.trendingAd = it
            }.disposedBy(disposeBag)
            
            mrecAdChanges().subscribe {
                podcastLatestAdapter.mrecAd = it
            }.disposedBy(disposeBag)
            
            // This stream and the trending one log errors with the class name and stack trace. The
            // other subscriptions here pass no error handler, so an error on them goes to
            // RxJavaPlugins.onError.
            syokCastSeriesChanges().subscribe({
                podcastLatestAdapter.setSyokCastSeries(it)
            }, { sysError ->
                AndroidLogger.logError(this@PodcastFragment.javaClass.simpleName, sysError.stackTraceToString())
            }).disposedBy(disposeBag)
            
            trendingEpisodesChanges().subscribe({
                podcastLatestAdapter.setTrendingEpisodes(it)
            }, { sysError ->
                AndroidLogger.logError(this@PodcastFragment.javaClass.simpleName, sysError.stackTraceToString())
            }).disposedBy(disposeBag)
            
            // Each loading change re-runs the peek-height sizing and passes the same flag to
            // stopRefreshing. The trending stream below does the same.
            syokLoadingChanges().subscribe {
                podcastLatestAdapter.setSyokLoading(it)
                setupBottomSheetLayout()
                stopRefreshing(binding.swipeRefresh, it)
            }.disposedBy(disposeBag)
            
            trendingLoadingChanges().subscribe {
                podcastLatestAdapter.setTrendingLoading(it)
                setupBottomSheetLayout()
                stopRefreshing(binding.swipeRefresh, it)
            }.disposedBy(disposeBag)
            
            progressVisibilityChanges().subscribe {
                UiHelper.setVisibilityState(binding.progressBar, it)
            }.disposedBy(disposeBag)
            
            categoriesChanges().subscribe {
                podcastLatestAdapter.setCategories(it)
            }.disposedBy(disposeBag)
            
            // Unlike the syok and trending loading streams, this one does not resize the sheet.
            categoriesLoadingChanges().subscribe {
                podcastLatestAdapter.setCategoriesLoading(it)
                stopRefreshing(binding.swipeRefresh, it)
            }.disposedBy(disposeBag)
            
            downloadedLoadingChanges().subscribe {
                podcastLatestAdapter.setDownloadedLoading(it)
            }.disposedBy(disposeBag)
            
            downloadedChanges().subscribe {
                podcastLatestAdapter.setDownloaded(it)
            }.disposedBy(disposeBag)
            
            highlightChanges().subscribe {
                podcastFeaturedAdapter.updateItems(it)
            }.disposedBy(disposeBag)
            
            refreshingChanges().subscribe {
                stopRefreshing(binding.swipeRefresh, it)
            }.disposedBy(disposeBag)
            
            continueListenChanges().subscribe {
                podcastLatestAdapter.setContinueListen(it)
            }.disposedBy(disposeBag)
            
            continueListenLoadingChanges().subscribe {
                podcastLatestAdapter.setContinueListenLoading(it)
            }.disposedBy(disposeBag)
            
            myLibraryChanges().subscribe {
                podcastLatestAdapter.setMyLibrary(it)
            }.disposedBy(disposeBag)
            
            libraryLoadingChanges().subscribe {
                podcastLatestAdapter.setLibraryLoading(it)
            }.disposedBy(disposeBag)
            
            endlessScrollResetChanges().subscribe {
                endlessScrollListener.resetState()
            }.disposedBy(disposeBag)
            
            sheetStateChanges().subscribe {
                // Applies a sheet state chosen by the view model. For expanded, the alpha is
                // zeroed at once instead of waiting for the callback, which zeroes it again when
                // the sheet settles.
                bottomSheetBehavior.state = it
                if (it == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.errorLayout?.background?.alpha = 0
                }
            }.disposedBy(disposeBag)
            
            scrollPositionChanges().subscribe {
                // first goes to the trending offset and second to the section offset, matching the
                // pair onPause builds.
                podcastLatestAdapter.setScrollPositions(it.first, it.second)
            }.disposedBy(disposeBag)
            
            syokErrorChanges().subscribe {
                podcastLatestAdapter.setSyokError(it)
            }.disposedBy(disposeBag)
            
            trendingErrorChanges().subscribe {
                podcastLatestAdapter.setTrendingError(it)
            }.disposedBy(disposeBag)
            
            categoryRetryChanges().subscribe {
                podcastLatestAdapter.setCategoryError(it)
            }.disposedBy(disposeBag)
            
            continueListenRetryChanges().subscribe {
                podcastLatestAdapter.setContinueListenError(it)
            }.disposedBy(disposeBag)
            
            playableMediaPairChanges().subscribe {
                // Only the peek height reacts here; the media pair itself is not read.
                setupBottomSheetLayout()
            }.disposedBy(disposeBag)
            
            sectionScrollChanges().subscribe {
                // Passes the pair's first and second values, in that order, to the adapter's
                // notify method. The trending stream below does the same.
                podcastLatestAdapter.notifyLatestEpisodeChanged(it.first, it.second)
            }.disposedBy(disposeBag)
            
            trendingScrollChanges().subscribe {
                podcastLatestAdapter.notifyTrendingEpisodeChanged(it.first, it.second)
            }.disposedBy(disposeBag)
            
            refreshDownloadedChanges().subscribe {
                podcastLatestAdapter.notifyDownloadedChanged()
            }.disposedBy(disposeBag)
            
            syokEnabledChanges().subscribe {
                // The enabled flag is negated: true shows the section and false hides it. The four
                // streams below follow the same pattern.
                podcastLatestAdapter.setSyokHidden(!it)
                // A shown or hidden section adds or removes a header row.
                podcastLatestAdapter.notifyDataSetChanged()
            }.disposedBy(disposeBag)
            
            trendingEnabledChanges().subscribe {
                podcastLatestAdapter.setTrendingHidden(!it)
                // A shown or hidden section adds or removes a header row.
                podcastLatestAdapter.notifyDataSetChanged()
            }.disposedBy(disposeBag)
            
            continueListenEnabledChanges().subscribe {
                podcastLatestAdapter.setContinueListenHidden(!it)
                // A shown or hidden section adds or removes a header row.
                podcastLatestAdapter.notifyDataSetChanged()
            }.disposedBy(disposeBag)
            
            libraryEnabledChanges().subscribe {
                podcastLatestAdapter.setLibraryHidden(!it)
                // A shown or hidden section adds or removes a header row.
                podcastLatestAdapter.notifyDataSetChanged()
            }.disposedBy(disposeBag)
            
            downloadedEnabledChanges().subscribe {
                podcastLatestAdapter.setDownloadedHidden(!it)
                // A shown or hidden section adds or removes a header row.
                podcastLatestAdapter.notifyDataSetChanged()
            }.disposedBy(disposeBag)
            
            notificationBadgeChanges().subscribe {
                UiHelper.setVisibilityState(binding.layoutHeader.headerNotificationBadge, it)
            }.disposedBy(disposeBag)
            
            prayerTimesVisibilityChanges().subscribe {
                UiHelper.setVisibilityState(binding.layoutHeader.ivHeaderMainPrayerTimes, it)
            }.disposedBy(disposeBag)
            
            homeEventChanges().subscribe {
                // first controls visibility, and second is the image handed to the Glide loader
                // for the same view.
                UiHelper.setVisibilityState(binding.layoutHeader.ivHomeEvent, it.first)
                GlideImageLoaderProvider.getInstance().displayImage(it.second, binding.layoutHeader.ivHomeEvent)
            }.disposedBy(disposeBag)
        }
    }
    
    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // Each method builds its stream from the current adapters and binding. Calling one needs
        // onViewInit done and the view alive.
        val viewEvent = object : PodcastViewModel.PodcastViewEvents {
            override fun pressMyDownloadedFolder(): Observable<DownloadedFolder> {
                return podcastLatestAdapter.downloadedFolderClicks
                    .filter { PressMyDownloadedFolderFilter(it) }
                    .map { PressMyDownloadedFolderMapper(it) }
            }
            
            override fun pressLatestEpisodeItem(): Observable<Pair<List<AudioClipModel>, Int>> {
                // Several view events share podcastLatestAdapter.eventSubject. Each filter picks
                // its own kind out of that stream, and the mapper turns it into the payload.
                // Unlike the others, this mapper is built with the fragment.
                return podcastLatestAdapter.eventSubject
                    .filter { PressLatestEpisodeItemFilter(it) }
                    .map { PressLatestEpisodeItemMapper(this@PodcastFragment)(it) }
            }
            
            override fun pressMyLibraryPodcast(): Observable<PodcastModel> {
                return podcastLatestAdapter.libraryPodcastClicks
                    .filter { MyLibraryPodcastEventFilter(it) }
                    .map { MyLibraryPodcastDataMapper(it) }
            }
            
            override fun pressMyDownloadedSeeAllButton(): Observable<Unit> {
                return podcastLatestAdapter.eventSubject
                    .filter { PressMyDownloadedSeeAllButtonFilter(it) }
                    .map { PressMyDownloadedSeeAllButtonHandler(it) }
            }
            
            override fun pressContinueListenPodcast(): Observable<AudioClipModel> {
                return podcastLatestAdapter.eventSubject
                    .filter { PressContinueListenPodcastFilter(it) }
                    .map { PressContinueListenPodcastMapper(it) }
            }
            
            override fun pressMyLibrarySeeAllButton(): Observable<Unit> {
                return podcastLatestAdapter.eventSubject
                    .filter { MyLibrarySeeAllEventFilter(it) }
                    .map { MyLibrarySeeAllConsumer(it) }
            }
            
            override fun pressCategoryPodcast(): Observable<PodcastCategoryModel> {
                return podcastLatestAdapter.categoryClicks
                    .filter { PressCategoryPodcastFilter(it) }
                    .map { PressCategoryPodcastMapper(it) }
            }
            
            override fun pressMyDownloadedEpisode(): Observable<AudioClipModel> {
                return podcastLatestAdapter.episodeClicks
                    .filter { PressMyDownloadedEpisodeFilter(it) }
                    .map { PressMyDownloadedEpisodeMapper(it) }
            }
            
            override fun pressMyLibraryFolder(): Observable<MyLibraryFolder> {
                return podcastLatestAdapter.libraryFolderClicks
                    .filter { MyLibraryFolderEventFilter(it) }
                    .map { MyLibraryFolderDataMapper(it) }
            }
            
            override fun pressHighlightPodcast(): Observable<PodcastHighlight> {
                return podcastFeaturedAdapter.eventSubject
                    .filter { PressHighlightPodcastFilter(it) }
                    .map { PressHighlightPodcastMapper(it) }
            }
            
            override fun pressFollowingAddButton(): Observable<Unit> {
                return podcastFollowingAdapter.eventSubject
                    .filter { PressFollowingAddButtonFilter(it) }
                    .map { PressFollowingAddButtonHandler(it) }
            }
            
            override fun pressSeeAllPodcastSections(): Observable<Unit> {
                return podcastLatestAdapter.eventSubject
                    .filter { SeeAllPodcastSectionsEventFilter(it) }
                    .map { SeeAllPodcastSectionsConsumer(it) }
            }
            
            override fun pressFollowingPodcastItem(): Observable<PodcastModel> {
                return podcastFollowingAdapter.eventSubject
                    .filter { PressFollowingPodcastItemFilter(it) }
                    .map { PressFollowingPodcastItemMapper(it) }
            }
            
            override fun pressPodcastSection(): Observable<PodcastModel> {
                return podcastLatestAdapter.podcastClicks
                    .filter { PodcastSectionEventFilter(it) }
                    .map { PodcastSectionDataMapper(it) }
            }
            
            override fun pressTrendingNowPodcast(): Observable<AudioClipModel> {
                return podcastLatestAdapter.eventSubject
                    .filter { TrendingNowPodcastEventFilter(it) }
                    .map { TrendingNowPodcastDataMapper(it) }
            }
            
            override fun scrollPositionChanges(): Observable<Pair<Int, Int>> {
                // Returns the subject itself, so pairs emitted in onPause reach whoever
                // subscribed.
                return scrollPositionSubject
            }
            
            override fun playableMediaClicks(): Observable<PlayableMedia> {
                return observeCurrentMedia()
            }
            
            override fun notificationsButtonClicks(): Observable<Unit> {
                return ViewClicks.clicks(binding.layoutHeader.ivNotificationsButton)
            }
            
            override fun sheetStateChanges(): PublishSubject<Int> {
                // The return type is PublishSubject rather than Observable, so the receiver can
                // also emit on it.
                return sheetStateSubject
            }
            
            override fun reloadClicks(): Observable<Unit> {
                return getRefreshSubject()
            }
            
            override fun bottomSheetStateChanges(): Observable<Int> {
                // This input is fed by observePlaylistIndex, not by the sheet callback in this
                // class.
                return observePlaylistIndex()
            }
            
            override fun viewAppears(): Observable<Unit> {
                return observeAppears()
            }
            
            override fun homeSearchClicks(): Observable<Unit> {
                return ViewClicks.clicks(binding.layoutHeader.ivHomeSearchIcon)
            }
            
            override fun prayerTimesClicks(): Observable<Unit> {
                return ViewClicks.clicks(binding.layoutHeader.ivHeaderMainPrayerTimes)
            }
            
            override fun retryClicks(): Observable<Unit> {
                // Either the syok or the trending retry control triggers the same retry input.
                return Observable.merge(podcastLatestAdapter.syokRetryObservable, podcastLatestAdapter.trendingRetryObservable)
            }
            
            override fun mediaWithTitleClicks(): Observable<Pair<PlayableMedia, String>> {
                return observeMediaWithState()
            }
            
            override fun homeEventClicks(): Observable<Unit> {
                return ViewClicks.clicks(binding.layoutHeader.ivHomeEvent)
            }
            
            override fun loadMoreEvents(): Observable<Unit> {
                // The load-more input is whatever reaches scrollToTopSubject.
                return scrollToTopSubject
            }
            
            override fun continueListenRetryClicks(): Observable<Unit> {
                return podcastLatestAdapter.continueListenRetryObservable
            }
            
            override fun categoryRetryClicks(): Observable<Unit> {
                return podcastLatestAdapter.categoryRetryObservable
            }
        }
        // The returned disposable joins disposeBag. With no view model, nothing is bound.
        viewModel?.bindViewEvents(viewEvent)?.disposedBy(disposeBag)
    }
    
    override fun onViewInit() {
        super.onViewInit()
        // Order matters: the latest adapter setup creates endlessScrollListener, and
        // setupBottomSheet creates bottomSheetBehavior. Both must exist before the binding methods
        // and onPause use these lateinit fields.
        setupFollowingAdapter()
        setupFeaturedAdapter()
        setupPodcastLatestAdapter()
        setupBottomSheet()
        setupSwipeRefresh(binding.swipeRefresh)
    }
    
    override fun onPause() {
        super.onPause()
        // Only settled states are forwarded. A pause while dragging or settling sends nothing on
        // sheetStateSubject.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetStateSubject.onNext(bottomSheetBehavior.state)
        }
        // Captures the horizontal offsets of the trending and section rows, in that order.
        val scrollPosition = Pair(podcastLatestAdapter.trendingScrollX, podcastLatestAdapter.sectionScrollX)
        scrollPositionSubject.onNext(scrollPosition)
    }
}
