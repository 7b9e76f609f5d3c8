/*
 * Fun interface callback that receives the player state as a String rather than as a typed value.
 */
package my.com.fendavel.player

fun interface IdleListener {
    fun onIdleStateChanged(playerState: String)
}
