package my.com.fendavel.radiox.core.repositories.radio

import io.reactivex.Observable as o_2
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LiveViewerCount
import my.com.fendavel.radiox.core.models.CompanionAdsInfo
import my.com.fendavel.radiox.core.models.LyricsModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.SongAlbumArtModel

/**
 * Every call except refreshCache returns an o_2 wrapping its result. refreshCache returns nothing,
 * so callers get no value back from it.
 */
interface RadioRepository {
    fun getFeedsPage(lang: String, page: Int, count: Int): o_2<List<MutableFeedModel>>
    fun getNewsFeeds(lang: String, page: Int, count: Int): o_2<List<MutableFeedModel>>
    fun getEventFeeds(lang: String, page: Int, count: Int): o_2<List<MutableFeedModel>>

    fun getFeedById(id: Int): o_2<MutableFeedModel>

    fun getFeedDetailById(id: Int): o_2<MutableFeedModel>

    fun getStation2(stationId: String): o_2<Station>

    /**
     * getRadioStreams and getRadioStreamGroups declare the same return type, a list of
     * RadioStreamGroup, so the signatures alone do not tell them apart.
     */
    fun getRadioStreams(): o_2<List<RadioStreamGroup>>
    fun getPlayouts(stationId: String): o_2<List<Playout>>

    fun getAlbumArt(song: String, artist: String): o_2<SongAlbumArtModel>

    /**
     * Latest and site feeds page with page and limit, while the other feed lists use page and
     * count.
     */
    fun getLatestFeeds(lang: String, page: Int, limit: Int): o_2<List<MutableFeedModel>>
    fun getTopFeeds(lang: String): o_2<List<MutableFeedModel>>
    fun getReminderFeeds(lang: String, page: Int, count: Int, randomReminder: Boolean): o_2<List<MutableFeedModel>>
    fun getVideosByCategory(videoCategory: String, lang: String, page: Int, count: Int): o_2<List<MutableFeedModel>>
    fun getFeaturedFeeds(lang: String): o_2<List<MutableFeedModel>>
    fun getSiteFeeds(siteName: String, page: Int, limit: Int): o_2<List<MutableFeedModel>>
    fun refreshCache()

    fun getLyrics2(artist: String, title: String): o_2<LyricsModel>
    fun getCompanionAds(adsInfoUrl: String): o_2<CompanionAdsInfo>
    /**
     * Both tracking calls take a full URL rather than an ID, and yield only Unit.
     */
    fun trackClick(clickTrackingUrl: String): o_2<Unit>
    fun trackImpression(impressionUrl: String): o_2<Unit>
    fun getLiveViewerCount(videoId: String): o_2<LiveViewerCount>
    /**
     * Send and retract take the same model type and both yield an Int.
     */
    fun sendSocialInteraction(model: FeedSocialInteractionModel): o_2<Int>
    fun retractSocialInteraction(model: FeedSocialInteractionModel): o_2<Int>
    fun getRadioStreamGroups(): o_2<List<RadioStreamGroup>>
}
