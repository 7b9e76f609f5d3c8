/*
 * Tells the create-folder and rename-folder text dialogs apart.
 */
package my.com.fendavel.radiox.core.models

enum class EditTextDialogIdentifiers {
    ADD_NEW_FOLDER, RENAME_FOLDER
}
