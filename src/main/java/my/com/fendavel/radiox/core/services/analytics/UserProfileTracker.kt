package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.UlmProfileModel

/**
 * Declares user and session events a tracker can receive: consent switches, session and foreground
 * changes, location tracking, language, profile updates and clearing, and logout.
 */
interface UserProfileTracker : BaseTracker {
    fun setTrackingEnabled(isEnabled: Boolean)

    fun setAnalyticsEnabled(isEnable: Boolean)

    fun onSessionStarted()

    fun onSessionEnded()

    fun onAppForegrounded()

    fun onAppBackgrounded()

    fun setLocationTracking(newValue: Boolean)

    fun onLanguageChanged(model: LanguagePreferenceModel)

    fun onProfileUpdated(ulmProfile: UlmProfileModel)

    fun onProfileCleared(ulmProfile: UlmProfileModel)

    /**
     * This event takes no profile, unlike onProfileCleared.
     */
    fun onLogout()
}
