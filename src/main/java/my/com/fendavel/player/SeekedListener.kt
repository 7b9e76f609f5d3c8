package my.com.fendavel.player

/**
 * Signals that a seek has finished, without giving a position.
 */
interface SeekedListener {
    fun onSeeked()
}
