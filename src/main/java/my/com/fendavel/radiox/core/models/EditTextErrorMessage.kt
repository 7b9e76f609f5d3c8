/*
 * Wraps a string resource id for a validation error, with 0 meaning none.
 */
package my.com.fendavel.radiox.core.models

import androidx.annotation.StringRes

class EditTextErrorMessage(@StringRes val errorMessageId: Int) {
}
