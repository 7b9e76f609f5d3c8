package my.com.fendavel.player

/**
 * The player state arrives as a String, not an enum.
 */
interface IdleListener {
    fun onIdleStateChanged(playerState: String)
}
