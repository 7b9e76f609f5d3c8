/*
 * Shows a paged list of podcasts and passes user input to its view model as Rx streams. onViewInit
 * builds the recycler, adapter and endless-scroll listener. bindViewData subscribes to the view
 * model's state streams to switch between the list, retry and empty layouts. setViewModelViewEvent
 * gives the view model an actions object built from adapter events, navbar clicks and load-more
 * signals. The adapter and scroll listener are lateinit, so both binding methods depend on
 * onViewInit having run first, and every subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.android.shared.commons.views.ViewClicks
import app.databinding.ListItemBinding3
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastListAdapter
import my.com.fendavel.radiox.presentation.commons.view.LinearLayoutManagerWrapper
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener
import app.adapters.UiHelper

class PodcastListFragment :
    BaseFragment<PodcastListViewModel, ListItemBinding3>() {

    /**
     * Emits one Unit for each load-more request from the scroll listener, and the view model reads
     * it through getLoadMoreEvents.
     */
    private val loadMoreSubject : PublishSubject<Unit> = PublishSubject.create()

    private lateinit var adapter : PodcastListAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener

    override fun createBinding(inflater: LayoutInflater): ListItemBinding3 {
        return ListItemBinding3.inflate(inflater)
    }

    /**
     * Sets the list, retry and empty layouts together; every caller here passes at most one true
     * flag, so at most one of them is shown.
     */
    private fun setViewStates(isContent: Boolean, isError: Boolean, isEmpty: Boolean) {
        UiHelper.setVisibilityState(binding.recyclerList, isContent)
        UiHelper.setVisibilityState(binding.layoutRetry.retryContainer, isError)
        UiHelper.setVisibilityState(binding.rightLayout, isEmpty)
    }

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.state?.also { state ->
            state.loadingState.subscribe {
                // A true loading flag forces the list view visible so the adapter can show its
                // loading state; false leaves the current layout as it is.
                if (it) setViewStates(true, false, false)
                adapter.setLoading(it)
            }.addTo(disposeBag)

            state.isErrorStream.subscribe { isError ->
                if (isError) setViewStates(false, true, false)
                // The scroll listener is reset on every error emission, whether the flag is true
                // or false.
                endlessScrollListener.resetState()
            }.addTo(disposeBag)

            state.podcastListStream.subscribe { podcastModels ->
                adapter.updateItems(podcastModels)
                setViewStates(true, false, false)
                // Each new list makes the list view visible and resets the scroll listener against
                // the updated item count.
                endlessScrollListener.resetState()
            }.addTo(disposeBag)

            state.isEmptyStream.subscribe {
                // False hides only the empty layout and leaves the list and retry visibility
                // untouched.
                if (it) setViewStates(false, false, true)
                else UiHelper.setVisibilityState(binding.rightLayout, it)
            }.addTo(disposeBag)


            // Each emission only triggers a full adapter redraw, and its value is unused; the
            // empty error handler keeps an error from reaching RxJava's default handler.
            state.podcastStream.subscribe({
                adapter.notifyDataSetChanged()
            }, { })
                .addTo(disposeBag)

            state.titleStream.subscribe({ binding.subtitleText.text = it },
                { })
                .addTo(disposeBag)

            state.hasNewNotificationsStream.subscribe { hasUnread ->
                UiHelper.setVisibilityState(binding.layoutNavbar.notificationBadge, hasUnread)
            }.addTo(disposeBag)

            state.showPrayerTimesStream.subscribe { visible ->
                UiHelper.setVisibilityState(binding.layoutNavbar.ivPrayerTimesIcon, visible)
            }.addTo(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val viewEvent : PodcastListViewModel.PodcastListActions = object : PodcastListViewModel.PodcastListActions {
            // Both item streams filter the same adapter event stream by event name:
            // "LIST_ITEM_CLICK" for row taps and "FOLLOW_CHECK_CHANGE" for the follow toggle.
            override fun pressListItem(): Observable<PodcastModel> =
                adapter.getViewEvents().filter {
                    it.event == "LIST_ITEM_CLICK"
                }.map { it.data }
            override fun pressListItemFollowButton(): Observable<PodcastModel> =
                adapter.getViewEvents().filter {
                    it.event == "FOLLOW_CHECK_CHANGE"
                }.map { it.data }

            override fun getBackPresses() : Observable<Long> = observeBackPressed()

            override fun getAppears() : Observable<Unit> = observeAppears()
            override fun getLoadMoreEvents() : Observable<Unit> = loadMoreSubject

            override fun getBackClicks(): Observable<Unit> = ViewClicks.clicks(binding.layoutNavbar.ivIncludedNavbarBack)

            override fun getSearchClicks(): Observable<Unit> = ViewClicks.clicks(binding.layoutNavbar.ivSearchIcon)

            override fun getPrayerTimesClicks(): Observable<Unit> = ViewClicks.clicks(binding.layoutNavbar.ivPrayerTimesIcon)

            override fun getNotificationsClicks(): Observable<Unit> = ViewClicks.clicks(binding.layoutNavbar.ivNotificationsButton)

            override fun getRetryClicks(): Observable<Unit> = ViewClicks.clicks(binding.layoutRetry.ivRetryButton)
        }
        // If the view model is null, no events are wired; otherwise the subscription returned by
        // processEvent is disposed with disposeBag.
        viewModel?.processEvent(viewEvent)?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        binding.titleText?.text = getString(R.string.podcast)
        val manager =LinearLayoutManagerWrapper(context)
        binding.recyclerList.layoutManager = manager
        // The adapter starts empty and is filled later from podcastListStream.
        adapter = PodcastListAdapter(emptyList(), context)
        binding.recyclerList.adapter = adapter
        endlessScrollListener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The signal is posted on the view after 300 ms rather than emitted inside the
                // scroll callback.
                view.postDelayed({ loadMoreSubject.onNext(Unit) }, LOAD_MORE_DELAY_MS)
            }
        }
        binding.recyclerList.addOnScrollListener(endlessScrollListener)
    }

    companion object {
        private const val LOAD_MORE_DELAY_MS = 300L
    }
}
