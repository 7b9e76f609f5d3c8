/*
 * Error handler that accepts a Throwable and returns with no effect.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet76 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
