/*
 * Fun interface callback that, like IdleListener, reports the player state as a plain String.
 */
package my.com.fendavel.player

fun interface PlayListener {
    fun onPlayStateChanged(playerState: String)
}
