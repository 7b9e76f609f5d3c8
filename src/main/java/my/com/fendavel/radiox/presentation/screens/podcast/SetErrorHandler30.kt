/*
 * Handles an error by discarding it without logging or rethrowing.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

/**
 * Error handler
 */
internal object SetErrorHandler30 : (Throwable) -> Unit {
    /**
     * The body is empty, so the error stops here.
     */
    override fun invoke(error: Throwable) {
    }
}
