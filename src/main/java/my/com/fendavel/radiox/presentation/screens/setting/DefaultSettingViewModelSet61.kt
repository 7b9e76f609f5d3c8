/*
 * Error callback that receives a Throwable and leaves it unhandled, doing nothing.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet61 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
