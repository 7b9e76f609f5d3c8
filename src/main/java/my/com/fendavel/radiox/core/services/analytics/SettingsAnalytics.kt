package my.com.fendavel.radiox.core.services.analytics

/**
 * Settings and prayer-time tab events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface SettingsAnalytics {
    fun trackAlertsToggle(param: Boolean) {}
    fun trackTomorrowTabSelected() {}
    fun changeAutoPlaybackValue(newValue: Boolean) {}
}
