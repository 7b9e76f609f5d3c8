// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. The player's web side. There is no web player here: the
// stand-in keeps the settings and the bridge messages it is given, so the player's state can be
// read back.
package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.webview.bridge.BridgeMessage

class MessageSender {
    val sent = ArrayList<String>()

    fun send(message: BridgeMessage) {
        sent.add(message.toJson())
    }
}

class PlayerWebViewState {
    var isFullscreen = false
    val messageSender = MessageSender()

    /** Sends a raw JSON event to the web player. */
    fun send(json: String) {
        messageSender.sent.add(json)
    }
}

class PlayerWebView {
    val state = PlayerWebViewState()
    private var customConfig: Map<String, String> = emptyMap()
    private var scaleMode: String? = null
    private var quality: String? = null
    private var subtitles: String? = null

    fun setCustomConfig(config: Map<String, String>) { customConfig = config }
    fun setScaleMode(mode: String) { scaleMode = mode }
    fun setQuality(quality: String) { this.quality = quality }
    fun setSubtitles(subtitles: String) { this.subtitles = subtitles }
}
