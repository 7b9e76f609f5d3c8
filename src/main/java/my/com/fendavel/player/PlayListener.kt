package my.com.fendavel.player

/**
 * The play state arrives as a String, not an enum.
 */
interface PlayListener {
    fun onPlayStateChanged(playerState: String)
}
