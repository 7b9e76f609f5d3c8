/*
 * Error callback whose body is empty, so the Throwable is dropped.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal object Set9 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
