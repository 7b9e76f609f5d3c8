/*
 * Draws the drawable as a full-width line under every child of a RecyclerView, between the
 * parent's left and right padding. When the drawable is null, nothing is drawn.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        if (divider != null) {
            parent.children.forEachIndexed { _, view ->
                val params = view.layoutParams as RecyclerView.LayoutParams
                // The line starts just below the child's bottom margin, and its thickness is the
                // drawable's intrinsic height.
                val dividerTop = view.bottom + params.bottomMargin
                val dividerBottom = dividerTop + divider.intrinsicHeight
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(c)
            }
        }
    }
}
