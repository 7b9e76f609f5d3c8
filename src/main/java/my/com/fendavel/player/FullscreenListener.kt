/*
 * Fun interface callback that carries the new fullscreen flag and can be implemented as a lambda.
 */
package my.com.fendavel.player

fun interface FullscreenListener {
    fun onFullscreenChanged(fullscreen: Boolean)
}
