package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * A TextView whose text size shrinks to fit its bounds, between 8sp and its text size as set.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val maxSp = (textSize / resources.displayMetrics.scaledDensity).toInt().coerceAtLeast(9)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, 8, maxSp, 1, TypedValue.COMPLEX_UNIT_SP
        )
    }
}
