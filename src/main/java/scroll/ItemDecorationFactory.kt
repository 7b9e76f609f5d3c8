package scroll

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the spacing between the items of a horizontal row.
 */
object ItemDecorationFactory {

    class Builder {
        private var spacingPx: Int = (DEFAULT_SPACING_DP * Resources.getSystem().displayMetrics.density).toInt()

        fun spacing(px: Int) = apply { spacingPx = px }

        /** Every item but the last gets [spacingPx] after it. */
        fun build(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val count = parent.adapter?.itemCount ?: 0
                outRect.right = if (position != RecyclerView.NO_POSITION && position < count - 1) spacingPx else 0
            }
        }
    }

    private const val DEFAULT_SPACING_DP = 8
}
