/*
 * Error handler that swallows any Throwable from the notification check without action.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object IgnoredNotificationCheckError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { /* errors are ignored */ }
}
