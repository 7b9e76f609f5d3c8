package my.com.fendavel.radiox.core.services.analytics

/**
 * Screen navigation events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface ScreenAnalytics {
    fun trackScan(screenName: String) {}
    fun trackVendorListScreen() {}
    fun trackClose2() {}
    fun loadScreen(screenName: String) {}
}
