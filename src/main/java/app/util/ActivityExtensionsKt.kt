/*
 * Reads window geometry from an Activity: the status bar height is the visible frame's top edge,
 * and the keyboard counts as visible when the root view is taller than the content view by more
 * than both bars together.
 */
package app.util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.view.View

fun Activity.getStatusBarHeight(): Int {
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)
    return rect.top
}

fun Activity.getContentView(): View {
    return findViewById(android.R.id.content)
}

fun Activity.getNavigationBarHeight(): Int {
    val resources: Resources = resources
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // Returns 0 when the platform defines no navigation_bar_height dimen.
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else 0
}

fun Activity.isKeyboardVisible(): Boolean {
    val rootView = getContentView()
    val heightDiff: Int = rootView.rootView.height - rootView.height
    return heightDiff > getNavigationBarHeight() + getStatusBarHeight()
}
