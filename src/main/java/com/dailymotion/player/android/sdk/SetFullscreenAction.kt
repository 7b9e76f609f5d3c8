/*
 * Brings the player to a requested fullscreen state by sending the same toggle event as
 * RequestFullscreenToggleAction, but only when the tracked flag differs; with isFullscreen true
 * and fullscreen true, nothing is sent.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState
import org.json.JSONObject

internal class SetFullscreenAction(
    private val view: PlayerView,
    private val fullscreen: Boolean,
    private val orientation: Orientation,
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.let { playerWebView ->
            // Only request a toggle when the current state differs from the requested one
            if (playerWebView.state.isFullscreen != fullscreen) {
                // The orientation is written to the shared FullscreenState only when a toggle is
                // actually requested; otherwise the earlier value stays.
                FullscreenState.orientation = orientation
                view.playerWebView?.state?.send(
                    JSONObject().apply {
                        put("event", "fullscreen_toggle_requested")
                    }.toString()
                )
            }
        }
    }
}
