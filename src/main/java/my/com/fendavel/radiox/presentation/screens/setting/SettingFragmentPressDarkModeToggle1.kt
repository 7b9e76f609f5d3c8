/*
 * Reads the current checked state of sthDarkMode from the fragment's binding on each call.
 */
package my.com.fendavel.radiox.presentation.screens.setting

class SettingFragmentPressDarkModeToggle1(private val fragment: SettingFragment) :
    (Unit) -> Boolean {
    override fun invoke(it: Unit): Boolean {
        return fragment.binding.sthDarkMode.isChecked
    }

}
