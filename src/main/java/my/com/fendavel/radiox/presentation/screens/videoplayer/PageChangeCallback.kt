/*
 * On each page selection, sets the fragment's first linear layout to the screen height by editing
 * its layout params.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.adapters.UiHelper

class PageChangeCallback(private val fragment: VideoPlayerFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val layoutParams: ViewGroup.LayoutParams = fragment.binding.firstLinearLayout.layoutParams
        layoutParams.height = UiHelper.getScreenHeight() * 1
        // Reassigning the edited params makes the view apply the new height.
        fragment.binding.firstLinearLayout.layoutParams = layoutParams
    }
}
