// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Settings applied to a player when it is set up.
package com.dailymotion.player.android.sdk

class PlayerParameters(
    val customConfig: Map<String, String>? = null,
    val mute: Boolean = false,
    val scaleMode: PlayerScaleMode = PlayerScaleMode.FIT,
    val loop: Boolean = false,
)

enum class PlayerScaleMode(val stringValue: String) { FIT("fit"), FILL("fill"), FILL_LEFT("fillLeft") }
