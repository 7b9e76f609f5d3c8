/*
 * Forwards a named event with its value and optional time to the web player as a single message;
 * eventTime may be null, and nothing is sent when the web view, its state or its sender is
 * missing.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.ReportEventMessage

internal class ReportEventAction(
    private val view: PlayerView,
    private val eventName: String,
    private val eventValue: String,
    private val eventTime: Long?
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.state?.messageSender?.send(
            ReportEventMessage(
                eventName = eventName,
                eventValue = eventValue,
                eventTime = eventTime
            )
        )
    }
}
