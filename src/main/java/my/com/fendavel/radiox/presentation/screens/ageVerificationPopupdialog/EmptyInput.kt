package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

/**
 * Carries no values. It only satisfies the Dependencies type.
 */
class EmptyInput() : AgeVerificationPopupDialogViewModel.Dependencies
