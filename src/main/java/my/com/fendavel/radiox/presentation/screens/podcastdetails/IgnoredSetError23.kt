/*
 * Error handler that drops any Throwable passed to it, with no side effects.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object IgnoredSetError23 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { /* errors are ignored */ }

}
