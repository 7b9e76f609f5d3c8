package my.com.fendavel.radiox.presentation.screens.home

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.presentation.commons.view.ScaleTransformLinearLayoutManager

/*
* A listener to detect the snapped view once scrolling stops
* */
internal class HomeFeedScrollSnapListener(
    private val helper: LinearSnapHelper,
    private val manager: ScaleTransformLinearLayoutManager,
    private val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {

    /**
     * When the recycler view stops scrolling, emit the adapter
     * position of the currently snapped view
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val state = newState

        // When scrolling has stopped
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns null when nothing can snap, such as an empty list. No position
            // is emitted then.
            val snapView: View? = helper.findSnapView(manager)

            if (snapView != null) {
                val currentPosition: Int = manager.getPosition(snapView)
                // This fires on every stop, even one on the same item, so downstream sees repeated
                // positions.
                fragment.radioPressSubject.onNext(currentPosition)
            }
        }
    }
}
