/*
 * Scales each laid-out child by how far its horizontal centre is from the middle of the list's
 * width. The scale is reapplied after every layout and every scroll. Scrolling is passed to the
 * base class only along the current orientation; the other axis reports 0 px scrolled.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class ScaleTransformLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val maxScale = 1.0f
    private val minScale = 0.15f

    private fun applyScaleTransform() {
        val midPoint = width / 2.0f
        val d0 = 1.0f
        val d1 = midPoint * maxScale
        val s0 = maxScale
        val s1 = 1.0f - minScale
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: return
            val childMidPoint: Float =
                (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f
            val d = d1.coerceAtMost(abs(midPoint - childMidPoint))
            // The scale is a linear map from distance to scale. With width 1000, midPoint is 500:
            // a child centred at 250 gets 1 - 0.15 * 249 / 499 ≈ 0.925, and one 500 px or more
            // away gets 0.85.
            val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
            // NaN appears as 0/0 when d1 equals d0 and d also equals d0. The loop then stops,
            // leaving the remaining children unscaled.
            if (scale.isNaN()) {
                return
            }
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero-distance vertical scroll reapplies the scale after layout. In horizontal
        // orientation it returns early, and onLayoutCompleted covers the transform instead.
        scrollVerticallyBy(0, recycler, state)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyScaleTransform()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            applyScaleTransform()
            return scrolled
        }
        return 0
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            applyScaleTransform()
            return scrolled
        }
        return 0
    }
}
