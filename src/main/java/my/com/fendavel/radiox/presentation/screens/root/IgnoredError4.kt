/*
 * Accepts any Throwable and discards it, returning Unit without side effects.
 */
package my.com.fendavel.radiox.presentation.screens.root

object IgnoredError4 : (Throwable) -> kotlin.Unit {
    override fun invoke(p1: Throwable) {
    }
}
