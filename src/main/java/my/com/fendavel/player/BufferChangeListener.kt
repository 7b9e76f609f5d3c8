/*
 * Callback that reports the buffered percentage, the buffered position and the total buffered
 * duration in one call.
 */
package my.com.fendavel.player

interface BufferChangeListener {
    fun onBufferChanged(bufferedPercentage: Int, bufferedPosition: Long, totalBufferedDuration: Long)
}
