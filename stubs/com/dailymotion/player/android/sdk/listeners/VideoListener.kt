// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Video playback callbacks.
package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView

interface VideoListener {
    fun onVideoBuffering(playerView: PlayerView) {}
    fun onVideoDurationChange(playerView: PlayerView, duration: Long) {}
    fun onVideoEnd(playerView: PlayerView) {}
    fun onVideoPause(playerView: PlayerView) {}
    fun onVideoPlay(playerView: PlayerView) {}
    fun onVideoProgress(playerView: PlayerView, time: Long) {}
    fun onVideoQualitiesReady(playerView: PlayerView, qualityList: List<String>) {}
    fun onVideoQualityChange(playerView: PlayerView, quality: String) {}
    fun onVideoSeekEnd(playerView: PlayerView, time: Long) {}
    fun onVideoStart(playerView: PlayerView) {}
    fun onVideoTimeChange(playerView: PlayerView, time: Long) {}
}
