/*
 * Error consumer that drops each Throwable it receives, with no logging or rethrow.
 */
package my.com.fendavel.radiox.presentation.screens.home

object IgnoreErrorHandler60 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Ignore error
    }
}
