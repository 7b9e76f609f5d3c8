/*
 * Single-method callback receiving an audio track index; as a fun interface, it can be implemented
 * by a lambda.
 */
package my.com.fendavel.player

fun interface AudioTrackChangedListener {
    fun onAudioTrackChanged(index: Int)
}
