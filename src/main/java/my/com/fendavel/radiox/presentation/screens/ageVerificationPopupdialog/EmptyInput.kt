package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

/**
 * Carries no values. It only satisfies the view model's marker type.
 */
class EmptyInput() : AgeVerificationPopupDialogViewModel.ViewModelMarker
