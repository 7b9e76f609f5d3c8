package my.com.fendavel.player

/**
 * Receives the new fullscreen state as a flag.
 */
interface FullscreenListener {
    fun onFullscreenChanged(fullscreen: Boolean)
}
