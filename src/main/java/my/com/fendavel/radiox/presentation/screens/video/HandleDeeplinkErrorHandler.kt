/*
 * Accepts a Throwable and returns Unit without rethrowing, logging or inspecting it.
 */
package my.com.fendavel.radiox.presentation.screens.video

internal object HandleDeeplinkErrorHandler : Function1<Throwable, Unit> {
	override fun invoke(e: Throwable) {
		// Errors are ignored.
	}
}
