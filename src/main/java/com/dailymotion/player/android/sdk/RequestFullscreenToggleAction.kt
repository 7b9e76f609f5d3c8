/*
 * Asks the web player for a fullscreen toggle by sending a raw JSON event string through the web
 * view state, leaving the local isFullscreen flag untouched.
 */
package com.dailymotion.player.android.sdk

import org.json.JSONObject

internal class RequestFullscreenToggleAction(private val view: PlayerView) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.state?.let { playerWebView ->
            playerWebView.send(
                JSONObject().apply {
                    put("event", "fullscreen_toggle_requested")
                }.toString()
            )
        }
    }
}
