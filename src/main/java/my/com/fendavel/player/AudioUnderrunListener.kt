/*
 * Callback reporting an audio underrun with the buffer size, its length in milliseconds and the
 * time since the last feed.
 */
package my.com.fendavel.player

interface AudioUnderrunListener {
    fun onAudioUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long)
}
