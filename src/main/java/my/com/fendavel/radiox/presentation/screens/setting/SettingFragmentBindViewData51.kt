/*
 * Receives a Throwable and takes no action, so the error stops here.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object SettingFragmentBindViewData51 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }

}
