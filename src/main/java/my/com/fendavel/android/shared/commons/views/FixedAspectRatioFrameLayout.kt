/*
 * Measures a frame layout to a ratioWidth:ratioHeight shape that fits the offered space, then
 * hands exact sizes to FrameLayout so that children are measured inside that box. The width is
 * tried first. If the derived height exceeds a bounded height, the height is kept and the width is
 * derived from it instead.
 */
package my.com.fendavel.android.shared.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import my.com.fendavel.android.shared.R

/**
 * A [FrameLayout] for which the dimensions are calculated to match the given aspect ratio.
 */
class FixedAspectRatioFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  /**
   * Ratio terms are read once from XML and both default to 1, which gives a square.
   */
  private var ratioWidth = 0
  private var ratioHeight = 0

  init {
    loadAttributes(context, attrs)
  }

  private fun loadAttributes(context: Context, attrs: AttributeSet) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout)

    // If attr is not provided, default to set values than 0/0
    ratioWidth = typedArray.getInt(R.styleable.FixedAspectRatioFrameLayout_ratioWidth, 1)
    ratioHeight = typedArray.getInt(R.styleable.FixedAspectRatioFrameLayout_ratioHeight, 1)
    typedArray.recycle()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var originalWidth = View.MeasureSpec.getSize(widthMeasureSpec)
    var originalHeight = View.MeasureSpec.getSize(heightMeasureSpec)

    // Set dimensions
    var calculatedHeight = originalWidth * ratioHeight / ratioWidth
    var finalWidth: Int
    var finalHeight: Int
    // Example with a 16:9 ratio: a 320 px width gives a height of 180. If only 150 px of height is
    // allowed, the width becomes 150 * 16 / 9 = 266 after integer truncation, and the height stays
    // 150. An UNSPECIFIED height sets no limit, so the width-based size is kept.
    if (calculatedHeight > originalHeight &&
        View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
      finalWidth = originalHeight * ratioWidth / ratioHeight
      finalHeight = originalHeight
    } else {
      finalWidth = originalWidth
      finalHeight = calculatedHeight
    }
    // Both sides are passed as EXACTLY, so FrameLayout measures against the computed box rather
    // than the parent's spec.
    super.onMeasure(
      View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY))
  }

}
