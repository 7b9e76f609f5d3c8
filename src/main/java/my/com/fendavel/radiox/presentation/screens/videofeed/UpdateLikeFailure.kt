/*
 * Failure callback for a Throwable; its empty body takes no action.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal object UpdateLikeFailure : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
