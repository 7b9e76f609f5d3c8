package my.com.fendavel.radiox.presentation.screens.podcast

import androidx.recyclerview.widget.RecyclerView
import scroll.EndlessScrollListener

class LoadMoreListener(
        mLayoutManager: PodcastLatestLayoutManager,
        private val fragment: PodcastFragment
) : EndlessScrollListener(mLayoutManager) {

    /**
     * currentPage and totalItemsCount are ignored, so paging depends only on what the fragment
     * does next.
     */
    override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
        // The fragment calls back once it is ready; the subject then signals the next page.
        fragment.scheduleLoadMore { fragment.scrollToTopSubject.onNext(Unit) }
    }
}
