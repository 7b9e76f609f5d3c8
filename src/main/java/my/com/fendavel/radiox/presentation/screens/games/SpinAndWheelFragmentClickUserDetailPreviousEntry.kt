/*
 * Reports whether the previous-entry checkbox in the user-detail layout is checked, reading the
 * fragment's binding on each call.
 */
package my.com.fendavel.radiox.presentation.screens.games

class SpinAndWheelFragmentClickUserDetailPreviousEntry(
    private val fragment: SpinAndWheelFragment
) : Function1<Unit, Boolean> {

    override fun invoke(it: Unit): Boolean {
        return SpinAndWheelFragment.getBinding(fragment).userDetailLayout.previousEntryCheckBox.isChecked
    }
}
