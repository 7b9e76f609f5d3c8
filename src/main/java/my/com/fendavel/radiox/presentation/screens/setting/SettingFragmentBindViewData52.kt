package my.com.fendavel.radiox.presentation.screens.setting

import app.adapters.UiHelper
import app.databinding.SettingBinding
import my.com.fendavel.radiox.core.models.UlmProfileModel

class SettingFragmentBindViewData52(private val binding: SettingBinding) :
    (UlmProfileModel) -> Unit {

    fun bindUserProfile(it: UlmProfileModel) {
        with(binding) {
            // Email wins over phone. A name of only spaces is kept. Example: empty name, blank
            // email, phone set gives the phone as name, with tvUserEmail hidden.
            tvUserName.text = it.name
            // Try to set either email or phone no.
            var anyUserInfo = if (it.email.isNotBlank()) it.email else if (it.phoneNumber.isNotBlank()) it.phoneNumber else ""

            // If no userName, then use the above identifier as main identifier instead
            if (tvUserName.text.isEmpty() && anyUserInfo.isNotEmpty()) {
                tvUserName.text = anyUserInfo
                // Cleared so the same identifier is not shown twice.
                anyUserInfo = ""
            }
            // Show the remaining user info, or hide the field when there is none
            if (anyUserInfo.isBlank()) {
                UiHelper.setViewVisible(tvUserEmail, false)
            } else {
                tvUserEmail.text = anyUserInfo
                UiHelper.setViewVisible(tvUserEmail, true)
            }
        }
    }

    override fun invoke(it: UlmProfileModel) {
        bindUserProfile(it)
    }

}
