/*
 * Error callback that accepts a Throwable and drops it, returning Unit.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

private object IgnoredError11 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Ignored
    }
}
