package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding

/**
 * Unchecks the previous-entry box. The Unit value carries no data.
 */
class SpinAndWheelFragmentBindViewData37(
    private val binding: WheelScreenBinding
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        this.resetPreviousEntryCheck(p1)
    }

    fun resetPreviousEntryCheck(value: Unit) {
        binding.userDetailLayout.previousEntryCheckBox.setChecked(false)
    }
}
