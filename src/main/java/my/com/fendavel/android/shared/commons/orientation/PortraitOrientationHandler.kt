/*
 * Locks the activity to portrait on enable; setOrientation and disable do nothing, so the lock
 * stays after disable.
 */
package my.com.fendavel.android.shared.commons.orientation

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity

class PortraitOrientationHandler(private val mActivity: AppCompatActivity) : OrientationHandler {
    override fun setOrientation(newOrientation: Int) {}
    override fun enable() {
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun disable() {}
}
