/*
 * Declares the lifecycle and generic events that each specialised tracker inherits:
 * initialization, pause and resume, push payloads, token updates, and screen, activity and icon
 * tracking.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.app.Activity
import android.os.Bundle

interface BaseTracker {
    
    fun trackAppBackground()
    fun updateToken(newToken: String)
    fun trackPush(bundle: Bundle)
    fun trackScreenView(screenName: String)
    fun trackScreenEnter(screenName: String)
    fun trackActivityStart(activity: Activity?)
    /**
     * KinesisAnalyticsService builds its recorder from here, and its events cannot be saved until
     * that finishes.
     */
    fun initialize()
    fun trackIconChange(iconName: String)
    fun onPause()
    fun onResume()
}
