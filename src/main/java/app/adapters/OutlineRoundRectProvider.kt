/*
 * Gives an outline covering the view's full bounds with all four corners rounded by radius.
 * UiHelper.applyRoundedClip uses it with clipToOutline.
 */
package app.adapters

import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class OutlineRoundRectProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        // A null outline is skipped, and a null view throws at view!!.
        if(outline != null) {
            val width = view!!.width
            val height = view.height

            val rect = Rect(0, 0, width, height)

            outline.setRoundRect(rect, radius)
        }
    }

}
