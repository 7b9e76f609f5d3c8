/*
 * Takes a Throwable as an error handler and performs no action.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet63 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
