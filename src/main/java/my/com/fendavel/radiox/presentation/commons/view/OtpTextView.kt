package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * OTP input: a hidden field takes the typing and a row of OtpDigitView cells (styled from the same
 * attributes) shows one digit each. A full code goes to onOtpComplete, any shorter one to onClear.
 */
class OtpTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val cells = ArrayList<OtpDigitView>()
    private val input = EditText(context)
    private var listener: OtpCallback? = null

    init {
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        input.isCursorVisible = false
        input.alpha = 0f
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        repeat(OTP_LENGTH) {
            val cell = OtpDigitView(context, attrs)
            cells.add(cell)
            row.addView(cell, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { showKeyboard() }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = render(s?.toString() ?: "")
        })
        render("")
    }

    /** The cell that takes the next digit is active (state 1); the others are inactive (0). */
    private fun render(otp: String) {
        cells.forEachIndexed { index, cell ->
            cell.setText(otp.getOrNull(index)?.toString() ?: "")
            cell.setViewState(if (index == otp.length) 1 else 0)
        }
        if (otp.length == OTP_LENGTH) listener?.onOtpComplete(otp) else listener?.onClear()
    }

    fun setOTP(otp: String) {
        input.setText(otp)
        input.setSelection(input.text.length)
    }

    fun showKeyboard() {
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setOtpListener(otpListener: OtpCallback) {
        listener = otpListener
    }

    companion object {
        private const val OTP_LENGTH = 6
    }
}
