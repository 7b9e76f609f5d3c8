/*
 * Callback that hides btnRefresh each time a Unit event arrives, and never makes the button
 * visible.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.adapters.UiHelper
import app.databinding.SettingBinding

class SettingFragmentBindViewData62(private val binding: SettingBinding) : (Unit) -> Unit {
    /**
     * The Unit argument is passed along but not read.
     */
    fun hideRefreshButton(it: Unit) {
        UiHelper.setViewVisible(binding.btnRefresh, false)
    }

    override fun invoke(it: Unit) {
        hideRefreshButton(it)
    }

}
