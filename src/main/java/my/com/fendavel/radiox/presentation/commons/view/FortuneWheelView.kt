/*
 * Draws a prize wheel as equal pie slices, each filled with its prize's background color and
 * labeled with wrapped text and an optional image, and rotates the whole view so that it lands on
 * a chosen slice. Assigning fortuneWheelItems resets the image placeholders and starts Glide
 * loads. When a load callback brings the settled count up to the number of prizes, allImageLoaded
 * is set and the next onDraw also paints the bitmaps. Spinning has two phases: spinToLast starts a
 * loop of short spin passes that repeats until setResult is called, and decelerateTo then slows
 * the view to the result slice and reports it through the listener. The spinning flag is shared by
 * both phases; it blocks overlapping animations and is forwarded to the listener on every change.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.radiox.core.models.Prize

class FortuneWheelView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Diameter of the drawn wheel in pixels, set by onMeasure to the square side minus padding on
     * both sides.
     */
    private var wheelSize = 0
    /**
     * Inset of the wheel from the view edge, set by onMeasure to paddingLeft, or to 10 when that
     * is 0.
     */
    private var padding = 0
    var textPadding = 0
    /**
     * Angle where the first slice starts; nothing in this class changes it, so drawImages can
     * place images from 0 and still match the slices.
     */
    private var startAngle = 0f
    /**
     * Set by setResult and cleared by spinToLast; each spin pass checks it when it ends to choose
     * between looping and decelerating.
     */
    private var hasResult = false
    private var resultIndex = 0
    private var arcBounds = RectF()

    private lateinit var arcPaint: Paint
    private var backgroundPaint: Paint? = null
    private lateinit var textPaint: TextPaint

    var wheelBackgroundColor = 0
    var borderColor = 0
    var borderWidth = 0
    var textSize = 0f
    var fontFamily: Typeface? = null
    var textColor = 0
    /**
     * Set true only from a Glide callback once the settled count reaches the item count; onDraw
     * paints bitmaps only while it is true.
     */
    var allImageLoaded = false
    /**
     * Counts prizes that need no more loading: those with an empty imageUrl, counted by the
     * setter, plus each load that succeeded or failed.
     */
    var totalLoadImage = 0
    /**
     * Cursor for the recursive drawImages walk; onDraw resets it to 0 before each walk.
     */
    var imageStartDrawIndex = 0

    /**
     * Half the measured square side, so (radius, radius) is the view center and also the center of
     * arcBounds.
     */
    private var radius = 0f
    var fortuneWheelItems: List<Prize> = emptyList()
        set(value) {
            // Setting the list restarts everything that depends on it; firstTime must be true
            // before loadImages runs, or no request starts.
            field = value
            imageItems.clear()
            totalLoadImage = 0
            imageStartDrawIndex = 0
            // One null placeholder per prize keeps imageItems aligned with the prize indices that
            // the Glide callbacks replace.
            value.forEachIndexed { index, prize ->
                if (prize.imageUrl.isEmpty()) totalLoadImage++
                imageItems.add(ImageItem(index, null))
            }
            firstTime = true
            allImageLoaded = false
            invalidate()
            loadImages()
        }

    /**
     * Offset added to the stop rotation that decelerateTo computes.
     */
    private val baseRotation = 90f
    /**
     * Full turns decelerateTo makes before stopping; a counterclockwise spin adds one more.
     */
    var roundOfNumber = 1

    /**
     * onSpinEnd receives the prize at the decelerated index; onSpinningChanged fires on every
     * write of spinning.
     */
    interface FortuneWheelListener {
        fun onSpinEnd(item: Prize)
        fun onSpinningChanged(isSpinning: Boolean)
    }

    var listener: FortuneWheelListener? = null

    /**
     * Guard shared by spin and decelerateTo, which refuse to start while it is true. Each pass
     * sets it true on start and false on end, so during the spin loop the listener sees false and
     * then true between passes.
     */
    private var spinning = false
        set(value) {
            field = value
            listener?.onSpinningChanged(value)
        }

    /**
     * Recursively walks imageItems from imageStartDrawIndex to the end, skipping null bitmaps and
     * drawing each loaded one at its slice's start angle; recursion depth grows with the number of
     * prizes.
     */
    private fun drawImages(canvas: Canvas) {
        if (imageStartDrawIndex == imageItems.size) return
        val segmentAngle = 360f / fortuneWheelItems.size
        val imageItem = imageItems[imageStartDrawIndex]

        if (imageItem.bitmap == null) {
            ++imageStartDrawIndex
            drawImages(canvas)
            return
        }

        // For 4 prizes the segment is 90, so the image at index 2 is passed 180 and drawImage
        // centers it on 225.
        val currentAngle = segmentAngle * imageItem.index
        drawImage(canvas, currentAngle, imageItem.bitmap)
        ++imageStartDrawIndex
        drawImages(canvas)
    }


    /**
     * Builds backgroundPaint from the given color; a color of 0 leaves the previous paint, or
     * null, in place.
     */
    private fun createBackgroundPaint(canvas: Canvas, color: Int) {
        if (color == 0) return
        backgroundPaint = Paint().apply {
            setColor(color)
        }
    }

    /**
     * Finds a point on the slice's middle ray at 19/20 of radius from the center and rotates the
     * canvas around it so the x axis runs outward. It then draws the bitmap ending just inside
     * that point. save and restore keep the rotation from leaking into later drawing.
     */
    private fun drawImage(canvas: Canvas, tmpAngle: Float, image: Bitmap) {
        canvas.save()
        val items = fortuneWheelItems.size
        val sweepAngle = 360f / items.toFloat()

        val angle = tmpAngle + sweepAngle / 2
        val angleRadians = (angle * Math.PI / 180).toFloat()
        // Example: radius 200, 4 prizes and tmpAngle 0 give angle 45 and an anchor 190 from the
        // center, at about (334.4, 334.4).
        val xCenterArc = (radius + radius * 19f / 20f * cos(angleRadians.toDouble())).toFloat()
        val yCenterArc = (radius + radius * 19f / 20f * sin(angleRadians.toDouble())).toFloat()

        // The extra items/18 degrees tilts more as slices increase, e.g. 0.22 for 4 prizes and
        // 0.67 for 12.
        canvas.rotate(angle + items.toFloat() / 18f, xCenterArc, yCenterArc)

        // imageHeight is a half height, and the drawn rectangle is twice as tall. With radius 200
        // and 10 prizes it is 200*6.28*0.25/10 = 31.4, so the bitmap is drawn 62.8 wide and 62.8
        // tall.
        val imageHeight = when {
            items <= 4 -> (radius / 3f * 2f / 3f)
            items in 5..7 -> (radius / 3f * 2f / 3f)
            else -> ((radius * 6.28) * 0.25 / items).toFloat()
        }
        val imageWidth = when {
            items <= 4 -> (radius / 2f)
            items in 5..7 -> (radius / 3f)
            else -> (imageHeight * 2)
        }
        // Up to 4 prizes the image is pulled 10 pixels further toward the center.
        val imageShiftImage = when {
            items <= 4 -> 10
            else -> 0
        }
        canvas.drawBitmap(
            image, null, RectF(
                xCenterArc - imageWidth - imageShiftImage,
                yCenterArc - imageHeight,
                xCenterArc - imageShiftImage,
                yCenterArc + imageHeight
            ), Paint()
        )
        canvas.restore()
    }

    /**
     * Draws a prize name rotated like its image and right-aligned, so each line ends imageWidth
     * plus 5 pixels inward of the anchor. Words are grouped into lines whose width limit depends
     * on the line number, and the lines are then stacked around the anchor's baseline.
     */
    private fun drawText(canvas: Canvas, tmpAngle: Float, text: String, backgroundColor: Int) {
        canvas.save()
        val items = fortuneWheelItems.size

        // With no textColor set, each slice picks black or white text from its own background, so
        // the color can differ from slice to slice.
        if (textColor == 0) {
            textPaint.color = if (isLightColor(backgroundColor)) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }

        // This size replaces the 14sp set in initPaints for every label.
        val textSizeValue = when {
            items > 6 -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                resources.displayMetrics
            )
            else -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                resources.displayMetrics
            )
        }

        textPaint.typeface = fontFamily
        textPaint.textSize = textSizeValue
        textPaint.textAlign = Paint.Align.RIGHT

        val sweepAngle = 360f / items.toFloat()

        val angle = tmpAngle + sweepAngle / 2
        val angleRadians = (angle * Math.PI / 180).toFloat()
        val xCenterArc = (radius + radius * 19f / 20f * cos(angleRadians.toDouble())).toFloat()
        val yCenterArc = (radius + radius * 19f / 20f * sin(angleRadians.toDouble())).toFloat()

        canvas.rotate(angle + items.toFloat() / 18f, xCenterArc, yCenterArc)

        // Same sizes as drawImage, so the text stops where the image area begins.
        val imageHeight = when {
            items <= 4 -> (radius / 3f * 2f / 3f)
            items in 5..7 -> (radius / 3f * 2f / 3f)
            else -> ((radius * 6.28) * 0.25 / items).toFloat()
        }
        val imageWidth = when {
            items <= 4 -> (radius / 2f)
            items in 5..7 -> (radius / 3f)
            else -> (imageHeight * 2)
        }

        val metrics = textPaint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        val textToUseArray = Regex("\\s+").split(text, 0)

        if (textToUseArray.isNotEmpty()) {
            val finalTextLines = arrayListOf<String>()
            var wordIndex = 0
            var lineNumber = 0
            // Each pass builds one line. A word that fits under trimTo is joined with the next
            // word when the pair also fits; otherwise it stands alone. A word that is already too
            // wide still gets a line of its own.
            while (wordIndex < textToUseArray.size) {
                val word = textToUseArray[wordIndex]
                val trimTo = when (lineNumber) {
                    0 -> radius / 3f
                    1 -> radius / 2f
                    else -> radius / 2f
                }

                if (textPaint.measureText(word) < trimTo) {
                    wordIndex++
                    if (wordIndex < textToUseArray.size) {
                        val wordToUseInThisLine = "$word ${textToUseArray[wordIndex]}"
                        if (textPaint.measureText(wordToUseInThisLine) < trimTo) {
                            finalTextLines.add(wordToUseInThisLine)
                            wordIndex++
                        } else {
                            finalTextLines.add(word)
                        }
                    } else {
                        finalTextLines.add(word)
                    }

                } else {
                    wordIndex++
                    finalTextLines.add(word)
                }
                // Once the third line is built, every remaining word gets its own line with no
                // width check.
                if (lineNumber >= 2) {
                    while (wordIndex < textToUseArray.size) {
                        finalTextLines.add(textToUseArray[wordIndex])
                        wordIndex++
                    }
                    break
                }
                lineNumber++
            }

            // Lines are stacked around yCenterArc. One line sits on it, 2 lines sit at plus and
            // minus half a line, and 3 lines sit one line above, on and below it. More lines are
            // placed at (number - (count-1)/2) line heights, e.g. 5 lines at -2, -1, 0, 1 and 2.
            val wordSize = finalTextLines.size
            for (number in finalTextLines.indices) {
                val currentLine = finalTextLines[number]
                when (wordSize) {
                    1 -> {
                        canvas.drawText(
                            currentLine, 0, currentLine.length,
                            xCenterArc - imageWidth - 5f, yCenterArc, textPaint
                        )
                    }
                    2 -> {
                        when (number) {
                            0 -> canvas.drawText(
                                currentLine,
                                0,
                                currentLine.length,
                                xCenterArc - imageWidth - 5f,
                                yCenterArc - textHeight / 2,
                                textPaint
                            )
                            1 -> canvas.drawText(
                                currentLine,
                                0,
                                currentLine.length,
                                xCenterArc - imageWidth - 5f,
                                yCenterArc + textHeight / 2,
                                textPaint
                            )
                        }
                    }
                    3 -> {
                        when (number) {
                            0 -> canvas.drawText(
                                currentLine,
                                0,
                                currentLine.length,
                                xCenterArc - imageWidth - 5f,
                                yCenterArc - textHeight,
                                textPaint
                            )
                            1 -> canvas.drawText(
                                currentLine, 0, currentLine.length,
                                xCenterArc - imageWidth - 5f, yCenterArc, textPaint
                            )
                            2 -> canvas.drawText(
                                currentLine,
                                0,
                                currentLine.length,
                                xCenterArc - imageWidth - 5f,
                                yCenterArc + textHeight,
                                textPaint
                            )
                        }
                    }
                    else -> canvas.drawText(
                        currentLine, 0, currentLine.length,
                        xCenterArc - imageWidth - 5f,
                        yCenterArc + (number - (wordSize - 1) / 2f) * textHeight,
                        textPaint
                    )
                }
            }
        }
        canvas.restore()
    }

    /**
     * Recreates the paints and arc bounds; onDraw calls it on every frame, so changes to
     * textColor, padding or wheelSize take effect on the next draw.
     */
    private fun initPaints() {
        arcPaint = Paint().apply {
            isAntiAlias = true
        }

        arcPaint.isDither = true

        textPaint = TextPaint().apply {
            isAntiAlias = true
        }
        // A textColor of 0 means automatic, and drawText then picks a color per slice.
        if (textColor != 0) {
            textPaint.color = textColor
        }
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f,
            resources.displayMetrics
        )
        // Depends on onMeasure having run; with a 400 pixel side and padding 10 the arc spans 10
        // to 390.
        arcBounds = RectF(
            padding.toFloat(),
            padding.toFloat(),
            (wheelSize + padding).toFloat(),
            (wheelSize + padding).toFloat()
        )
    }

    var colorList: List<String> = emptyList()
    private val defaultAngle = 45f

    /**
     * Pairs a prize index with its bitmap, which is null until Glide delivers one.
     */
    data class ImageItem(val index: Int, val bitmap: Bitmap?)

    /**
     * Kept at one entry per prize in prize order; callbacks replace entries in place.
     */
    private val imageItems = arrayListOf<ImageItem>()
    /**
     * While false, finished loads still update the counter but never set allImageLoaded or
     * invalidate.
     */
    var viewExist = true
    /**
     * Cleared once loadImages starts its loop, so later calls start no requests until the list is
     * set again.
     */
    var firstTime = true

    /**
     * Starts one Glide bitmap request per prize with a non-empty imageUrl. Each callback counts
     * its prize as settled, whether it loaded or failed, and the one that brings the count to the
     * number of prizes flags allImageLoaded and redraws. Callbacks arrive later, so frames can be
     * drawn before any bitmap is present.
     */
    private fun loadImages() {
        if (firstTime.not()) return
        fortuneWheelItems.forEachIndexed { index, prize ->
            firstTime = false
            // Prizes without an image were already counted by the fortuneWheelItems setter.
            if (prize.imageUrl.isNotEmpty()) {
                // Prefers the provider's context when it is present, and otherwise uses the view's
                // own; the target asks for a 200 by 200 bitmap.
                Glide.with(GlideImageLoaderProvider.get().context ?: context)
                    .asBitmap().load(prize.imageUrl)
                    .into(object : SimpleTarget<Bitmap>(200, 200) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Removing and then inserting at the same index swaps the placeholder
                            // without shifting the other entries.
                            imageItems.removeAt(index)
                            imageItems.add(index, ImageItem(index, resource))
                            totalLoadImage++
                            if (totalLoadImage == imageItems.size && viewExist) {
                                allImageLoaded = true
                                invalidate()
                            }
                        }

                        // A failed load still counts toward the total; its slot stays null and
                        // drawImages skips it.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            totalLoadImage++
                            if (totalLoadImage == imageItems.size && viewExist) {
                                allImageLoaded = true
                                invalidate()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Runs one 500 ms rotation pass and chains the next from its end callback until hasResult is
     * set, then hands over to decelerateTo with resultIndex. ViewCompat.animate rotates to an
     * absolute angle, so the current rotation is reduced first.
     */
    fun spin(index: Int, velocity: Int, speedUp: Boolean) {
        if (spinning) {
            return
        }

        // A positive velocity turns the wheel counterclockwise; otherwise it turns clockwise.
        var direction = 1
        if (velocity > 0) {
            direction = -1
        }

        // Reset rotation
        ViewCompat.setRotation(this, ViewCompat.getRotation(this) % 360)

        var interpolator: BaseInterpolator
        // Only the first pass may accelerate; chained passes always pass speedUp false and run
        // linear.
        interpolator = if (speedUp) AccelerateInterpolator() else LinearInterpolator()

        var speedModifier = 1F
        // Example: a pass starting at 250 degrees targets 720 and travels 470 degrees, while one
        // starting at 0 targets 360 and makes one full turn, both in 500 ms.
        if (ViewCompat.getRotation(this) > 200) {
            speedModifier = 2F
        }

        ViewCompat.animate(this)
                .setInterpolator(interpolator)
                .setDuration(500L)
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                        spinning = true
                    }

                    override fun onAnimationEnd(view: View) {
                        spinning = false
                        // Rotation is a whole number of turns here, so setting 0 looks the same
                        // and gives decelerateTo a known start.
                        if (hasResult) {
                            ViewCompat.setRotation(view, 0F)
                            decelerateTo(resultIndex, velocity, false)
                        } else {
                            spin(index, velocity, false)
                        }
                    }

                    override fun onAnimationCancel(view: View) {}
                })
                .rotation(speedModifier * 360F * direction)
                .start()
    }

    /**
     * Decelerates over rounds*1000+500 ms to a rotation that leaves the middle of slice index at
     * drawing angle 0, the right side of the view. Example: 6 prizes, index 2, roundOfNumber 1,
     * clockwise: stopPos 90+360 = 450, target 450+270-240-30 = 450, which is 90 modulo 360, so the
     * slice middle drawn at 270 ends at 360. Counterclockwise with 2 rounds gives -630, which is
     * also 90 modulo 360.
     */
    fun decelerateTo(index: Int, velocity: Int, speedUp: Boolean) {
        if (spinning) {
            return
        }

        // Clockwise or anticlockwise
        var direction = 1
        if (velocity > 0) {
            direction = -1
        }
        var rounds = roundOfNumber
        // One more round when turning the other way
        if (direction < 0) {
            // The extra round is kept local, so roundOfNumber stays the same for later calls.
            rounds++
        }
        val animator = ViewCompat.animate(this)
                .setInterpolator(DecelerateInterpolator())
                .setDuration((rounds * 1000 + 500).toLong())
                .setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                        spinning = true
                    }

                    override fun onAnimationEnd(view: View) {
                        spinning = false
                        if (hasResult) {
                            // The Kotlin remainder keeps the sign, so -630 becomes -270; the next
                            // spin pass then starts within one turn.
                            ViewCompat.setRotation(view, ViewCompat.getRotation(view) % 360)
                            listener?.onSpinEnd(fortuneWheelItems[index])
                        }
                    }

                    override fun onAnimationCancel(view: View) {}
                })

        // Calculate stop center location of slice at index
        val stopPos = baseRotation + rounds * 360f * direction

        // Animate rotation depending on number of spins, stopping in the middle of the slice, not on a border
        animator.rotation(stopPos + 270 - angleForIndex(index) - 360f / fortuneWheelItems.size / 2)
                .start()
    }

    /**
     * Skips all drawing while there are no prizes. Otherwise it draws the slices clockwise from
     * startAngle, each with its fill, optional border and label, and then paints the images on top
     * once they have all settled.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (fortuneWheelItems.isEmpty()) return
        initPaints()
        createBackgroundPaint(canvas, wheelBackgroundColor)
        var tmpAngle = startAngle
        val sweepAngle = 360f / fortuneWheelItems.size
        fortuneWheelItems.forEach { prize ->
            val backgroundColor = Color.parseColor(prize.backgroundColor)
            // Color.parseColor throws IllegalArgumentException for an unrecognized string, which
            // stops this draw.
            arcPaint.style = Paint.Style.FILL
            arcPaint.color = backgroundColor
            canvas.drawArc(arcBounds, tmpAngle, sweepAngle, true, arcPaint)
            // The border is a second, stroked pass over the same wedge, drawn only when both a
            // color and a positive width are set.
            if (borderColor != 0 && borderWidth > 0) {
                arcPaint.style = Paint.Style.STROKE
                arcPaint.color = borderColor
                arcPaint.strokeWidth = borderWidth.toFloat()
                canvas.drawArc(arcBounds, tmpAngle, sweepAngle, true, arcPaint)
            }

            if (!TextUtils.isEmpty(prize.name)) {
                drawText(canvas, tmpAngle, prize.name, backgroundColor)
            }
            tmpAngle += sweepAngle

        }
        // Reset is needed because drawImages leaves the cursor at the end after each frame.
        imageStartDrawIndex = 0
        if (allImageLoaded) drawImages(canvas)
    }

    /**
     * Luminance at or above 0.3 counts as light and gets black text.
     */
    private fun isLightColor(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) >= 0.3
    }

    /**
     * Forces a square view the size of the smaller measured side and derives the wheel geometry
     * from it. Example: 400 by 600 becomes 400, with padding 10, wheelSize 380 and radius 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val variableSize = min(measuredWidth, measuredHeight)
        padding = if (paddingLeft == 0) 10 else paddingLeft
        wheelSize = variableSize - padding * 2
        radius = variableSize / 2f
        setMeasuredDimension(variableSize, variableSize)
    }

    /**
     * Only records the target; a running spin loop picks it up when its current pass ends.
     */
    fun setResult(i: Int) {
        hasResult = true
        resultIndex = i
    }

    /**
     * Start angle of slice i, e.g. 90 for i 1 of 4 prizes.
     */
    private fun angleForIndex(i: Int): Float {
        val size = 360f / fortuneWheelItems.size
        return i * size
    }

    /**
     * Clears any earlier result and starts the clockwise, accelerating spin loop with velocity 0,
     * which keeps looping until setResult is called; it does nothing while a pass is already
     * running.
     */
    fun spinToLast() {
        hasResult = false
        spin(fortuneWheelItems.size - 1, 0, true)
    }
}
