/*
 * Error handler that receives any Throwable and does nothing with it.
 */
package my.com.fendavel.radiox.presentation.screens.games

internal object SpinAndWheelFragmentErrorIgnored10 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
