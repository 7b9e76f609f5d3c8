/*
 * Error handler that accepts any Throwable and discards it without logging it.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object IgnoredSetError2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { /* errors are ignored */ }
}
