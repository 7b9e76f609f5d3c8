/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes each
 * new heading to one registered listener. Construction looks up the sensor service and both
 * sensors and records which of them exist. start registers this object for both sensors at game
 * rate, or tells the listener the sensors are missing; stop removes both registrations. Each
 * sensor event smooths the matching stored vector, rebuilds a rotation matrix from both vectors
 * and, when that works, turns its yaw into a 0 to 360 heading. Call setListener before start,
 * since start reports missing sensors only to the listener set at that moment.
 */
package my.com.fendavel.radiox.presentation.screens.qibla

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class QiblaCompass(private val context: Context) : SensorEventListener {

    //========================================================================================
    // Compass Callback
    //========================================================================================

    interface CompassListener {
        fun onAzimuthChanged(azimuth: Float)
        fun onSensorUnavailable()
    }

    //========================================================================================
    // Internal States
    //========================================================================================

    private var listener: CompassListener? = null
    private var azimuth: Float = 0f
    private var declination: Float = 0f
    /**
     * Smoothed sensor vectors, kept between events. They start at zero, so early values stay small
     * until the filter settles. With ALPHA 0.97, a first reading of 9.8 stores only 0.03 × 9.8 =
     * 0.294.
     */
    private val accelerometerValues = FloatArray(3)
    private val magnetometerValues = FloatArray(3)
    /**
     * Output buffers for getRotationMatrix, reused and overwritten on every event.
     */
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)

    private var sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Availability flags, filled once in init; hasSensors needs all three to be true.
     */
    private var hasSensorManager = false


    private var accelerometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var hasAccelerometer = false


    private var magnetometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private var hasMagnetometer = false

    //========================================================================================
    // Constructor
    //========================================================================================

    init {
        sensorManager?.let {
            hasSensorManager = true
        }

        accelerometer?.let {
            hasAccelerometer = true
        }

        magnetometer?.let {
            hasMagnetometer = true
        }
    }

    //========================================================================================
    // Callbacks
    //========================================================================================

    fun start() {
        // When any sensor is missing, nothing is registered and only onSensorUnavailable is sent.
        if (hasSensors()) {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
            sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
        } else
            listener?.onSensorUnavailable()
    }

    fun stop() {
        if (hasSensors()) {
            // A single unregisterListener(this) removes both sensor registrations at once.
            sensorManager?.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Locks this object so the shared vectors, matrices and azimuth are only updated by one
        // event at a time.
        synchronized(this) {
            // Low-pass filter smooths the raw sensor readings
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // The filter keeps 97% of the stored value and takes 3% of the new reading. For
                // example, stored 0 and reading 10 gives 0.3.
                accelerometerValues[0] = (ALPHA * accelerometerValues[0] + (1 - ALPHA) * event.values[0])
                accelerometerValues[1] = (ALPHA * accelerometerValues[1] + (1 - ALPHA) * event.values[1])
                accelerometerValues[2] = (ALPHA * accelerometerValues[2] + (1 - ALPHA) * event.values[2])
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetometerValues[0] = (ALPHA * magnetometerValues[0] + (1 - ALPHA) * event.values[0])
                magnetometerValues[1] = (ALPHA * magnetometerValues[1] + (1 - ALPHA) * event.values[1])
                magnetometerValues[2] = (ALPHA * magnetometerValues[2] + (1 - ALPHA) * event.values[2])
            }
            // Runs on every event from either sensor and uses whichever vector was updated last.
            // getRotationMatrix returns false when the gravity vector is too weak, so no heading
            // is sent until readings have built up.
            val success = SensorManager.getRotationMatrix(
                rotationMatrix,
                inclinationMatrix,
                accelerometerValues,
                magnetometerValues
            )
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // orientation[0] is the yaw in radians, from -π to π. After conversion it lies
                // between -180 and 180 degrees before the declination is added.
                azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat() + declination
                // Wraps the heading into 0 to 360: -90 becomes (360 - 90) % 360 = 270, and 45
                // becomes 405 % 360 = 45.
                azimuth = (360 + azimuth) % 360
                listener?.onAzimuthChanged(azimuth)
            }
        }
    }

    /**
     * Accuracy changes are ignored; headings are computed the same way whatever the accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    //========================================================================================
    // Public APIs
    //========================================================================================

    private fun hasSensors(): Boolean {
        return hasSensorManager && hasAccelerometer && hasMagnetometer
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Smoothing weight for the previous value. Larger values react more slowly and jitter
         * less.
         */
        private const val ALPHA = 0.97f
    }
}
