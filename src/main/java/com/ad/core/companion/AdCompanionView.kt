package com.ad.core.companion

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The slot that shows the companion (display part) of an audio ad; it reports what it shows to
 * its listener. It stays empty while no companion ad is served.
 */
class AdCompanionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun willLoadAd(adCompanionView: AdCompanionView)
        fun shouldOverrideClickThrough(adCompanionView: AdCompanionView, uri: Uri): Boolean
        fun willLeaveApplication(adCompanionView: AdCompanionView)
        fun didDisplayAd(adCompanionView: AdCompanionView)
        fun didFailToDisplayAd(adCompanionView: AdCompanionView, error: Error)
        fun didEndDisplay(adCompanionView: AdCompanionView)
        fun onRenderProcessGone(adCompanionView: AdCompanionView, didCrash: Boolean)
    }

    var listener: Listener? = null
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
