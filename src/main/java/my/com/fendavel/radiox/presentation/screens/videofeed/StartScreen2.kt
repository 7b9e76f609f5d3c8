/*
 * Receives a Throwable and performs no action, leaving state untouched.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal object StartScreen2 : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
