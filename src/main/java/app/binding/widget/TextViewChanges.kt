/*
 * Wrapper object forwarding to the textChanges extension for callers not using extension syntax.
 */
package app.binding.widget

import android.widget.TextView
import androidx.annotation.CheckResult

object TextViewChanges
{
	@CheckResult
	fun textChanges(view: TextView): x1.a<CharSequence> = view.textChanges()
}
