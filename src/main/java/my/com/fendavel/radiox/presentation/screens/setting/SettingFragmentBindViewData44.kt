/*
 * Callback that writes each received String into tvUserName; a null value leaves the TextView
 * showing empty text.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.databinding.SettingBinding

class SettingFragmentBindViewData44(private val binding: SettingBinding) : (String?) -> Unit {
    fun showTitle(t: String?) {
        binding.tvUserName.text = t
    }

    override fun invoke(it: String?) {
        showTitle(it)
    }

}
