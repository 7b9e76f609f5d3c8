package my.com.fendavel.radiox.presentation.screens.games

/**
 * Declares no members, so every Callback member must already have a body in the interface.
 */
class SpinEmptyCallback : SpinAndWheelViewModel.Callback
