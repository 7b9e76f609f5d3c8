package my.com.fendavel.radiox.presentation.screens.qibla

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowAlertDialog

/**
 * J2: the prayer screen's qibla button opens the compass, whose needle turns to the bearing of the Kaaba from the
 * location (Kuala Lumpur: 292.5 degrees) less the heading that the accelerometer and magnetometer give (east: 90).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class QiblaTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theNeedlePointsAtTheQiblaFromTheLocationLessTheHeading() {
        val app = BackgroundJobs.app
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { sensors.addSensor(it) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        BackgroundJobs.component.configRepository.setPrayerZoneId("WLY01")
        val root = BgScreens.launchWith("syok://prayer")
        AppRunner.await<PrayerTimesContainerFragment>(root).binding.ivShowQiblaButton.performClick()
        val qibla = AppRunner.await<QiblaFragment>(root)

        // The device lies flat with its top to the east (the field's north lies to its left); the location
        // service hands the screen Kuala Lumpur's location (Google Play services, which finds it on a phone, is no
        // part of Robolectric).
        // The compass smooths its readings: a run of them brings the filtered gravity past its free-fall limit.
        repeat(50) { sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.81f)).build()) }
        repeat(50) { sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(floatArrayOf(-30f, 0f, -20f)).build()) }
        (qibla.vm as DefaultQiblaViewModel).onLocationReceived(Location("fused").apply { latitude = 3.139; longitude = 101.6869 })

        assertEquals(292.5f - 90f, qibla.binding.ivNeedle.rotation, 0.1f)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())

        // On a phone without those sensors, the compass says that they are required.
        sensors.removeSensor(accelerometer)
        sensors.removeSensor(magnetometer)
        qibla.binding.ivBack.performClick()
        AppRunner.await<PrayerTimesContainerFragment>(root).binding.ivShowQiblaButton.performClick()
        val missing = app.getString(R.string.sensors_permission_missing)
        AppRunner.awaitEquals(missing) { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } }
    }
}
