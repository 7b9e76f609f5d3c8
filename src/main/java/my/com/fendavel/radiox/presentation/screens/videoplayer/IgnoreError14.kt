/*
 * Error handler that swallows any Throwable passed to it and does nothing.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

object IgnoreError14 : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        // Do nothing
    }
}
