/*
 * Builds one digit cell of an OTP entry from the OtpTextView styled attributes. Construction reads
 * the attributes once, stores them in fields, and adds a centred TextView and, optionally, a
 * bottom underline view. setText then shows the digit, or in masked mode hides it and swaps the
 * text view's background between a filled and an empty resource. setViewState picks one of four
 * states and recolours the underline and the cell background.
 */
package my.com.fendavel.radiox.presentation.commons.view

import app.adapters.UiHelper
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import net.misalia.era.R

class OtpDigitView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var textView: TextView? = null
    /**
     * Stays null when the underline attribute is false, so setViewState's underline recolouring
     * does nothing while the cell background still changes.
     */
    private var divider: View? = null

    /**
     * Underline colours for each state, used by setViewState; any left unset fall back to fixed
     * palette colours in applyStyles.
     */
    private var stateOneColor: Int = 0
    private var stateZeroColor: Int = 0
    private var stateMinusOneColor: Int = 0
    private var stateTwoColor: Int = 0

    /**
     * Drawable or colour resource ids for each state, each defaulting to the default background
     * attribute, which itself defaults to a colour resource.
     */
    private var stateOneBackground: Int = 0
    private var stateZeroBackground: Int = 0
    private var stateTwoBackground: Int = 0
    private var stateMinusOneBackground: Int = 0
    /**
     * Read only in masked mode; the empty one is always a fixed colour resource, never taken from
     * an attribute.
     */
    private var filledBackgroundRes: Int = 0
    private var emptyBackgroundRes: Int = 0

    private var masked = false

    init {
        this.readAttributes(attrs)
    }

    /**
     * Runs from init before the fields or children are used; calling it a second time would add
     * another TextView and underline on top of the first.
     */
    private fun applyStyles(styles: TypedArray) {
        val textColor: Int
        val underlineHeight: Float
        val defaultTextSize: Float
        val textSize: Float
        val underlineMargin: Float
        val marginLeft: Float
        val marginRight: Float
        val marginBottom: Float
        val marginTop: Float
        val defaultBackgroundColor: Int
        val defaultMargin: Float
        val hasUnderline: Boolean
        val context = getContext()

        // Both defaults are converted from dp, unlike the 2F margin fallbacks below, which
        // getDimension returns as raw pixels.
        defaultMargin = UiHelper.dipToPx(context, 2F).toFloat()
        defaultTextSize = UiHelper.dipToPx(context, 24F).toFloat()

        textColor = styles.getColor(R.styleable.OtpTextView_otp01TextColor, ResourcesCompat.getColor(context.getResources(), R.color.color_f8f9fb, null))
        underlineHeight = styles.getDimension(R.styleable.OtpTextView_otp05UnderlineHeight, defaultMargin)
        underlineMargin = styles.getDimension(R.styleable.OtpTextView_otp07UnderlineMargin, UiHelper.dipToPxInt(context, 0).toFloat())
        marginBottom = styles.getDimension(R.styleable.OtpTextView_otp08MarginBottom, 2F)
        marginRight = styles.getDimension(R.styleable.OtpTextView_otp10MarginRight, 2F)
        marginLeft = styles.getDimension(R.styleable.OtpTextView_otp09MarginLeft, 2F)
        marginTop = styles.getDimension(R.styleable.OtpTextView_otp11MarginTop, 2F)
        masked = styles.getBoolean(R.styleable.OtpTextView_otp19Masked, false)
        filledBackgroundRes = styles.getResourceId(
            R.styleable.OtpTextView_otp20FilledBackground,
            R.drawable.otp2_filled_bg
        )
        emptyBackgroundRes = R.color.color_272638
        hasUnderline = styles.getBoolean(R.styleable.OtpTextView_otp03HasUnderline, false)
        textSize = styles.getDimension(R.styleable.OtpTextView_otp28TextSize, defaultTextSize)

        defaultBackgroundColor = styles.getResourceId(
            R.styleable.OtpTextView_otp23DefaultBackground,
            R.color.color_272638
        )
        stateOneBackground = styles.getResourceId(
            R.styleable.OtpTextView_otp24StateOneBackground,
            defaultBackgroundColor
        )
        stateZeroBackground = styles.getResourceId(
            R.styleable.OtpTextView_otp26StateZeroBackground,
            defaultBackgroundColor
        )
        stateTwoBackground = styles.getResourceId(
            R.styleable.OtpTextView_otp27StateTwoBackground,
            defaultBackgroundColor
        )
        stateMinusOneBackground = styles.getResourceId(
            R.styleable.OtpTextView_otp25StateMinusOneBackground,
            defaultBackgroundColor
        )

        stateOneColor = styles.getColor(R.styleable.OtpTextView_otp02StateOneColor, ResourcesCompat.getColor(context.getResources(), R.color.color_f8f9fb, null))
        stateZeroColor = styles.getColor(R.styleable.OtpTextView_otp06StateZeroColor, ResourcesCompat.getColor(context.getResources(), R.color.color_d9deeb, null))
        stateMinusOneColor = styles.getColor(R.styleable.OtpTextView_otp04StateMinusOneColor, ResourcesCompat.getColor(context.getResources(), R.color.color_717085, null))
        stateTwoColor = styles.getColor(R.styleable.OtpTextView_otp12StateTwoColor, ResourcesCompat.getColor(context.getResources(), R.color.color_f8f9fb, null))

        setBackgroundResource(defaultBackgroundColor)

        val textViewLayoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        textViewLayoutParams.gravity = Gravity.CENTER

        // The 4 is in raw pixels and shifts the text view, which carries the filled or empty
        // background in masked mode.
        if(masked)
            textViewLayoutParams.topMargin = 4

        textView = TextView(context).apply {
            setGravity(Gravity.CENTER)
        }
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Poppins-Bold.ttf")
        textView?.typeface = typeface
        textView?.setTextColor(textColor)
        // getDimension already returns pixels, so the size is set in pixels to avoid scaling it
        // twice; for example, 24dp at 3x density stays 72px.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Without font padding, gravity centres the glyphs rather than a line box with extra
        // ascent and descent space.
        textView?.includeFontPadding = false
        addView(textView, textViewLayoutParams)

        if (hasUnderline) {
            val underlineViewLayoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                underlineHeight.toInt()
            )
            underlineViewLayoutParams.gravity = Gravity.BOTTOM

            // Worked case: with an underline margin of 6px, every side gets 6; with 0, left takes
            // marginLeft and the other sides keep their own margins.
            var localLeftMargin = underlineMargin
            var localBottomMargin = marginBottom
            var localTopMargin = marginTop
            var localMarginRight = marginRight

            // A non-zero overall margin is applied to every side
            if (localLeftMargin != 0f) {
                localBottomMargin = localLeftMargin
                localTopMargin = localBottomMargin
                localMarginRight = localTopMargin
            } else {
                localLeftMargin = marginLeft
            }

            underlineViewLayoutParams.leftMargin = localLeftMargin.toInt()
            underlineViewLayoutParams.rightMargin = localMarginRight.toInt()
            underlineViewLayoutParams.bottomMargin = localBottomMargin.toInt()
            underlineViewLayoutParams.topMargin = localTopMargin.toInt()

            divider = View(context)
            addView(divider, underlineViewLayoutParams)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Passing the OtpTextView styleable means attributes that are not set fall back to the
        // defaults coded in applyStyles.
        val styles = getContext().obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        applyStyles(styles)
        // Recycling after applyStyles works because every needed value has already been copied
        // into fields; the array must not be read afterwards.
        styles.recycle()
    }

    /**
     * In masked mode the digit is never shown: an empty string selects the empty background, and
     * any other value, even a space, selects the filled one.
     */
    fun setText(value: String) {
        if(!masked)
            textView?.setText(value)
        else {
            textView?.setText("")
            if(value == "") {
                textView?.setBackgroundResource(emptyBackgroundRes)
            }
            else {
                textView?.setBackgroundResource(filledBackgroundRes)
            }
        }
    }

    /**
     * Only -1, 0, 1 and 2 are handled; any other value leaves both the underline colour and the
     * background as they were.
     */
    fun setViewState(state: Int) {
        when (state) {
            -1 -> {
                divider?.setBackgroundColor(stateMinusOneColor)
                setBackgroundResource(stateMinusOneBackground)
            }
            0 -> {
                divider?.setBackgroundColor(stateZeroColor)
                setBackgroundResource(stateZeroBackground)
            }
            1 -> {
                divider?.setBackgroundColor(stateOneColor)
                setBackgroundResource(stateOneBackground)
            }
            2 -> {
                divider?.setBackgroundColor(stateTwoColor)
                setBackgroundResource(stateTwoBackground)
            }
        }
    }

    companion object

}
