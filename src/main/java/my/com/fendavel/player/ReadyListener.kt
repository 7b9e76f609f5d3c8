package my.com.fendavel.player

/**
 * Takes no arguments and only signals readiness.
 */
interface ReadyListener {
    fun onReady()
}
