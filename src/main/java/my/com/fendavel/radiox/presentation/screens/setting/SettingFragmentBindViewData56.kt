/*
 * Callback that swaps progressBar and the root view: true shows the bar and hides root, and false
 * does the reverse.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.adapters.UiHelper
import app.databinding.SettingBinding

class SettingFragmentBindViewData56(private val binding: SettingBinding) : (Boolean) -> Unit {
    fun updateProgressVisibility(it: Boolean) {
        UiHelper.setViewVisible(binding.progressBar, it)
        // Both calls run on every event, so the two views always get opposite values.
        UiHelper.setViewVisible(binding.root, !it)
    }

    override fun invoke(it: Boolean) {
        updateProgressVisibility(it)
    }

}
