/*
 * Receives an updated share count and drops it; nothing is changed.
 */
package my.com.fendavel.radiox.presentation.screens.home

object ShareCountUpdatedHandler : (Int) -> Unit {
    override fun invoke(data: Int) {
        //do nothing
    }
}
