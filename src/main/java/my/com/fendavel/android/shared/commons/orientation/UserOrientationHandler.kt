/*
 * Forces portrait or landscape on request and, only while the system auto-rotate setting is on,
 * hands orientation back to the sensor one second after the device is tilted away from the forced
 * orientation. setOrientation sets both the requested orientation and orientationLock; the
 * listener reads the lock and sets it to NONE when it schedules the release, so each forced
 * orientation is released at most once. enable registers the accelerometer listener, and disable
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
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

class UserOrientationHandler(private val mActivity: AppCompatActivity) : OrientationHandler {

    private var orientationLock = OrientationLock.NONE
    /**
     * Built with no Looper argument, so this handler must be created on a thread that has a
     * Looper, normally the main one.
     */
    private val handler: Handler = Handler()

    private enum class OrientationLock {
        LANDSCAPE,
        PORTRAIT,
        NONE
    }

    init {
        // Starting as PORTRAIT lets a tilt release the orientation even before setOrientation is
        // called.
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
            // Reads the setting on every event and treats a missing value as 0, so with
            // auto-rotate off no lock is released and the forced orientation stays.
            if (Settings.System.getInt(mActivity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                val xAxis = event.values[1]
                // Example: 3.0 is inside the band and releases a LANDSCAPE lock; -8.0 is outside
                // and releases a PORTRAIT lock.
                if (xAxis < 6.5 && xAxis > -6.5) {
                    if (OrientationLock.LANDSCAPE == orientationLock) {
                        orientationLock = OrientationLock.NONE
                        handler.postDelayed(sensorRunnable, 1000)
                    }
                } else if (OrientationLock.PORTRAIT == orientationLock) {
                    orientationLock = OrientationLock.NONE
                    handler.postDelayed(sensorRunnable, 1000)
                }
            }
        }
    }

    private val sensorRunnable = Runnable { mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR }

    companion object
}
