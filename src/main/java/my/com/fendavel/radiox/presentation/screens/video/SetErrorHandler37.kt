/*
 * Accepts a Throwable and returns Unit without rethrowing, logging or inspecting it.
 */
package my.com.fendavel.radiox.presentation.screens.video

internal object SetErrorHandler37 : Function1<Throwable, Unit> {
	override fun invoke(`throwable`: Throwable) {
		// Errors are ignored.
	}
}
