/*
 * Clears the binding's selected flag on each Unit signal, leaving the title as it is.
 */
package my.com.fendavel.radiox.presentation.screens.home

import app.databinding.HomeFragmentBinding

class HomeFragmentBindViewData55(val binding: HomeFragmentBinding) : Function1<Unit, Unit> {
    override fun invoke(p0: Unit) {
        binding.setSelected(false)
    }
}
