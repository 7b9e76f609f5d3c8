/*
 * Keeps a relative layout at a fixed aspect ratio. It always takes the offered width and derives
 * the height from it, whatever the height spec says. The ratio terms come from XML and default to
 * 1:1. The resulting sizes reach RelativeLayout as exact specs.
 */
package my.com.fendavel.android.shared.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import my.com.fendavel.android.shared.R

/**
 * A relative layout which maintains an aspect ratio
 */
class FixedAspectRatioRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
  private var aspectRatioWidth = 1
  private var aspectRatioHeight = 1

  init {
    loadAttributes(context, attrs)
  }

  private fun loadAttributes(context: Context, attrs: AttributeSet) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioRelativeLayout)

    // The current field values serve as defaults, so a missing attribute leaves that term at 1.
    aspectRatioWidth = typedArray.getInt(R.styleable.FixedAspectRatioRelativeLayout_aspectRatioWidth, aspectRatioWidth)
    aspectRatioHeight = typedArray.getInt(R.styleable.FixedAspectRatioRelativeLayout_aspectRatioHeight, aspectRatioHeight)
    typedArray.recycle()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val originalWidth = View.MeasureSpec.getSize(widthMeasureSpec)

    // Multiplying before dividing keeps integer precision. For example, a 4:3 ratio and a 400 px
    // width give 3 * 400 / 4 = 300.
    val calculatedHeight = aspectRatioHeight * originalWidth / aspectRatioWidth

    super.onMeasure(
      View.MeasureSpec.makeMeasureSpec(originalWidth, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(calculatedHeight, View.MeasureSpec.EXACTLY)
    )
  }

}
