/*
 * Declares the data contract for the radio and feed screens: paged feed lists by language, single
 * feeds by numeric id, station, stream and playout lookups, song metadata (album art, lyrics),
 * companion ad fetching and ad tracking, live viewer counts, and like/share actions. Callers
 * subscribe to the returned streams for results.
 */
package my.com.fendavel.radiox.core.repositories.radio

import io.reactivex.Observable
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
 * Every call except refreshCache returns an Observable wrapping its result. refreshCache returns nothing,
 * so callers get no value back from it.
 */
interface RadioRepository {
    /**
     * Paged feed queries take a language code, a page number and a page size named count.
     */
    fun getFeedsPage(lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>>
    fun getNewsFeeds(lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>>
    fun getEventFeeds(lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>>

    /**
     * Both id lookups take the same Int id and yield one MutableFeedModel; the signatures alone do
     * not say how their results differ.
     */
    fun getFeedById(id: Int): Observable<MutableFeedModel>

    fun getFeedDetailById(id: Int): Observable<MutableFeedModel>

    fun getStation(stationId: String): Observable<Station>

    /**
     * This and getRadioStreamGroups take no arguments and return the same type.
     */
    fun getRadioStreams(): Observable<List<RadioStreamGroup>>
    fun getPlayouts(stationId: String): Observable<List<Playout>>

    fun getAlbumArt(song: String, artist: String): Observable<SongAlbumArtModel>

    /**
     * Pages by limit rather than count; top and featured feeds below take only a language and have
     * no paging.
     */
    fun getLatestFeeds(lang: String, page: Int, limit: Int): Observable<List<MutableFeedModel>>
    fun getTopFeeds(lang: String): Observable<List<MutableFeedModel>>
    /**
     * The randomReminder flag is passed alongside the usual language and paging arguments.
     */
    fun getReminderFeeds(lang: String, page: Int, count: Int, randomReminder: Boolean): Observable<List<MutableFeedModel>>
    fun getVideosByCategory(videoCategory: String, lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>>
    fun getFeaturedFeeds(lang: String): Observable<List<MutableFeedModel>>
    /**
     * Keyed by site name with no language argument.
     */
    fun getSiteFeeds(siteName: String, page: Int, limit: Int): Observable<List<MutableFeedModel>>
    fun refreshCache()

    fun getLyrics(artist: String, title: String): Observable<LyricsModel>
    fun getCompanionAds(adsInfoUrl: String): Observable<CompanionAdsInfo>
    /**
     * Tracking calls carry no payload; the Unit stream only signals that the request finished or
     * failed.
     */
    fun trackClick(clickTrackingUrl: String): Observable<Unit>
    fun trackImpression(impressionUrl: String): Observable<Unit>
    fun getLiveViewerCount(videoId: String): Observable<LiveViewerCount>
    /**
     * Like and share take the same model type and both yield an Int.
     */
    fun likeFeedItem(model: FeedSocialInteractionModel): Observable<Int>
    fun shareFeedItem(model: FeedSocialInteractionModel): Observable<Int>
    fun getRadioStreamGroups(): Observable<List<RadioStreamGroup>>
}
