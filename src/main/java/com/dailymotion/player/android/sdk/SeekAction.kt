/*
 * Sends a seek to the given position to the web player, skipped when the web view, state or sender
 * is null.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.SeekMessage

internal class SeekAction(private val view: PlayerView, private val position: Long) :
    (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.state?.messageSender?.send(SeekMessage(position = position))
    }
}
