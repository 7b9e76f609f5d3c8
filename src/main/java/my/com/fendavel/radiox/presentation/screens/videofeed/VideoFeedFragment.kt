package my.com.fendavel.radiox.presentation.screens.videofeed

import androidx.recyclerview.widget.RecyclerView
import app.adapters.UiHelper
import scroll.EndlessScrollListener as BaseEndlessScrollListener
import io.reactivex.functions.Consumer

class VideoFeedFragment {
    class EndlessScrollListener(
        layoutManager: VideoFeedLayoutManager,
        private val fragment: VideoFeedFragment
    ) :
        BaseEndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // The callback asks the fragment to load the next page.
            fragment.subscribeDelayed(Consumer<Long> { fragment.reloadSubject.onNext(Unit) })
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state selects an item; dragging and settling return early, so
            // selection runs once per scroll.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return

            // Once scrolling stops, select the most visible item if it changed.
            val item = UiHelper.findMostVisibleItem(recyclerView)
            // A negative index means no visible item, and an unchanged position is not emitted
            // again.
            if (item >= 0 && fragment.adapter.currentPosition != item) {
                // The index is stored before emitting, so positionSubject subscribers read the new
                // value.
                fragment.currentIndex = item
                fragment.positionSubject.onNext(item)
            }
        }
    }
}
