/*
 * Sizes an image view to a fixed width-to-height ratio by taking one side from the measure spec
 * and deriving the other from it. The ratio and the side to derive are read from XML at
 * construction. Both setters change the shared fields and then request a new layout, so the next
 * onMeasure applies the new values.
 */
package my.com.fendavel.android.shared.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import my.com.fendavel.android.shared.R

/**
 * An image view that sizes itself to a fixed aspect ratio, deriving either its height from its width or its width from its height.
 */
class AspectAwareImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

  enum class Adjust { WIDTH, HEIGHT }

  /**
   * Width divided by height, so 1 means square.
   */
  private var aspectRatio: Float = 1f
  /**
   * True derives the height from the width; false derives the width from the height.
   */
  private var adjustHeight = true

  init {
    init(context, attrs)
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    // The drawable is stretched to fill exactly the box onMeasure computes, instead of the view's
    // bounds following the drawable.
    adjustViewBounds = false
    scaleType = ImageView.ScaleType.FIT_XY

    if (attrs != null) {
      val ta = context.obtainStyledAttributes(attrs, R.styleable.AspectAwareImageView, 0, 0)
      val aspectWidth = ta.getFloat(R.styleable.AspectAwareImageView_aspect_width, 1f)
      val aspectHeight = ta.getFloat(R.styleable.AspectAwareImageView_aspect_height, 1f)
      // For example, attributes 16 and 9 give a ratio of about 1.78.
      aspectRatio = aspectWidth / aspectHeight
      // An aspect_adjust of 0, which is also the default, derives the height; any other value
      // derives the width.
      adjustHeight = ta.getInteger(R.styleable.AspectAwareImageView_aspect_adjust, 0) == 0
      ta.recycle()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

    val width: Int
    val height: Int

    // The spec's mode is not checked, so its size is used as given. With a ratio of 1.5, a 300 px
    // width gives a 200 px height.
    if (adjustHeight) {
      width = View.MeasureSpec.getSize(widthMeasureSpec)
      height = (width / aspectRatio).toInt()
    } else {
      // With a ratio of 1.5, a 200 px height gives a 300 px width; toInt truncates any fraction.
      height = View.MeasureSpec.getSize(heightMeasureSpec)
      width = (height * aspectRatio).toInt()
    }

    setMeasuredDimension(width, height)
  }

  fun setAdjust(adjust: Adjust) {
    this.adjustHeight = adjust == Adjust.HEIGHT
    requestLayout()
  }

  fun setAspect(aspect: Float) {
    this.aspectRatio = aspect
    requestLayout()
  }
}
