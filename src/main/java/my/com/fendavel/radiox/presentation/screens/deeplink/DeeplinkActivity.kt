/*
 * Forwards each deep link intent, on first launch or on a new intent, to RootActivity and then
 * closes itself.
 */
package my.com.fendavel.radiox.presentation.screens.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.logging.AndroidLogger
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

class DeeplinkActivity: AppCompatActivity() {


    /**
     * Reuses the received intent, so its data and extras travel on, retargets it at RootActivity,
     * and uses setFlags, which replaces any flags it had with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private fun redirectToRoot(intent: Intent) {
        intent.run {
            setClass(this@DeeplinkActivity, RootActivity::class.java)
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            AndroidLogger.logDebug(TAG, "handleIntent: $dataString")
            startActivity(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidLogger.logDebug(TAG, "onCreate: ${intent.dataString}")
        redirectToRoot(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        AndroidLogger.logDebug(TAG, "onNewIntent: ${intent?.dataString ?: ""}")

        // A null intent is only logged, with an empty data string, and nothing is redirected.
        intent?.let {
            redirectToRoot(it)
        }

    }

    companion object {
        private const val TAG = "DeeplinkActivity"
    }

}
