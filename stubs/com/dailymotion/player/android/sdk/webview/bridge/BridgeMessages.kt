// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Messages the SDK sends to its web player over the
// JavaScript bridge, each as a JSON command.
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

abstract class BridgeMessage(val command: String, private val params: Map<String, Any?> = emptyMap()) {
    fun toJson(): String = JSONObject().apply {
        put("command", command)
        params.forEach { (key, value) -> put(key, value ?: JSONObject.NULL) }
    }.toString()

    override fun toString(): String = toJson()
}

class MuteMessage : BridgeMessage("mute")
class UnmuteMessage : BridgeMessage("unmute")
class LoopMessage(loop: Boolean) : BridgeMessage("loop", mapOf("loop" to loop))
class SeekMessage(position: Long) : BridgeMessage("seek", mapOf("position" to position))
class FullscreenToggleMessage : BridgeMessage("toggle_fullscreen")
class PauseAdsMessage : BridgeMessage("pause_ads")
class ResumeAdsMessage : BridgeMessage("resume_ads")
class ReportEventMessage(eventName: String, eventValue: String, eventTime: Long?) :
    BridgeMessage("report_event", mapOf("name" to eventName, "value" to eventValue, "time" to eventTime))
