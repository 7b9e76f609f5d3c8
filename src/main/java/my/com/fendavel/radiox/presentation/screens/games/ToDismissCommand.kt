/*
 * Maps any Unit emission to the Dismiss command, ignoring the value itself.
 */
package my.com.fendavel.radiox.presentation.screens.games

object ToDismissCommand : (Unit) -> SpinAndWheelViewModel.Command {
        override fun invoke(it: Unit): SpinAndWheelViewModel.Command {
            return SpinAndWheelViewModel.Command.Dismiss
        }
}
