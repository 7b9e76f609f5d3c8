/*
 * Shows or hides the toolbar's header content, passing each received Boolean unchanged to
 * UiHelper's visibility setter.
 */
package my.com.fendavel.radiox.presentation.screens.home

import app.databinding.HomeFragmentBinding
import app.adapters.UiHelper

class HomeFragmentBindViewData38(private val binding: HomeFragmentBinding) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        UiHelper.setVisibilityState(binding.includedToolbar.headerContent, p0)
    }
}
