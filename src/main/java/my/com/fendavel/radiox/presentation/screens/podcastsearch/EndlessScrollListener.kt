/*
 * Turns RecyclerView scroll callbacks into signals on subjects held by PodcastSearchFragment. A
 * load-more request is handed to the fragment's delayUI as a Consumer, and only when that Consumer
 * runs does the loadMoreSubject emit. Drag starts are pushed straight to the userScrollSubject.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import scroll.EndlessScrollListener as EndlessRecyclerViewScrollListener

class EndlessScrollListener(linearLayoutManager: LinearLayoutManager, private val fragment: PodcastSearchFragment) : EndlessRecyclerViewScrollListener(linearLayoutManager) {

  /**
   * Holds the last scroll state seen, so a repeated DRAGGING report does not count as a new drag.
   */
  private var previousScrollState: Int = 0

  /**
   * The page number and item count are ignored; every request becomes one load-more signal, sent
   * once delayUI runs the Consumer.
   */
  override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
    PodcastSearchFragment.postAction(fragment, Consumer {
      emitLoadMore(fragment, it)
    })
  }

  // Reports the start of a user drag once per drag
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && previousScrollState != newState) {
      PodcastSearchFragment.getUserScrollSubject(fragment).onNext(Unit)
    }
    previousScrollState = newState
  }

  private fun emitLoadMore(fragment: PodcastSearchFragment, ignored: Long?) {
    PodcastSearchFragment.getLoadMoreSubject(fragment).onNext(Unit)
  }
}
