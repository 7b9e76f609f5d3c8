/*
 * Empty final class with no members, state or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

public final class PopupDialogComponentStub {
}
