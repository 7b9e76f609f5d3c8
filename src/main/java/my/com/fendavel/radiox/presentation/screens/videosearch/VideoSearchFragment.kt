/*
 * Shows video search results in a RecyclerView, passing user actions to a view model as Rx streams
 * and drawing its view state. onViewInit builds the list, adapter and endless-scroll listener.
 * setViewModelViewEvent hands the subjects and adapter click events to the view model.
 * bindViewData subscribes to the view-state streams to update the adapter, the empty-state image
 * and the scroll position. Both rely on the lateinit adapter and listener set in onViewInit, so
 * reaching them earlier throws, and all subscriptions are added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentVideoSearchBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.presentation.commons.adapters.search.VideoSearchResultsAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener
import app.adapters.UiHelper

class VideoSearchFragment : BaseFragment<VideoSearchViewModel, FragmentVideoSearchBinding>() {
    /**
     * Set by the first non-empty list and never cleared here, so only that first list triggers the
     * scroll to the top.
     */
    private var hasScrolledToTop: Boolean = false
    private val startSubject = PublishSubject.create<Unit>()
    /**
     * Fed by the endless-scroll listener and by the fragment becoming visible; the view model
     * receives it as its onCloseClicked stream.
     */
    private val loadMoreSubject = PublishSubject.create<Unit>()
    /**
     * Emits when a drag starts; the view model receives it as its onBackPressed stream.
     */
    private val scrollSubject = PublishSubject.create<Unit>()
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var adapterVideo: VideoSearchResultsAdapter
    override fun createBinding(inflater: LayoutInflater) = FragmentVideoSearchBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.run {
            viewState.run {
                feedList.subscribe {
                    adapterVideo.updateItems(it)
                    // The listener is reset on every new list and again on every isEmpty emission.
                    endlessScrollListener.resetState()
                    if (!hasScrolledToTop && it.isNotEmpty()) {
                        hasScrolledToTop = true
                        binding.recyclerView.smoothScrollToPosition(0)
                    }
                    // The state image is shown only when the new list is empty.
                    UiHelper.setVisibilityState(binding.stateImage, it.isEmpty())
                }.disposedBy(disposeBag)

                // The empty error lambdas here and below ignore stream errors, while the feedList
                // subscription above has none.
                isEmpty.subscribe({
                    endlessScrollListener.resetState()
                }, {}).disposedBy(disposeBag)

                isLoading.subscribe({
                    adapterVideo.setLoading(it)
                }, {}).disposedBy(disposeBag)

                showEmptyState.subscribe({
                    UiHelper.setVisibilityState(binding.stateImage, it)
                }, {}).disposedBy(disposeBag)

                // Maps the selected feed to its index in the adapter's current items by equality;
                // items not present give -1 and are dropped, so an item at index 3 scrolls the
                // list to position 3.
                selectedFeed
                        .map { adapterVideo.getItems().indexOf(it) }
                        .filter { it != -1 }
                        .subscribe({
                            scrollToPosition(it)
                        }, {}).disposedBy(disposeBag)
            }
        }

    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // Binds the already inflated root view to set the tablet variable; the !! throws if the
        // view has no binding.
        DataBindingUtil.bind<FragmentVideoSearchBinding>(requireView())!!.tablet = isTablet()
        val viewEvent = object : VideoSearchViewModel.VideoSearchViewEvents {
            override fun onVisibilityChanged(): Observable<Boolean> {
                return observeNetworkConnected()
            }

            override fun onItemClicked(): Observable<MutableFeedModel> {
                // Only adapter events tagged LIST_ITEM_CLICK pass, and they are reduced to their
                // feed payload.
                return adapterVideo.getViewEvents().filter { it.event == "LIST_ITEM_CLICK" }.map { it.data }
            }

            override fun onBackPressed(): Observable<Unit> {
                return scrollSubject
            }

            override fun onCloseClicked(): Observable<Unit> {
                return loadMoreSubject
            }

            override fun onSearchSubmitted(): Observable<Unit> {
                return observeAppears()
            }

        }
        viewModel?.bindViewEvents(viewEvent)?.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        adapterVideo = VideoSearchResultsAdapter(Collections.emptyList(), context)
        val spaceHeight = resources.getDimensionPixelSize(R.dimen.item_spacing)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(spaceHeight))
        binding.recyclerView.adapter = adapterVideo
        // With no item animator, list updates appear without change animations.
        binding.recyclerView.itemAnimator = null
        // The listener is saved in a field so the view-state subscriptions can reset it.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            private var lastScrollState = 0
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                delayUI {
                    loadMoreSubject.onNext(Unit)
                }
            }

            // Emits once each time the user starts dragging the list
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Emits only on a change into dragging: IDLE then DRAGGING emits, while a repeated
                // DRAGGING does not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && lastScrollState != newState) {
                    scrollSubject.onNext(Unit)
                }
                lastScrollState = newState
            }

        }
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
    }

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible also emits on loadMoreSubject, just as reaching the end of the list
        // does.
        if (isVisibleToUser) {
            loadMoreSubject.onNext(Unit)
        }
    }

    private fun scrollToPosition(position: Int) = delayUI {
        binding.recyclerView.smoothScrollToPosition(position)
    }

    /**
     * Adds spacing only above the list: with a space of 16 px, the item at adapter position 0 gets
     * a 16 px top offset and every other item gets none.
     */
    private class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect,
                                    view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space
            }
        }
    }
}
