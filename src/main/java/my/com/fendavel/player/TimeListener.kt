/*
 * Fun interface callback that receives a position and a duration together as Long values.
 */
package my.com.fendavel.player

fun interface TimeListener {
    fun onTimeChanged(position: Long, duration: Long)
}
