/*
 * Holds the binding and, on each Boolean, sets only the logo view's visibility state to that
 * value, touching nothing else.
 */
package my.com.fendavel.radiox.presentation.screens.home

import app.databinding.HomeFragmentBinding
import app.adapters.UiHelper

/**
 * Shows or hides the toolbar logo.
 */
class HomeFragmentBindViewData40(private val binding: HomeFragmentBinding) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        UiHelper.setVisibilityState(binding.includedToolbar.ivHomeLogo, p0)
    }
}
