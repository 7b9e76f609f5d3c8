// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Events of the web player.
package com.dailymotion.player.android.sdk.webview.events

sealed class PlayerEvent(val name: String) {
    class AdEnd(val reason: String? = null) : PlayerEvent("ad_end")
}
