/*
 * Plain, non-fun interface reporting a new track index, so a Kotlin lambda cannot implement it
 * directly.
 */
package my.com.fendavel.player

interface TrackChangedListener {
    fun onTrackChanged(newTrackIndex: Int)
}
