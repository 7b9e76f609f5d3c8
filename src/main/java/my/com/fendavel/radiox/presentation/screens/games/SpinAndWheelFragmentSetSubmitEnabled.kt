/*
 * Toggles two buttons together, the user-detail submit button and the confirm-layout button, so
 * each call leaves both with the same enabled state.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding

class SpinAndWheelFragmentSetSubmitEnabled(
    private val binding: WheelScreenBinding
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        this.setSubmitEnabled(enabled)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        binding.userDetailLayout.submitButton.isEnabled = enabled
        binding.confirmLayout.confirmButton.isEnabled = enabled
    }
}
