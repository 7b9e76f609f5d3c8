package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of page dots: one dot per page, the selected one drawn opaque, the others faded.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dotSizePx = (8 * resources.displayMetrics.density).toInt()
    private val dotMarginPx = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Replaces the dots with [count] new ones and selects the first. */
    fun initDots(count: Int) {
        removeAllViews()
        repeat(count) {
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.WHITE)
                }
            }
            addView(dot, LayoutParams(dotSizePx, dotSizePx).apply {
                setMargins(dotMarginPx, 0, dotMarginPx, 0)
            })
        }
        setDotSelection(0)
    }

    fun setDotCount(count: Int) = initDots(count)

    /** Highlights the dot at [position]; a position outside the row leaves all dots faded. */
    fun setDotSelection(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).alpha = if (i == position) 1f else 0.4f
        }
    }
}
