/*
 * No-argument fun interface callback, so a lambda can be passed wherever an EndListener is
 * required.
 */
package my.com.fendavel.player

fun interface EndListener {
    fun onEnd()
}
