/*
 * Callback that scrolls the root view back to its origin, x 0 and y 0, on each Unit event.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.databinding.SettingBinding

class SettingFragmentBindViewData64(private val binding: SettingBinding) : (Unit) -> Unit {
    fun scrollToTop(it: Unit) {
        binding.root.scrollTo(0, 0)
    }

    override fun invoke(it: Unit) {
        scrollToTop(it)
    }

}
