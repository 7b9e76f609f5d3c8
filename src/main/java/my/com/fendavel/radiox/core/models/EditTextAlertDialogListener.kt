package my.com.fendavel.radiox.core.models

/**
 * Validation hook called with the raw text of an edit-text dialog.
 */
interface EditTextAlertDialogListener {
    /**
     * return an error message id of 0 if no error was detected,
     * else the string resource id of the error.
     */
    fun onPressDone(input: String): EditTextErrorMessage
}
