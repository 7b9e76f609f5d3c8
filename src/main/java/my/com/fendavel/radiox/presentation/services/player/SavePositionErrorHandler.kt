/*
 * Accepts any Throwable and does nothing with it, so invoking it has no effect.
 */
package my.com.fendavel.radiox.presentation.services.player

object SavePositionErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
