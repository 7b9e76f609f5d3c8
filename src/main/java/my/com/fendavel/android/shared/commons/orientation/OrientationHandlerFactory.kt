/*
 * Maps an integer scheme code to an orientation handler for the given activity.
 */
package my.com.fendavel.android.shared.commons.orientation

import androidx.appcompat.app.AppCompatActivity

object OrientationHandlerFactory {
    fun create(activity: AppCompatActivity, scheme: Int): OrientationHandler? {
        // Only codes 0 to 4 are accepted; any other returns null, which callers must handle.
        return when (scheme) {
            0 -> PortraitOrientationHandler(activity)
            1 -> SensorOrientationHandler(activity)
            2 -> RotationOrientationHandler(activity)
            3 -> UserOrientationHandler(activity)
            4 -> VideoFeedOrientationHandler(activity)
            else -> null
        }
    }
}
