// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. The IMA ad container of a player; the stand-in
// has no IMA ads, so it is never enabled.
package com.dailymotion.player.android.sdk.ima

import java.lang.ref.WeakReference

class AdContainer {
    fun pause() {}
    fun resume() {}
    fun mute() {}
    fun unMute() {}
}

class ImaWrapper(val isEnabled: Boolean = false) {
    val adContainer: WeakReference<AdContainer?> = WeakReference(null)
}
