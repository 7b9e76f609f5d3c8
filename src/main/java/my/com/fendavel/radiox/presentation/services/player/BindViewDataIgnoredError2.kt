/*
 * Error handler that ignores any Throwable and leaves no trace of it.
 */
package my.com.fendavel.radiox.presentation.services.player

internal object BindViewDataIgnoredError2 : (Throwable) -> Unit {
	override fun invoke(p1: Throwable) { }
}
