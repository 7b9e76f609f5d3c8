/*
 * Shows a two-column grid of podcast shows for one category and connects it to its view model in
 * both directions. onViewInit builds the grid, adapter and scroll listener. bindViewData
 * subscribes to the view model's state streams and switches the progress, list, retry, error and
 * empty views. setViewModelViewEvent gives the view model observables for item clicks, screen
 * appearances, load-more requests and toolbar buttons. adapter and endlessScrollListener are
 * lateinit, so onViewInit must run before any state emission or event binding reaches them.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.PodcastCategoryShowBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastCategoryShowAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener
import app.adapters.UiHelper

class PodcastCategoryShowFragment : BaseFragment<PodcastCategoryShowViewModel, PodcastCategoryShowBinding>() {

    /**
     * Carries load-more requests from the scroll listener into loadMoreEvents. Being a
     * PublishSubject, it drops any Unit emitted before the view model subscribes.
     */
    private val eventSubject = PublishSubject.create<Unit>()

    private lateinit var adapter: PodcastCategoryShowAdapter

    private lateinit var endlessScrollListener: EndlessScrollListener

    override fun createBinding(inflater: LayoutInflater): PodcastCategoryShowBinding {
        return PodcastCategoryShowBinding.inflate(inflater)
    }

    override fun bindViewData() {
        super.bindViewData()

        viewModel?.state?.run {

            // While the list has no items, the full-screen progress bar shows. Once items exist,
            // the adapter's own loading indicator is used instead, so the loaded rows stay
            // visible. A true value also shows the recycler and hides the error and empty views.
            isLoading.subscribe { isLoading ->

                if (isLoading) {
                    updateViewStates(true, false, false)
                }

                if (adapter.itemCount == 0) {
                    setProgressVisibility(isLoading)
                } else {
                    adapter.setLoading(isLoading)
                }
            }.addTo(disposeBag)

            // A false value only hides progress and the adapter's indicator. The list, retry and
            // error views keep their current visibility.
            errorState.subscribe { hasError ->
                setProgressVisibility(false)

                if (hasError) {
                    updateViewStates(true, true, false)
                }

                adapter.setLoading(false)
            }.addTo(disposeBag)

            // Every delivered list goes to the adapter and shows the list. The scroll listener is
            // then reset after each delivery.
            showsState.subscribe({
                setProgressVisibility(false)

                adapter.updateItems(it)
                updateViewStates(true, false, false)

                endlessScrollListener.resetState()
            }, {

            }).addTo(disposeBag)

            // A false value hides only the empty view. Recycler and retry visibility are left to
            // the other streams.
            emptyState.subscribe {
                setProgressVisibility(false)

                if (it) {
                    updateViewStates(false, false, true)
                } else {
                    UiHelper.setVisibilityState(requireBinding().emptyView, it)
                }
            }.addTo(disposeBag)

            categoryName.subscribe({
                requireBinding().includePodcastShow.tvNavbarTitle.text = it
            }, {

            }).addTo(disposeBag)

            notificationsState.subscribe {
                UiHelper.setVisibilityState(requireBinding().includePodcastShow.notificationBadge, it)
            }.addTo(disposeBag)

            prayerTimesVisibility.subscribe {
                UiHelper.setVisibilityState(requireBinding().includePodcastShow.ivPrayerTimesIcon, it)
            }.addTo(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        viewModel?.bindEvents(object : PodcastCategoryShowViewModel.ViewEvents {

            // Keeps only adapter events tagged "LIST_ITEM_CLICK" and passes their show payload on.
            override fun pressListItem(): Observable<PodcastCategoryShow> {
                return adapter.getViewEvents()
                    .filter { event -> event.event == "LIST_ITEM_CLICK" }
                    .map { event -> event.data }
            }

            // Refresh requests are tied to observeAppears() from the base class, not to a button.
            override fun refreshEvents(): Observable<Unit> = observeAppears()

            override fun loadMoreEvents(): Observable<Unit> = eventSubject

            override fun searchIconClicks(): Observable<Unit> =
                requireBinding().includePodcastShow.ivSearchIcon.clicks()

            override fun prayerIconClicks(): Observable<Unit> =
                requireBinding().includePodcastShow.ivPrayerTimesIcon.clicks()

            override fun backClicks(): Observable<Unit> =
                requireBinding().includePodcastShow.ivIncludedNavbarBack.clicks()

            override fun notificationsClicks(): Observable<Unit> =
                requireBinding().includePodcastShow.ivNotificationsButton.clicks()

            override fun retryClicks(): Observable<Unit> =
                requireBinding().layoutRetry.ivRetryButton.clicks()

        })?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        // The same GridLayoutManager is given to both the recycler and the scroll listener. This
        // way the listener reads positions from the manager that actually lays out the list.
        GridLayoutManager(context, 2).run {
            requireBinding().recyclerView.layoutManager = this
            adapter = PodcastCategoryShowAdapter(items = mutableListOf(), context = requireContext())
            requireBinding().recyclerView.adapter = adapter
            endlessScrollListener = LoadMoreScrollListener(this, this@PodcastCategoryShowFragment)
            requireBinding().recyclerView.addOnScrollListener(endlessScrollListener)
        }
    }

    // Asks for the next page after a short delay once the list nears its end.
    private class LoadMoreScrollListener(
        manager: GridLayoutManager,
        private val fragment: PodcastCategoryShowFragment
    ) : EndlessScrollListener(manager) {

        /**
         * page and totalItemsCount are ignored, so the view model decides which page comes next.
         * Posting on the view delays the emission by LOAD_MORE_DELAY_MS, which is 300 ms, and runs
         * it on the view's thread.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            view.postDelayed({ fragment.eventSubject.onNext(Unit) }, LOAD_MORE_DELAY_MS)
        }
    }

    private fun setProgressVisibility(isVisible: Boolean) {
        UiHelper.setVisibilityState(requireBinding().progressBar, isVisible)
    }

    /**
     * The error flag drives both the retry container and the error view. For example, (true, true,
     * false) shows the list, retry and error views and hides the empty view.
     */
    private fun updateViewStates(isRecycler: Boolean,
                                 isError: Boolean,
                                 isEmpty: Boolean
    ) {
        UiHelper.setVisibilityState(requireBinding().recyclerView, isRecycler)

        UiHelper.setVisibilityState(requireBinding().layoutRetry.retryContainer, isError)

        UiHelper.setVisibilityState(requireBinding().errorView, isError)

        UiHelper.setVisibilityState(requireBinding().emptyView, isEmpty)
    }

    companion object {
        private const val LOAD_MORE_DELAY_MS = 300L
    }
}
