package tooltip

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import java.util.WeakHashMap

/**
 * Shows a small tooltip above a target view, with the target's content description as its text.
 * At most one tooltip per target; [dismiss] closes it.
 */
object TooltipHelper {

    private val shown = WeakHashMap<View, PopupWindow>()

    fun dismiss(target: View) {
        shown.remove(target)?.dismiss()
    }

    class Builder(private val activity: Activity) {
        private var target: View? = null
        private var cancelable = true
        private var dismissOnOutside = true

        fun target(view: View) = apply { target = view }

        /** Whether a tap on the tooltip closes it. */
        fun cancelable(value: Boolean) = apply { cancelable = value }

        /** Whether a tap outside the tooltip closes it. */
        fun dismissOnOutside(value: Boolean) = apply { dismissOnOutside = value }

        fun show() {
            val anchor = target ?: return
            if (activity.isFinishing) return
            dismiss(anchor)
            val text = TextView(activity).apply {
                text = anchor.contentDescription
                setPadding(PADDING, PADDING, PADDING, PADDING)
            }
            val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.isOutsideTouchable = dismissOnOutside
            popup.isFocusable = false
            if (cancelable) text.setOnClickListener { dismiss(anchor) }
            shown[anchor] = popup
            anchor.post {
                text.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                if (anchor.windowToken != null) popup.showAsDropDown(anchor, 0, -(anchor.height + text.measuredHeight), Gravity.TOP or Gravity.START)
            }
        }
    }

    private const val PADDING = 24
}
