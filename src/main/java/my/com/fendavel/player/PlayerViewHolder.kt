/*
 * Process-wide singleton slot for one Dailymotion SDK PlayerView, null until assigned and shared
 * by every caller.
 */
package my.com.fendavel.player

import com.dailymotion.player.android.sdk.PlayerView

object PlayerViewHolder {
    var playerView: PlayerView? = null
}
