// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Player-level callbacks.
package com.dailymotion.player.android.sdk.listeners

import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.PlayerView

interface PlayerListener {
    fun onFullscreenRequested(playerDialogFragment: DialogFragment) {}

    fun onPlayerVolumeChange(playerView: PlayerView, volume: Long, muted: Boolean) {}
}
