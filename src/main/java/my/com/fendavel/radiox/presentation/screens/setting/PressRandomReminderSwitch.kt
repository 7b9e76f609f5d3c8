package my.com.fendavel.radiox.presentation.screens.setting

// Reports whether the random reminder switch is currently checked
internal class PressRandomReminderSwitch(private val fragment: SettingFragment) : (Unit) -> Boolean {

    /**
     * Reads the live switch state on each call; the Unit argument is unused.
     */
    override fun invoke(it: Unit): Boolean = fragment.binding.sthSettingRandomReminder.isChecked
}
