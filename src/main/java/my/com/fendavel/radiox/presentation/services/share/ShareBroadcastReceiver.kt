package my.com.fendavel.radiox.presentation.services.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import my.com.fendavel.radiox.RadioXApplication

/**
 * The system's share sheet (opened by ActivityNavigator) reports here the target the user chose;
 * the share then counts as finished.
 */
class ShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RadioXApplication.getInstance()?.getAppComponent()?.screenTracker?.trackShareEnd()
    }
}
