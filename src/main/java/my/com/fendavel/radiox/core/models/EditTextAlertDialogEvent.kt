/*
 * Carries which text dialog fired it plus optional string data.
 */
package my.com.fendavel.radiox.core.models

class EditTextAlertDialogEvent(
    val identifier: EditTextDialogIdentifiers,
    val data: String?
)
