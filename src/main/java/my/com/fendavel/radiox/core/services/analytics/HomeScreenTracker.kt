package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.RadioStationModel

/**
 *
 * Event Tracker for Home screen.
 *
 */
interface HomeScreenTracker : BaseTracker, VideoFeedTracker, VideoAnalytics, HomeAnalytics {

    /**
     * trackFeedScroll
     *
     * @param feed the feed
     */
    fun trackFeedScroll(feed: FeedModel)


    /**
     * trackFeedRefresh
     *
     * @param feed the feed
     */
    fun trackFeedRefresh(feed: FeedModel)

    /**
     * trackFeedView
     *
     * @param feed the feed
     */
    fun trackFeedView(feed: FeedModel)

    /**
     * trackStationSelect
     *
     * @param station the radio station
     */
    fun trackStationSelect(station: RadioStationModel)

    /**
     * trackGameEntry
     *
     * @param gameId the game id
     */
    fun trackGameEntry(gameId: String)

    /**
     * trackNotificationOpen
     *
     * @param feed the notification feed
     * @param source the notification's source
     */
    fun trackNotificationOpen(feed: NotificationModel, source: String)

    /**
     * trackToggle
     *
     * @param param the toggle (on/off)
     */
    fun trackToggle(param: Boolean)

    /**
     * Takes the home feature model from the CMS feature API rather than an id. Of the game methods
     * below, trackGameBanner and trackContentTap accept a null game id, while trackContentShown
     * and trackBannerTap require one.
     */
    fun trackHomeFeature(data: Feature.Home)

    /**
     * trackGameBanner
     *
     * @param gameId the game id
     */
    fun trackGameBanner(gameId: String?)

    /**
     * trackContentShown
     *
     * @param gameId the game id
     */
    fun trackContentShown(gameId: String)

    /**
     * trackContentTap
     *
     * @param gameId the game id
     */
    fun trackContentTap(gameId: String?)

    /**
     * trackBannerTap
     *
     * @param gameId the game id
     */
    fun trackBannerTap(gameId: String)

    /**
     * trackVoteSubmit
     *
     * @param data the voting data
     */
    fun trackVoteSubmit(data: VotingData)
}
