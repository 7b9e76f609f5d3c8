/*
 * Returns the slogan text as currently typed, read through the fragment's binding, with no
 * trimming or validation.
 */
package my.com.fendavel.radiox.presentation.screens.games

class SpinAndWheelFragmentSubmitSlogan(
    private val fragment: SpinAndWheelFragment
) : Function1<Unit, String> {

    override fun invoke(it: Unit): String {
        return SpinAndWheelFragment.getBinding(fragment).sloganLayout.sloganInput.text.toString()
    }
}
