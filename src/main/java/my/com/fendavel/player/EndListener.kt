package my.com.fendavel.player

/**
 * Signals the end of playback, with no arguments.
 */
interface EndListener {
    fun onEnd()
}
