/*
 * Forwards the prize list unchanged to the wheel view each time it is invoked, with no filtering
 * or checks.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding
import my.com.fendavel.radiox.core.models.Prize

internal class SpinAndWheelFragmentBindPrizes(private val binding: WheelScreenBinding) : (List<Prize>) -> Unit {
    override fun invoke(prizes: List<Prize>) {
        bindPrizes(prizes)
    }

    private fun bindPrizes(prizes: List<Prize>)  {
        binding.wheelView.setData(prizes)
    }
}
