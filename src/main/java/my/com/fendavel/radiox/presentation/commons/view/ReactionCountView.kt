/*
 * Draws a row of overlapping reaction icons, one per link in reactionLink, loaded as bitmaps
 * through Glide. Setting the list clears the old bitmaps, requests a new measure and starts
 * loading from the last link. Each finished load starts the previous one, and the final load
 * redraws. onDraw places the first stored bitmap in the rightmost slot and steps left, so link 0
 * ends up leftmost and is drawn on top.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider

class ReactionCountView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var reactionLink: List<String> = emptyList()
        set(value) {
            field = value
            bitmaps.clear()
            requestLayout()
            if (value.isNotEmpty()) loadBitmap(value.size - 1) else invalidate()
        }

    private val iconSizeDp = 24f
    private val overlapDp = 8f
    private val iconSizePx: Float
    private val overlapPx: Float
    /**
     * Horizontal distance between the starts of adjacent icons: a 24dp icon minus an 8dp overlap
     * gives 16dp.
     */
    private val iconStepPx: Int
    private val bitmaps = mutableListOf<Bitmap>()
    private val paint = Paint()
    private val bounds = Rect()

    init {
        iconSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            iconSizeDp,
            resources?.displayMetrics
        )

        overlapPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            overlapDp,
            resources?.displayMetrics
        )
        iconStepPx = (iconSizePx - overlapPx).toInt()
        // Only the height is fixed here; onDraw sets left and right on each pass.
        bounds.set(0, 0, 0, iconSizePx.toInt())
    }

    /**
     * Loads run one after another, so bitmaps keep link order reversed; a failed load is skipped,
     * so bitmaps can be shorter than the list. Loads for a list that has since been replaced are
     * dropped.
     */
    fun loadBitmap(index: Int) {
        val context = GlideImageLoaderProvider.instance.context ?: this.context
        val links = reactionLink

        Glide
            .with(context)
            .asBitmap()
            .load(links[index])
            .into(object : SimpleTarget<Bitmap>(98, 98) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The lists are compared by reference, so assigning a new list with equal
                    // contents still drops this result.
                    if (links !== reactionLink) return
                    bitmaps.add(resource)
                    if (index - 1 >= 0) loadBitmap(index - 1) else invalidate()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (links !== reactionLink) return
                    if (index - 1 >= 0) loadBitmap(index - 1) else invalidate()
                }
            })
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Slots are counted from the number of links, not the number of bitmaps, so when a load
        // fails the leftmost slots stay empty.
        bounds.left = iconStepPx * (reactionLink.size - 1)
        bounds.right = bounds.left + iconSizePx.toInt()
        for (bitmap in bitmaps) {
            canvas?.drawBitmap(bitmap, null, bounds, paint)
            bounds.left -= iconStepPx
            bounds.right -= iconStepPx
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width fits all icons: 16dp × n + 8dp equals where the last icon ends, 16dp × (n - 1)
        // + 24dp, so three links give 56dp. The height keeps what the superclass measured.
        setMeasuredDimension(iconStepPx * reactionLink.size + overlapPx.toInt(), measuredHeight)
    }
}
