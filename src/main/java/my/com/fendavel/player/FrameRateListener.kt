/*
 * Callback that receives frame rate and bitrate together; PlayerController keeps these in a list,
 * not a single field.
 */
package my.com.fendavel.player

interface FrameRateListener {
    fun onFrameRateChanged(frameRate: Float, bitRate: Int)
}
