package my.com.fendavel.player

/**
 * Receives the index of the selected audio track.
 */
interface AudioTrackChangedListener {
    fun onAudioTrackChanged(index: Int)
}
