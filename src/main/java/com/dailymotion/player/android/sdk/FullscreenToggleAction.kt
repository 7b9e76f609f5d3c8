/*
 * Flips the locally tracked fullscreen flag, then tells the web player to toggle, so the flag
 * follows each request sent; without a web view nothing happens.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.FullscreenToggleMessage

internal class FullscreenToggleAction(private val view: PlayerView) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.let { playerWebView ->
            playerWebView.state.isFullscreen = playerWebView.state.isFullscreen.not()

            playerWebView.state.messageSender.send(FullscreenToggleMessage())
        }
    }
}
