/*
 * Callback that sets sthSettingToggle's checked state from each Boolean; a change of state can
 * fire that switch's change listener.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.databinding.SettingBinding

class SettingFragmentBindViewData68(private val binding: SettingBinding) : (Boolean) -> Unit {
    fun setSwitchChecked(it: Boolean) {
        binding.sthSettingToggle.isChecked = it
    }

    override fun invoke(it: Boolean) {
        setSwitchChecked(it)
    }

}
