/*
 * Receives a Throwable as an error callback and does nothing with it.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet74 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
