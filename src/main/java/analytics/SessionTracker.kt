/*
 * Loads event rules from the fetched app settings on a background executor, then starts view
 * tracking on each resumed activity. scheduleInit queues SessionInitTask on e_2.n(). The task
 * calls fetchAppSettings, which feeds rawAamRules to EventRule.loadRules, and then sets enabled.
 * onActivityResumed does nothing until enabled is true and EventRule holds at least one rule, so
 * resumes before the task finishes are not tracked.
 */
package analytics

import android.app.Activity
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.Utility
import n1.a
import y0.e_2

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object SessionTracker {
    private val TAG = SessionTracker::class.java.canonicalName
    /**
     * Volatile because the task writes it on an executor thread while onActivityResumed reads it
     * on the UI thread.
     */
    @Volatile
    private var enabled = false

    @JvmStatic
    fun scheduleInit() {
        if (a.d(SessionTracker::class.java)) return
        try {
            try {
                e_2.n().execute(SessionInitTask)
            } catch (e: Exception) {
                Utility.logd(TAG, e)
            }
        } catch (th: Throwable) {
            a.b(th, SessionTracker::class.java)
        }
    }

    private object SessionInitTask : Runnable {
        override fun run() {
            if (a.d(this)) return
            try {
                val context = e_2.f()
                if (!com.facebook.internal.a.h.h(context)) {
                    fetchAppSettings()
                    // Set even when no rules were loaded; onActivityResumed still checks for an
                    // empty rule set.
                    enabled = true
                }
            } catch (th: Throwable) {
                a.b(th, this)
            }
        }
    }

    @UiThread
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (a.d(SessionTracker::class.java)) return
        try {
            try {
                if (enabled && !EventRule.getRules().isEmpty()) {
                    ViewObserver.startTracking(activity)
                }
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            a.b(th, SessionTracker::class.java)
        }
    }

    private fun fetchAppSettings() {
        if (a.d(this)) return
        try {
            val settings: FetchedAppSettings? = FetchedAppSettingsManager.queryAppSettings(e_2.g(), false)
            if (settings != null) {
                val rawRules = settings.rawAamRules
                if (rawRules != null) {
                    EventRule.loadRules(rawRules)
                }
            }
        } catch (th: Throwable) {
            a.b(th, this)
        }
    }
}
