/*
 * Forces portrait or landscape on request, then compares the accelerometer's first two components
 * and, when the dominant one shows the device turned away from the forced orientation, releases
 * orientation to the system one second later. setOrientation sets the requested orientation and
 * orientationLock together; the listener sets the lock to NONE when it schedules the release, so
 * each forced orientation is released at most once. enable registers the listener, and disable
 * unregisters it and cancels any pending release.
 */
package my.com.fendavel.android.shared.commons.orientation

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.abs

class VideoFeedOrientationHandler(private val mActivity: AppCompatActivity) : OrientationHandler {

    private var orientationLock = OrientationLock.NONE
    /**
     * With no Looper argument, this handler binds to the creating thread's Looper, so construct it
     * on the main thread.
     */
    private val handler: Handler = Handler()

    private enum class OrientationLock {
        LANDSCAPE,
        PORTRAIT,
        NONE
    }

    init {
        // Starting as PORTRAIT lets a tilt release the orientation before any setOrientation call.
        orientationLock = OrientationLock.PORTRAIT
    }

    override fun setOrientation(newOrientation: Int) {
        when (newOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                orientationLock = OrientationLock.PORTRAIT
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                orientationLock = OrientationLock.LANDSCAPE
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }
    }

    override fun enable() {
        registerSensor()
    }

    override fun disable() {
        handler.removeCallbacksAndMessages(null)

        (mActivity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
                .unregisterListener(sensorListener)
    }

    private fun registerSensor() {
        val sensorService = (mActivity.getSystemService(Context.SENSOR_SERVICE)) as SensorManager?


        val rotationSensor = sensorService!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorService.registerListener(
                sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL
        )
    }


    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent) {
            // Example: values 2.0 and 9.0 give 9 > 2 and release a PORTRAIT lock; 9.0 and 2.0 fall
            // to the else branch and release a LANDSCAPE lock.
            if (abs(event.values[1]) > abs(event.values[0])) {
                if (OrientationLock.PORTRAIT == orientationLock) {
                    orientationLock = OrientationLock.NONE
                    handler.postDelayed(sensorRunnable, 1000)
                }
            } else if (OrientationLock.LANDSCAPE == orientationLock) {
                orientationLock = OrientationLock.NONE
                handler.postDelayed(sensorRunnable, 1000)
            }
        }
    }

    /**
     * Requests UNSPECIFIED rather than SENSOR, so the system picks the orientation once the lock
     * is released.
     */
    private val sensorRunnable = Runnable { mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }

    companion object
}
