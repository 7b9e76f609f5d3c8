/*
 * Callback that switches the screen between logged-in and logged-out layouts through
 * UiHelper.setViewVisible.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.adapters.UiHelper
import app.databinding.SettingBinding

class SettingFragmentBindViewData50(private val binding: SettingBinding) : (Boolean) -> Unit {
    fun updateLayoutVisibility(it: Boolean) {
        UiHelper.setViewVisible(binding.rlLoggedIn, it)
        // btnLogin takes the opposite value, so true shows rlLoggedIn and rlLogout and hides the
        // button, and false shows only the button.
        UiHelper.setViewVisible(binding.btnLogin, !it)
        UiHelper.setViewVisible(binding.rlLogout, it)
    }

    override fun invoke(it: Boolean) {
        updateLayoutVisibility(it)
    }

}
