/*
 * Callback that shows rlSettingBackdoor when it receives true and hides it when it receives false,
 * through UiHelper.setViewVisible.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.adapters.UiHelper
import app.databinding.SettingBinding

class SettingFragmentBindViewData9(private val binding: SettingBinding) : (Boolean) -> Unit {
    fun setLinearVisibility(it: Boolean) {
        UiHelper.setViewVisible(binding.rlSettingBackdoor, it)
    }

    override fun invoke(it: Boolean) {
        setLinearVisibility(it)
    }

}
