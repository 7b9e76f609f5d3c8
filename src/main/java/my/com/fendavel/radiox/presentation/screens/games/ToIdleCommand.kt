/*
 * Maps each Unit emission to the Idle command, ignoring the value itself.
 */
package my.com.fendavel.radiox.presentation.screens.games

object ToIdleCommand : (Unit) -> SpinAndWheelViewModel.Command {
    override fun invoke(it: Unit): SpinAndWheelViewModel.Command {
        return SpinAndWheelViewModel.Command.Idle
    }
}
