package my.com.fendavel.radiox.core.services.analytics

/**
 * Sign-in and profile events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface UserAnalytics {
    fun trackLogin() {}
    fun updateUserProfile() {}
    fun pressLoginButton() {}
}
