/*
 * Applies mute or unmute to both the IMA ad container, when the wrapper is enabled and get()
 * yields a container, and the web player. The two targets are handled independently, so a missing
 * IMA wrapper still lets the web player change, and the reverse.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.MuteMessage
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteMessage

internal class SetMuteAction(
    private val view: PlayerView,
    private val mute: Boolean,
) : () -> Unit {

    override fun invoke() {
        // Both branches run the same two steps in the same order; only the container call and the
        // message differ.
        if (mute) {
            view.imaWrapper?.let { imaWrapper ->
                if (imaWrapper.isEnabled) {
                    imaWrapper.adContainer.get()?.mute()
                }
            }

            view.playerWebView?.let { playerWebView ->
                playerWebView.state.messageSender.send(MuteMessage())
            }
        } else {
            view.imaWrapper?.let { imaWrapper ->
                if (imaWrapper.isEnabled) {
                    imaWrapper.adContainer.get()?.unMute()
                }
            }

            view.playerWebView?.let { playerWebView ->
                playerWebView.state.messageSender.send(UnmuteMessage())
            }
        }
    }
}
