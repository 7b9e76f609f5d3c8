/*
 * Single callback through which a changed duration is reported as an Int.
 */
package my.com.fendavel.radiox.core.services.analytics

interface PlaybackDurationListener {
    fun onDurationChanged(duration: Int)
}
