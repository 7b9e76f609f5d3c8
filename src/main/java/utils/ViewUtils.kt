package utils

import android.view.View

/**
 * Shows or hides views.
 */
object ViewUtils {

    /** VISIBLE when [visible], else GONE. */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Same as [setVisible]. */
    fun updateVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    /** VISIBLE when [isVisible]; otherwise GONE, or INVISIBLE (keeping its space) when [isGone] is false. */
    fun setVisibilityState(view: View, isVisible: Boolean, isGone: Boolean = true) {
        view.visibility = when {
            isVisible -> View.VISIBLE
            isGone -> View.GONE
            else -> View.INVISIBLE
        }
    }
}

/** [ViewUtils.setVisible] as an extension. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
