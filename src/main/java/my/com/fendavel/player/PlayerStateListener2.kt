package my.com.fendavel.player

/**
 * Receives the player state as a plain string, not a typed value.
 */
interface PlayerStateListener2 {
    fun onPlayerStateChanged(playerState: String)
}
