/*
 * No-argument fun interface callback; AstroDynamicPlayer passes it to its shared controller's
 * addReadyListener.
 */
package my.com.fendavel.player

fun interface ReadyListener {
    fun onReady()
}
