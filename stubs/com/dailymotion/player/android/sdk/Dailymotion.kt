// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Entry point: creates a player host view and hands it to the
// setup listener on the main thread, as the SDK does once its web player has loaded.
package com.dailymotion.player.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError

object Dailymotion {

    interface PlayerSetupListener {
        fun onPlayerSetupSuccess(player: PlayerView)
        fun onPlayerSetupFailed(error: PlayerError)
    }

    fun createPlayer(
        context: Context,
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: PlayerSetupListener,
    ) {
        Handler(Looper.getMainLooper()).post {
            val view = PlayerView(context, playerListener, videoListener, adListener)
            ApplyParametersAction(view, playerParameters).invoke()
            if (videoId != null || playlistId != null) view.loadContent(videoId, playlistId)
            playerSetupListener.onPlayerSetupSuccess(view)
        }
    }
}
