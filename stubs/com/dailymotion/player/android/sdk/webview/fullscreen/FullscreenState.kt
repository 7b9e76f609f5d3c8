// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. The orientation to use when fullscreen is entered.
package com.dailymotion.player.android.sdk.webview.fullscreen

import com.dailymotion.player.android.sdk.Orientation

object FullscreenState {
    var orientation: Orientation = Orientation.Landscape
}
