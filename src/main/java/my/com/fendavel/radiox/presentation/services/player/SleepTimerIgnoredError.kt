/*
 * Error handler that swallows any Throwable without logging or rethrowing it.
 */
package my.com.fendavel.radiox.presentation.services.player

internal object SleepTimerIgnoredError : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}
