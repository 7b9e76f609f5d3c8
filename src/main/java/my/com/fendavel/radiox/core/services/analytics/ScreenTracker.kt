/*
 * Declares general navigation and account events: screens, tabs, search, login and logout, signup,
 * sharing, subscription results, back navigation and top-menu clicks.
 */
package my.com.fendavel.radiox.core.services.analytics

interface ScreenTracker : BaseTracker {
    fun trackScreen(screenName:String)
    fun trackSearchStart()
    fun trackLoginResult(isSuccess:Boolean)
    fun trackLogout()
    fun trackSignup()
    fun trackTabChange(activeTab:String)
    fun trackShareStart()
    fun trackShareEnd()
    fun trackSubscriptionResult(isSuccess:Boolean)
    fun trackSearchResult(result:String)
    fun trackBack()
    /** A top-menu entry (for example "Game") was tapped. */
    fun trackMenuClick(menuName: String)
}
