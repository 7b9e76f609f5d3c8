package my.com.fendavel.radiox.presentation.screens.games

/**
 * Declares no members; the view model holds one as its marker.
 */
class SpinEmptyCallback : SpinAndWheelViewModel.ViewModelMarker
