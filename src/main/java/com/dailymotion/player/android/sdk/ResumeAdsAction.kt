/*
 * Resumes ads on two independent paths: the IMA ad container, only when the wrapper is enabled and
 * get() yields a container, and the web player through a resume-ads message.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.ResumeAdsMessage

internal class ResumeAdsAction(
    private val view: PlayerView,
) : (() -> Unit) {

    override fun invoke() {
        view.imaWrapper?.let { imaWrapper ->
            if (imaWrapper.isEnabled) {
                imaWrapper.adContainer.get()?.resume()
            }
        }

        view.playerWebView?.let { playerWebView ->
            playerWebView.state.messageSender.send(ResumeAdsMessage())
        }
    }
}
