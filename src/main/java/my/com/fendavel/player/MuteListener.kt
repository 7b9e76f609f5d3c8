/*
 * Fun interface callback receiving the new mute flag; AstroDynamicPlayer registers it on its
 * shared controller.
 */
package my.com.fendavel.player

fun interface MuteListener {
    fun onMuteChanged(mute: Boolean)
}
