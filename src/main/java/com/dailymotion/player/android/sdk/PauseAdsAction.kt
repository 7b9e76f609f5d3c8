/*
 * Pauses ads on two independent paths: the IMA ad container, only when the wrapper is enabled and
 * get() yields a container, and the web player through a pause-ads message.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.PauseAdsMessage

internal class PauseAdsAction(
    private val view: PlayerView,
) : (() -> Unit) {

    override fun invoke() {
        view.imaWrapper?.let { imaWrapper ->
            if (imaWrapper.isEnabled) {
                imaWrapper.adContainer.get()?.pause()
            }
        }

        view.playerWebView?.let { playerWebView ->
            playerWebView.state.messageSender.send(PauseAdsMessage())
        }
    }
}
