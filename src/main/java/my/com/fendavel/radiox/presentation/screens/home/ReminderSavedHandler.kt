/*
 * Success callback for a saved reminder; its Unit result is ignored.
 */
package my.com.fendavel.radiox.presentation.screens.home

object ReminderSavedHandler : (Unit) -> Unit {
    override fun invoke(data: Unit) {
        //do nothing
    }
}
