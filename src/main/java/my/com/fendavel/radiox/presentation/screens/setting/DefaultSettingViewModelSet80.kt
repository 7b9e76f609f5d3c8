/*
 * Error callback that ignores the Throwable passed to it entirely.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet80 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
