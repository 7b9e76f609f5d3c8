package my.com.fendavel.player

/**
 * Every call reports both the position and the duration.
 */
interface TimeListener {
    fun onTimeChanged(position: Long, duration: Long)
}
