/*
 * Callback that receives a new bitrate as a single Int.
 */
package my.com.fendavel.player

interface BitrateChangedListener {
    fun onBitrateChanged(bitrate: Int)
}
