/*
 * Describes a text-input dialog as string resource ids, an optional literal title and a listener
 * that validates the typed text; the companion builds the create-folder and rename-folder
 * variants, which differ in identifier, strings and title but run the same check: the trimmed
 * input must be non-blank and its upper-cased form must not already be in the given name list.
 */
package my.com.fendavel.radiox.core.models

import androidx.annotation.StringRes
import my.com.fendavel.radiox.R
import java.util.Locale

interface EditTextAlertDialogModel {
    val listener: EditTextAlertDialogListener?
    val identifier: EditTextDialogIdentifiers
    @get:StringRes
    val dialogMessageResourceId: Int
    /**
     * Literal title text; the rename variant sets it and uses 0 as its title resource id, while
     * the create variant leaves it empty and uses a title resource id instead.
     */
    val dialogTitle: String?
    @get:StringRes
    val dialogTitleResourceId: Int
    @get:StringRes
    val dialogHintResourceId: Int
    @get:StringRes
    val positiveDialogCTAResourceId: Int
    @get:StringRes
    val negativeDialogCTAResourceId: Int

    companion object {
        fun CREATE_FOLDER_CONFIRMATION_DIALOG(existingFolders: List<String>) =
            object : EditTextAlertDialogModel {
                // The getter builds a new listener object on each read; every one captures the
                // same existingFolders list passed to the factory.
                override val listener: EditTextAlertDialogListener
                    get() = object : EditTextAlertDialogListener {
                    override fun onPressDone(input: String): EditTextErrorMessage {
                        if (input.trim().isNotEmpty()) {
                            // The trimmed input is upper-cased in the default locale and compared
                            // to the list entries as they are: input " rock " becomes ROCK and is
                            // rejected only if ROCK is listed.
                            val existingFolder = existingFolders.find { it == input.trim().uppercase(Locale.getDefault()) }
                            if (existingFolder != null)
                                return EditTextErrorMessage(R.string.create_folder_duplicated_name_error)

                            // An error id of 0 marks the input as valid.
                            return EditTextErrorMessage(0)

                        } else {
                            // Empty or whitespace-only input ends here.
                            return EditTextErrorMessage(R.string.create_folder_characters_too_short_error)
                        }
                    }
                }
                override val identifier = EditTextDialogIdentifiers.ADD_NEW_FOLDER
                override val dialogMessageResourceId = R.string.create_folder_subtitle
                override val dialogTitle = ""
                override val dialogTitleResourceId = R.string.create_folder_title
                override val dialogHintResourceId = R.string.create_folder_hint_text
                override val positiveDialogCTAResourceId = R.string.create_folder_positive_cta
                override val negativeDialogCTAResourceId = R.string.create_folder_negative_cta
            }

        fun RENAME_FOLDER_CONFIRMATION_DIALOG(folder: FolderStorage, existingFileName: List<String>) =
            object : EditTextAlertDialogModel {
                override val listener: EditTextAlertDialogListener
                    get() = object : EditTextAlertDialogListener {
                    override fun onPressDone(input: String): EditTextErrorMessage {
                        if (input.trim().isNotEmpty()) {
                            // Same trimmed, upper-cased duplicate check as the create dialog, run
                            // against existingFileName.
                            val existingFolder = existingFileName.find { it == input.trim().uppercase(Locale.getDefault()) }
                            if (existingFolder != null)
                                return EditTextErrorMessage(R.string.create_folder_duplicated_name_error)

                            return EditTextErrorMessage(0)

                        } else {
                            return EditTextErrorMessage(R.string.create_folder_characters_too_short_error)
                        }
                    }
                }
                override val identifier = EditTextDialogIdentifiers.RENAME_FOLDER
                override val dialogMessageResourceId = R.string.rename_folder_subtitle
                // Rebuilt from folder.name on each read; a folder named Jazz gives the title
                // Renaming "Jazz".
                override val dialogTitle: String
                    get() = "Renaming \"${folder.name}\""
                override val dialogTitleResourceId = 0
                override val dialogHintResourceId = R.string.rename_folder_hint_text
                override val positiveDialogCTAResourceId = R.string.rename_folder_positive_cta
                override val negativeDialogCTAResourceId = R.string.rename_folder_negative_cta
            }
    }
}
