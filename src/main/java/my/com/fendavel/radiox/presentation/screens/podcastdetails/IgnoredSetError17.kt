/*
 * Error handler that swallows any Throwable it receives, doing nothing at all.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object IgnoredSetError17 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { /* errors are ignored */
    }
}
