/*
 * Sends the loop flag to the web player; skipped when the web view, its state or sender is
 * missing.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.LoopMessage

internal class SetLoopAction(private val view: PlayerView, private val loop: Boolean) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.state?.messageSender?.send(LoopMessage(loop = loop))
    }
}
