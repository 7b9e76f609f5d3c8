/*
 * Takes a Throwable in an error callback and performs no work.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object DefaultSettingViewModelSet78 : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
	}
}
