// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Ad callbacks; the stand-in plays no ads, so none of them is called.
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

interface AdListener {
    fun onAdEnd(playerView: PlayerView, adEnd: PlayerEvent.AdEnd) {}
    fun onAdPause(playerView: PlayerView) {}
    fun onAdPlay(playerView: PlayerView) {}
    fun onAdStart(playerView: PlayerView, type: String, position: String) {}
}
