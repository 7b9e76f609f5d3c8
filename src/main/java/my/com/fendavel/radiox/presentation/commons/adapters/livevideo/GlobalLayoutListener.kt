package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

import android.view.ViewTreeObserver

/**
 * Registered on each feed card container. Its callback does nothing when layout changes.
 */
class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

    // Layout changes are not acted upon
    override fun onGlobalLayout() {
    }

}
