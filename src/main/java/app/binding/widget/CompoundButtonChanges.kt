/*
 * Wrapper object forwarding to the checkedChanges extension for callers not using extension
 * syntax.
 */
package app.binding.widget

import android.widget.CompoundButton
import androidx.annotation.CheckResult

object CompoundButtonChanges
{

	@CheckResult
	fun checkedChanges(button: CompoundButton): x1.a<Boolean> = button.checkedChanges()

}
