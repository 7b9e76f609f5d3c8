/*
 * Unticks the previous-entry checkbox of the bound user-detail layout. Invoke forwards to
 * resetPreviousEntryCheck, and the Unit argument is not read.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding

class SpinAndWheelFragmentResetPreviousEntryCheck(
    private val binding: WheelScreenBinding
) : Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        this.resetPreviousEntryCheck(value)
    }

    fun resetPreviousEntryCheck(value: Unit) {
        binding.userDetailLayout.previousEntryCheckBox.setChecked(false)
    }
}
