/*
 * Callback that passes each nullable Boolean, null included, to the binding's loading variable
 * without converting it.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.databinding.SettingBinding

class SettingFragmentBindViewData67(private val binding: SettingBinding) : (Boolean?) -> Unit {
    fun setLoading(it: Boolean?) {
        binding.setLoading(it)
    }

    override fun invoke(it: Boolean?) {
        setLoading(it)
    }

}
