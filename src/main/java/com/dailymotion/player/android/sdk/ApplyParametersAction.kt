/*
 * Pushes a PlayerParameters snapshot into the player's web view in a fixed order: the custom
 * config if set, then mute state, scale mode and finally loop. Nothing is sent when the view's
 * playerWebView is null.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.LoopMessage
import com.dailymotion.player.android.sdk.webview.bridge.MuteMessage
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteMessage

internal class ApplyParametersAction(
    private val view: PlayerView,
    private val parameters: PlayerParameters,
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.let { playerWebView ->
            parameters.customConfig?.let { config ->
                playerWebView.setCustomConfig(config)
            }

            // Mute is always sent one way or the other, so a false value actively unmutes rather
            // than keeping the earlier state.
            if (parameters.mute) {
                playerWebView.state.messageSender.send(MuteMessage())
            } else {
                playerWebView.state.messageSender.send(UnmuteMessage())
            }

            playerWebView.setScaleMode(parameters.scaleMode.stringValue)

            playerWebView.state.messageSender.send(LoopMessage(loop = parameters.loop))
        }
    }
}
