/*
 * No-argument single-method callback; PlayerController keeps at most one, in firstFrameListener.
 */
package my.com.fendavel.player

fun interface FirstFrameListener {
    fun onFirstFrame()
}
