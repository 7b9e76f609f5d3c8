/*
 * Lambda callback; AstroDynamicPlayer reports true with a device name for cast and multiscreen
 * backends, and false with an empty name otherwise.
 */
package my.com.fendavel.player

fun interface CastStateListener {
    fun onCastStateChanged(isCasting: Boolean, deviceName: String)
}
