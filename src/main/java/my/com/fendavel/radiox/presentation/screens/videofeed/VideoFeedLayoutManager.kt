/*
 * Makes smooth scrolling in the video feed list go through CenteringSmoothScroller instead of
 * LinearLayoutManager's own scroller; all other layout behaviour is inherited.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import scroll.CenteringSmoothScroller

class VideoFeedLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = CenteringSmoothScroller(recyclerView.context).apply {
            // The target must be set before startSmoothScroll, since the scroller has to know
            // which position to move to.
            targetPosition = position
        }
        startSmoothScroll(smoothScroller)
    }
}
