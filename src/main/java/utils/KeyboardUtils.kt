package utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Soft keyboard helpers.
 */
object KeyboardUtils {

    /** Hides the keyboard if it is open for the fragment's window; no-op without a view. */
    fun hideSoftKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
