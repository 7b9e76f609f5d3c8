/*
 * Error callback that takes a Throwable and returns without acting on it.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet55 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
