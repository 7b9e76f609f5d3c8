/*
 * Error handler that drops any Throwable and does no logging or recovery.
 */
package my.com.fendavel.radiox.presentation.services.player

internal object BindViewDataIgnoredError18 : (Throwable) -> Unit {
	override fun invoke(p1: Throwable) { }
}
