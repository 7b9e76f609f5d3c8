package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding

internal class SpinAndWheelFragmentShowResult(
    private val binding: WheelScreenBinding
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        showResult(p1)
    }

    /**
     * Forwards the integer to wheelView as is; no range check happens here.
     */
    private fun showResult(integer: Int) {
        binding.wheelView.setResult(integer)
    }

}
