/*
 * Extension giving any CompoundButton a checked-state stream through
 * CompoundButtonCheckedObservable.
 */
package app.binding.widget

import android.widget.CompoundButton
import androidx.annotation.CheckResult

@CheckResult
fun CompoundButton.checkedChanges(): x1.a<Boolean> = CompoundButtonCheckedObservable(this)
