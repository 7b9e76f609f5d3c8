package my.com.fendavel.player

/**
 * Receives the player state as a plain string, not a typed value.
 */
fun interface PlayerStateChangeListener {
    fun onPlayerStateChanged(playerState: String)
}
