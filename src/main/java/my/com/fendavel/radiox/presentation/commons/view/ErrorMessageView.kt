/*
 * Draws a white speech bubble with a small arrow on its right edge and two right-aligned lines of
 * text sized to fit the view width. The font and both lines come from XML attributes read once in
 * init. Empty or missing lines fall back to built-in texts. All geometry is computed from the
 * current width and height in onDraw.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import net.misalia.era.R

class ErrorMessageView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val bubblePath = Path()
    private val arrowPath = Path()
    private val fillPaint: Paint
    private val strokePaint: Paint
    private val arrowPaint: Paint
    private val fillColor: Int = Color.parseColor("#FFFFFF")
    private val textPaint = TextPaint()
    lateinit var typedArray: TypedArray
    private val fontResId: Int
    private val attrTextLine1: String?
    private val attrTextLine2: String?
    private lateinit var firstLine: String
    private lateinit var secondLine: String

    /**
     * Grows a test size one unit at a time until the text, measured with a default Paint, is at
     * least width wide. It then returns the last size that was narrower: if size 14 first reaches
     * the width, 13 is returned. The test Paint uses the default typeface, not the one used to
     * draw.
     */
    private fun fitTextSize(text: String, width: Float): Int {
        var currentTextSize = 0
        val paint = Paint()
        do {
            currentTextSize++
            paint.textSize = currentTextSize.toFloat() //set text size here
        } while (paint.measureText(text) < width)
        return --currentTextSize
    }

    init {

        // The corner effect rounds the bubble's corners with a 20 px radius.
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        fillPaint.strokeWidth = 1f
        fillPaint.pathEffect = CornerPathEffect(20f)

        arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        arrowPaint.color = fillColor
        arrowPaint.style = Paint.Style.FILL_AND_STROKE
        arrowPaint.strokeWidth = 1f

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.color = Color.parseColor("#000000")
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1f
        strokePaint.pathEffect = CornerPathEffect(2f)


        // Indices 0, 1 and 2 read here refer to this styleable: font resource, first line,
        // second line.
        typedArray =
            context!!.obtainStyledAttributes(
                attrs,
                R.styleable.ErrorMessageView
            )
        // A missing fontFamily yields 0, which onDraw takes as the cue to use the default bold
        // typeface.
        fontResId = typedArray.getResourceId(R.styleable.ErrorMessageView_android_fontFamily, 0)
        attrTextLine1 = typedArray.getString(R.styleable.ErrorMessageView_errorLineOne)
        attrTextLine2 = typedArray.getString(R.styleable.ErrorMessageView_errorLineTwo)
        // Values are copied into fields before recycle, after which the TypedArray must not be
        // read.
        typedArray.recycle()

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        // Text is right-aligned at 93% of the width, less 5 px in drawText, inside the bubble that
        // ends at 95%. The two baselines sit at one and two thirds of the height.
        val centreX = 0.93 * width
        val firstLineY = 1 * height / 3
        val secondLineY = 2 * height / 3

        val corners = listOf(
            0f to 1f * height,
            0.95f * width to 1f * height,
            0.95f * width to 0f * height,
            0f * width to 0f * height
        )
        bubblePath.moveTo(0f, 0f)
        for (point in corners) {
            bubblePath.lineTo(point.first, point.second)
        }
        bubblePath.close()

        canvas.drawPath(bubblePath, fillPaint)

        // The arrow is a triangle spanning 30% to 70% of the height, with its tip on the right
        // edge at mid height.
        arrowPath.moveTo(0.95f * width, 0.3f * height)
        arrowPath.lineTo(1f * width, 0.5f * height)
        arrowPath.lineTo(0.95f * width, 0.7f * height)
        arrowPath.lineTo(0.95f * width, 0.3f * height)
        canvas.drawPath(arrowPath, arrowPaint)

        textPaint.color = Color.BLACK
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.RIGHT

        if (fontResId > 0) {
            textPaint.typeface = ResourcesCompat.getFont(context, fontResId)
        } else {
            textPaint.typeface = Typeface.DEFAULT_BOLD
        }

        firstLine = if (attrTextLine1.isNullOrEmpty()) "IC Number is required for verification"
        else attrTextLine1

        secondLine = if (attrTextLine2.isNullOrEmpty()) "purpose of redeeming prizes"
        else attrTextLine2

        // The size is fitted to whichever line has more characters, at three quarters of the
        // width, and applied to both lines.
        val size = fitTextSize((if (firstLine.length >= secondLine.length) firstLine else secondLine), (width * .75).toFloat())
        textPaint.textSize = size.toFloat()
        canvas.drawText(firstLine, 0, firstLine.length, centreX.toFloat()-5, firstLineY.toFloat(), textPaint)
        canvas.drawText(secondLine, 0, secondLine.length, centreX.toFloat()-5,  secondLineY.toFloat(), textPaint)

        canvas.save()
    }
}
