/*
 * Error callback whose body is empty, so the Throwable is dropped.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet65 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
