/*
 * No-argument fun interface callback, registered through AstroDynamicPlayer onto the shared
 * controller.
 */
package my.com.fendavel.player

fun interface SeekedListener {
    fun onSeeked()
}
