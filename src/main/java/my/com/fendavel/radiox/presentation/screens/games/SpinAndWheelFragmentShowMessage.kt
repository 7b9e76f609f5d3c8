/*
 * Writes the given message into the included timer's text view, replacing whatever text it showed
 * before.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding

internal class SpinAndWheelFragmentShowMessage(private val binding: WheelScreenBinding) : (String) -> Unit {
    override fun invoke(message: String) = showMessage(message)

    private fun showMessage(message: String) {
        binding.includedTimer.tvTimerText.text = message
    }
}
