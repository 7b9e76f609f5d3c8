/*
 * Discards every Throwable given to it, with no side effects.
 */
package my.com.fendavel.radiox.presentation.services.car

internal object IgnoreError2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
