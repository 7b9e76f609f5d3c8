/*
 * Requests sensor-driven landscape on enable, letting the device pick either landscape side;
 * setOrientation and disable do nothing.
 */
package my.com.fendavel.android.shared.commons.orientation

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity

class SensorOrientationHandler(private val mActivity: AppCompatActivity) : OrientationHandler {
    override fun setOrientation(newOrientation: Int) {}
    override fun enable() {
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun disable() {}
}
