/*
 * Gives a rounded outline that reaches radius pixels below the view. Once clipped, only the top
 * corners show as rounded.
 */
package app.adapters

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class OutlineBottomRoundRectProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if(outline != null) {
            val width = view!!.width
            val height = view.height.toFloat()
            // For example, height 100 and radius 16 give a rectangle 116 pixels tall.
            val radiusHeight = (height + radius).toInt()

            outline.setRoundRect(0, 0, width, radiusHeight, radius)
        }
    }

}
