/*
 * After the device finishes booting, asks the injected AlarmRepository to reschedule all stored
 * alarms.
 */
package my.com.fendavel.radiox.presentation.services.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository

class BootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var alarmRepository: AlarmRepository

    override fun onReceive(context: Context, intent: Intent) {

        val app = context.applicationContext as? RadioXApplication

        // Injection must run first, because alarmRepository is lateinit and is filled only by
        // injectBootReceiver.
        app?.daggerComponent?.injectBootReceiver(this)

        // Any broadcast other than boot completion is ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {

            alarmRepository.rescheduleAllAlarms()
        }
    }
}
