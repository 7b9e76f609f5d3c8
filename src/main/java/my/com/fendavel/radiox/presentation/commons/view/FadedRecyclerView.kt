/*
 * Lets the list fade on only one side per axis, chosen by two integer XML attributes read once in
 * init. Each fading-edge strength getter returns 0 for the side opposite the chosen mode and
 * otherwise defers to RecyclerView. A mode of 0, the default, or any value other than the four
 * constants leaves both edges of that axis at the default strength.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import net.misalia.era.R

class FadedRecyclerView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    private var verticalFadeMode: Int = 0
    private var horizontalFadeMode: Int = 0

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FadedRecyclerView, 0, 0
        )
        // The finally block hands the TypedArray back with recycle even if reading an attribute
        // throws.
        try {
            // Get the modes (default 0)
            verticalFadeMode = a.getInteger(R.styleable.FadedRecyclerView_verticalFadeMode, 0)
            horizontalFadeMode = a.getInteger(R.styleable.FadedRecyclerView_horizontalFadeMode, 0)
        } finally {
            a.recycle()
        }
    }

    override fun getBottomFadingEdgeStrength(): Float {
        // Example: verticalFadeMode = TOP (1) makes the bottom strength 0, so only the top edge
        // fades.
        return if (verticalFadeMode == TOP) 0.0f else super.getBottomFadingEdgeStrength()
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return if (horizontalFadeMode == RIGHT) 0.0f else super.getLeftFadingEdgeStrength()
    }

    override fun getRightFadingEdgeStrength(): Float {
        return if (horizontalFadeMode == LEFT) 0.0f else super.getRightFadingEdgeStrength()
    }

    override fun getTopFadingEdgeStrength(): Float {
        return if (verticalFadeMode == BOTTOM) 0.0f else super.getTopFadingEdgeStrength()
    }

    // No constant equals 0, so the default mode never matches any of the getters' checks.
    companion object {
        const val TOP = 1
        const val BOTTOM = 2
        const val LEFT = 3
        const val RIGHT = 4
    }
}
