/*
 * Reads the current checked state of sthCasting from the fragment's binding on each call.
 */
package my.com.fendavel.radiox.presentation.screens.setting

class SettingFragmentPressCastingToggle1(private val fragment: SettingFragment) : (Unit) -> Boolean {
    override fun invoke(it: Unit): Boolean {
        return fragment.binding.sthCasting.isChecked
    }

}
