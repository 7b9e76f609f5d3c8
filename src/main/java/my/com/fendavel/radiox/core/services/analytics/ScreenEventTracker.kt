package my.com.fendavel.radiox.core.services.analytics

/**
 * trackScoreSummary and trackTotalScore both accept null names and null total values.
 */
interface ScreenEventTracker : BaseTracker {
    fun trackBack()

    fun trackClose()

    override fun trackScreenView(screenName: String)

    fun trackSkip()

    fun trackDismiss()

    fun trackSelection(value: String)

    fun trackTap()

    fun trackSwipe()

    fun trackOpen()

    fun trackRefresh()

    fun trackPause()

    fun trackScoreSummary(bothName: String?, totalValue: String?)

    fun trackResume()

    fun trackTotalScore(bothName: String?, totalValue: String?)
}
