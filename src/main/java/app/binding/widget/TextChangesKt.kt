/*
 * Extension exposing a TextView's text edits through TextViewChangeObservable.
 */
package app.binding.widget

import android.widget.TextView
import androidx.annotation.CheckResult

@CheckResult
fun TextView.textChanges(): x1.a<CharSequence> = TextViewChangeObservable(this)
