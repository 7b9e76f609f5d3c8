/*
 * Shows a contest feed list with header icons, banner cards and a sticker card, sending user
 * actions to a ContestViewModel and drawing what it outputs. onViewInit builds the RecyclerView,
 * its adapter and an endless-scroll listener. onStartSetup gives the view model an inputs object
 * whose streams come from adapter events, the scroll subject and view clicks. onActiveSetup
 * subscribes to the view model outputs and switches between the list, retry/error and empty views
 * through setStateVisibility. The adapter and scroll listener are lateinit and set only in
 * setupRecyclerView, so reading them before onViewInit runs throws
 * UninitializedPropertyAccessException; every subscription goes into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.contest

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ContentBindingBase
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.contest.ContestListAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener

class ContestFragment : BaseFragment<ContestViewModel, ContentBindingBase>() {
    /**
     * Carries load-more requests from the scroll listener to the view model's onLoadMore input; a
     * PublishSubject passes on only events emitted after something subscribes, so requests made
     * before bindViewEvents runs are dropped.
     */
    private val viewEventSubject = PublishSubject.create<Unit>()
    private lateinit var contestListAdapter: ContestListAdapter
    /**
     * Kept as a field so the feed and login outputs can reset its paging state.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener

    override fun createBinding(inflater: LayoutInflater): ContentBindingBase = ContentBindingBase.inflate(inflater)

    override fun onViewInit() {
        super.onViewInit()
        setupRecyclerView()

        // The empty message text is set once here; setStateVisibility only shows or hides it
        // later.
        binding.layoutEmpty.tvEmptyMessage.text = getString(R.string.empty_feed_title)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContest.layoutManager = layoutManager
        contestListAdapter = ContestListAdapter()
        binding.rvContest.adapter = contestListAdapter
        (binding.rvContest.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Asks for the next page once the list is scrolled near its end
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page request goes out through delayUI instead of being emitted straight
                // from inside the scroll callback.
                delayUI(Consumer<Long> { viewEventSubject.onNext(Unit) })
            }
        }
        binding.rvContest.addOnScrollListener(endlessScrollListener)
    }

    override fun onStartSetup() {
        super.onStartSetup()
        val inputs = object : ContestViewModel.ContestInputs {
            // Refresh is driven by observeAppears from the base fragment, not by a pull gesture.
            override fun onRefresh(): Observable<Unit> = observeAppears()
            // Fires once per load-more request from the endless scroll listener.
            override fun onLoadMore(): Observable<Unit> = viewEventSubject
            // Adapter events are split by their event string: "CLICK" keeps the FeedModel carried
            // as data, while "CLICK_PRAYER" below drops it, so each input filters its own chain on
            // getViewEvents.
            override fun onFeedSelected(): Observable<FeedModel> {
                return contestListAdapter.getViewEvents()
                        .filter { it.event == "CLICK" }
                        .map { it.data }
            }

            override fun onPrayerTimesClicked(): Observable<Unit> {
                val prayerClicks = contestListAdapter.getViewEvents()
                        .filter { it.event == "CLICK_PRAYER" }
                        .map { Unit }
                // Prayer times open from a prayer click inside a list item or from the header
                // prayer-times icon.
                return Observable.merge(prayerClicks, binding.iclMainHeader.ivHeaderMainPrayerTimes.clicks())
            }

            override fun onRetryClicked(): Observable<Unit> = binding.layoutRetry.ivRetryButton.clicks()
            override fun onLuckyDrawClicked(): Observable<Unit> = binding.cvLuckyDraw.clicks()
            override fun onPlayTabBannerClicked(): Observable<Unit> = binding.cvGameBanner.clicks()
            override fun onStickerClicked(): Observable<Unit> = binding.cvCta.clicks()
            override fun pressSearchIcon(): Observable<Unit> = binding.iclMainHeader.ivHomeSearchIcon.clicks()
            override fun onGameClicked(): Observable<Unit> = binding.iclMainHeader.ivHomeEvent.clicks()
            override fun onNotificationsClicked(): Observable<Unit> = binding.iclMainHeader.ivNotificationsButton.clicks()
            override fun onMediaPlayed(): Observable<PlayableMedia> = observeCurrentMedia()
            // Back presses are mapped to Unit because the view model needs only the signal.
            override fun onBackClicked(): Observable<Unit> = observeBackPressed().map { Unit }
        }
        // viewModel is nullable; when it is null no inputs are bound, otherwise the returned
        // disposable is held by disposeBag.
        viewModel?.bindViewEvents(inputs)?.disposedBy(disposeBag)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()
        viewModel?.let { vm ->
            vm.outputs.retrySignal
                .subscribe({
                    // A retry signal scrolls the list back to its first item.
                    binding.rvContest.smoothScrollToPosition(0)
                }, {})
                .disposedBy(disposeBag)
            vm.outputs.feeds
                .subscribe({
                    // Each emission replaces the whole adapter list, and resetState returns the
                    // scroll listener to its starting paging state so it can ask for pages again.
                    // The list is then shown with error and empty views hidden.
                    contestListAdapter.submitList(it)
                    endlessScrollListener.resetState()
                    setStateVisibility(true, false, false)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.refreshSignal
                .subscribe({
                    // The list and the empty message are shown together here, with the error views
                    // hidden.
                    setStateVisibility(true, false, true)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.isLoading
                .subscribe({ isLoading ->
                    if (isLoading) {
                        // While loading, the list is shown and the error and empty views are
                        // hidden.
                        setStateVisibility(true, false, false)
                        // The full-screen loading view appears only when the adapter holds no
                        // items, so loading a further page keeps the current list without an
                        // overlay.
                        if (contestListAdapter.currentList.isEmpty()) {
                            UiHelper.setVisibilityState(binding.loadingView, isLoading)
                        }
                    } else {
                        // When loading ends, the loading view is hidden whatever the list holds.
                        UiHelper.setVisibilityState(binding.loadingView, isLoading)
                    }
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.loginState
                .subscribe({ consent ->
                    if (consent) {
                        // A true value hides the list and shows the retry and error views; a false
                        // value leaves the visible state as it is.
                        setStateVisibility(false, true, false)
                    }

                    // Paging is reset for both true and false values.
                    endlessScrollListener.resetState()
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.alreadyLoggedIn
                .subscribe({ shouldDisplay ->
                    UiHelper.setVisibilityState(binding.iclMainHeader.headerNotificationBadge, shouldDisplay, true)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.tncAccepted
                .subscribe({ shouldDisplay ->
                    UiHelper.setVisibilityState(binding.iclMainHeader.ivHeaderMainPrayerTimes, shouldDisplay)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.stickerConfig
                .subscribe({ config ->
                    binding.cvCta.visibility = View.VISIBLE
                    // The sticker card is made visible once a config arrives; nothing in this
                    // class hides it again.
                    ImageLoaderProvider.getInstance().displayImage(config.imageUrl, binding.ivCtaImage)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.playTabBannerUpdates
                .subscribe({ updates ->
                    UiHelper.setVisibilityState(binding.cvLuckyDraw, updates.isEnable)
                    // The lucky-draw card follows updates.isEnable, but its image is loaded even
                    // when the card is hidden.
                    ImageLoaderProvider.getInstance().displayImage(updates.imageUrl, binding.ivLuckyDraw)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.playTabBanner
                .subscribe({ banner ->
                    UiHelper.setVisibilityState(binding.cvGameBanner, banner.isEnable)
                    ImageLoaderProvider.getInstance().displayImage(banner.imageUrl, binding.ivGameBannerImage)
                }, {})
                .disposedBy(disposeBag)

            vm.outputs.shareState
                .subscribe { shareState ->
                    UiHelper.setVisibilityState(binding.iclMainHeader.ivHomeEvent, shareState.first)
                    // shareState is a pair: first sets whether the header event icon is visible,
                    // and second is the image loaded into that same icon.
                    GlideImageLoaderProvider.getInstance().displayImage(shareState.second, binding.iclMainHeader.ivHomeEvent)
                }
                .disposedBy(disposeBag)
        }
    }

    /**
     * The flags map to views: contentState to the list, errorState to both the retry container and
     * the error view, and emptyState to the empty message. For example, (false, true, false) hides
     * the list and shows only the retry and error views.
     */
    private fun setStateVisibility(contentState: Boolean, errorState: Boolean, emptyState: Boolean) {
        UiHelper.setVisibilityState(binding.rvContest, contentState)
        UiHelper.setVisibilityState(binding.layoutRetry.retryContainer, errorState)
        UiHelper.setVisibilityState(binding.errorView, errorState)
        UiHelper.setVisibilityState(binding.layoutEmpty.tvEmptyMessage, emptyState)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().let {
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Clearing both flags brings back a normal, non-overlaid status bar when this screen
            // resumes.
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // This assignment overwrites the one above, so the final value is only
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status-bar icons.
            it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
