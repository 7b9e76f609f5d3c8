/*
 * Callback that writes each received String into tvUserEmail; a null value leaves that TextView
 * showing empty text.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.databinding.SettingBinding

class SettingFragmentBindViewData46(private val binding: SettingBinding) : (String?) -> Unit {
    fun showSubtitle(s: String?) {
        binding.tvUserEmail.text = s
    }

    override fun invoke(it: String?) {
        showSubtitle(it)
    }

}
