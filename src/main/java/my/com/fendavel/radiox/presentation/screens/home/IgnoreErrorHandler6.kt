/*
 * Error consumer that discards every Throwable it receives without logging or rethrowing.
 */
package my.com.fendavel.radiox.presentation.screens.home

object IgnoreErrorHandler6 : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Ignore error
    }
}
