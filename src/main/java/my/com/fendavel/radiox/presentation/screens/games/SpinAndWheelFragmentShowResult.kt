package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding

internal class SpinAndWheelFragmentShowResult(
    private val binding: WheelScreenBinding
) : (Int) -> Unit {
    override fun invoke(prizeIndex: Int) {
        showResult(prizeIndex)
    }

    /**
     * Forwards the prizeIndex to wheelView as is; no range check happens here.
     */
    private fun showResult(prizeIndex: Int) {
        binding.wheelView.setResult(prizeIndex)
    }

}
