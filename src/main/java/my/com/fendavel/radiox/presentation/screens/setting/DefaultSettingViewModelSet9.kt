/*
 * Accepts a Throwable as an error handler and returns doing nothing.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet9 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
