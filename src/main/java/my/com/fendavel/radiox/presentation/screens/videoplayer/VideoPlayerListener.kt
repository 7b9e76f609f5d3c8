/*
 * Callbacks for player controls: back, mute and full-screen changes, seeks in milliseconds, play,
 * pause, and comment, share and cast presses.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

interface VideoPlayerListener {
    fun onBackPressed()

    fun onMuteChanged(isMuted: Boolean)

    fun onFullScreenChanged(isFullscreen: Boolean)

    fun onSeek(milliseconds: Long)

    fun onPause()

    fun onPlay()

    fun onFullScreenPressed()

    fun onCommentPressed()

    fun onSharePressed()

    fun onCastPressed()
}
