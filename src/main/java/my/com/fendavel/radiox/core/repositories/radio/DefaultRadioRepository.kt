/*
 * Serves feeds, radio stations, lyrics, album art, playouts and companion ads by wrapping two
 * middleware data providers in RxJava Observables, logging failures along the way. Most feed
 * methods share one shape: fetch a wrapped response on the I/O scheduler, unwrap its list, collect
 * it back into one list and log any error before passing it on. Station data moves through two
 * stores. getRadioStreams writes each station's JSON and playout-history URL into storageService
 * and the full group list into dbStorageService, and getStation, getPlayouts and
 * getRadioStreamGroups read those entries back. getPlayouts therefore finds no URL for a station
 * until getRadioStreams has stored one.
 */
package my.com.fendavel.radiox.core.repositories.radio

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import environment.EnvironmentService
import app.info.AppInfo
import app.logging.LoggerService
import app.prefs.StorageService
import app.providers.AdsMiddlewareDataProvider
import app.providers.SyokMiddlewareDataProvider
import app.time.RandomUtils
import app.util.GsonHolder
import java.util.Date
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LiveViewerCount
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Lyrics
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.NullableResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PaginationResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SongAlbumArtMetaData
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SyokObject
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.CompanionAdsInfo
import my.com.fendavel.radiox.core.models.LyricsModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.SongAlbumArtModel
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant

/**
 * The middleware provider, encrypted storage, environment and logger are only handed to
 * DefaultAuthRepository and are reached here through its members. storageService holds per-station
 * entries, dbStorageService holds the cached group list, and adsMiddlewareDataProvider serves
 * companion ads and tracking calls.
 */
class DefaultRadioRepository(
    syokMiddlewareDataProvider: SyokMiddlewareDataProvider,
    private val adsMiddlewareDataProvider: AdsMiddlewareDataProvider,
    private val storageService: StorageService,
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    loggerService: LoggerService,
    private val dbStorageService: StorageService
) : DefaultAuthRepository(
    encryptedStorageService,
    environmentService,
    loggerService,
    syokMiddlewareDataProvider
), RadioRepository {

    /**
     * Unwraps each response into its items and re-collects them with toList, so the caller gets
     * one list, emitted only after the provider completes; if the provider emits several
     * responses, their items are merged into that one list. Errors are logged wrapped in
     * SyokMiddlewareApiException and still reach the subscriber, since doOnError does not consume
     * them. The other list-returning feed methods below follow the same pattern.
     */
    override fun getEventFeeds(lang: String, page: Int, count: Int):
        Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getFeaturedVideos(lang, page, count).subscribeOn(
            ioScheduler())
            .flatMapIterable { response: Response<List<SyokObject>> ->
                val videos: List<MutableFeedModel> =
                    response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Same unwrap-and-collect pattern as getEventFeeds, backed by the trending videos call and
     * taking no paging parameters.
     */
    override fun getTopFeeds(lang: String): Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider
            .getTrendingVideos(lang).subscribeOn(ioScheduler())
            .flatMapIterable { response: Response<List<SyokObject>> ->
                val videos: List<MutableFeedModel> =
                    response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Backed by the live videos call; with no paging, the whole list from the response is
     * returned.
     */
    override fun getFeaturedFeeds(lang: String): Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider
            .getLiveVideos(lang).subscribeOn(ioScheduler())
            .flatMapIterable { response: Response<List<SyokObject>> ->
                val videos: List<MutableFeedModel> =
                    response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Reads a PaginationResponse from the upcoming highlights call; only its item list is kept and
     * any paging data in the response is dropped.
     */
    override fun getSiteFeeds(siteName: String, page: Int, limit: Int): Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getUpcomingHighlights(siteName, page, limit).subscribeOn(
            ioScheduler())
            .flatMapIterable { response: PaginationResponse<List<SyokObject>> ->
                val videos: List<MutableFeedModel> = response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Emits a single item rather than a list, so a plain map replaces the flatMapIterable and
     * toList steps used by the list methods.
     */
    override fun getFeedById(id: Int): Observable<MutableFeedModel> {
        return syokMiddlewareDataProvider.getArticle(id).subscribeOn(ioScheduler())
            .map { response: Response<SyokObject> ->
                val video: MutableFeedModel = response.response
                video
            }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Category, language and paging values are passed to the provider unchanged.
     */
    override fun getVideosByCategory(videoCategory: String, lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getVideosByCategory(videoCategory, lang, page, count).subscribeOn(
            ioScheduler())
            .flatMapIterable { response: Response<List<SyokObject>> ->
                val videos: List<MutableFeedModel> = response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Unlike most lookups here, this one sets no subscribeOn, so it runs on whatever scheduler the
     * provider or subscriber uses. A null response becomes SongAlbumArtMetaData.EMPTY_MODEL, so a
     * missing match still emits a model instead of failing on null.
     */
    override fun getAlbumArt(song: String, artist: String): Observable<SongAlbumArtModel> {
        return syokMiddlewareDataProvider.getSongAlbumArt(song, artist)
            .map { response: NullableResponse<SongAlbumArtMetaData> ->
                val songAlbumArtModel: SongAlbumArtModel = response.response ?: SongAlbumArtMetaData.EMPTY_MODEL
                songAlbumArtModel
            }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Same shape as getFeedById but backed by the provider's getVideo call instead of getArticle.
     */
    override fun getFeedDetailById(id: Int): Observable<MutableFeedModel> {
        return syokMiddlewareDataProvider.getVideo(id)
            .subscribeOn(ioScheduler())
            .map { response: Response<SyokObject> ->
                val video: MutableFeedModel = response.response
                video
            }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * A null response is replaced by Lyrics.EMPTY_MODEL. The explicit LyricsModel type argument
     * lets both branches of the if share one result type. No subscribeOn is set here either.
     */
    override fun getLyrics(artist: String, title: String): Observable<LyricsModel> {
        return syokMiddlewareDataProvider.getLyrics(title, artist)
            .map<LyricsModel> { response: Response<Lyrics> ->
                if (response.response == null) Lyrics.EMPTY_MODEL else response.response
            }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Pulls the combined feed. When randomReminder is true, each item without a reminder gets a
     * random reminder flag plus a time a few minutes ahead; items that already have a reminder
     * pass through untouched.
     */
    override fun getReminderFeeds(lang: String, page: Int, count: Int,
                              randomReminder: Boolean):
        Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getCombinedFeed(lang, page, count).subscribeOn(
            ioScheduler())
            .flatMapIterable { response: PaginationResponse<List<SyokObject>> ->
                val videos: List<MutableFeedModel> =
                    response.response
                videos
            }
            .map { model ->
                if (randomReminder && !model.hasReminder()) {
                    // The reminder time below is set whether this coin flip comes out true or
                    // false.
                    model.setReminder(RandomUtils.nextBoolean())

                    // set when the reminder should show up
                    val lastLoadMoreReminderTime: Long
                    // Worked example: if RandomUtils.nextInt returns 12, randomTime is 12 * 60 *
                    // 1000 = 720000 ms, so the reminder time is now plus twelve minutes. The Long
                    // on the last factor keeps the product in Long arithmetic.
                    lastLoadMoreReminderTime = System.currentTimeMillis()

                    // random notification time in minutes
                    val randomTime: Long =
                        RandomUtils.nextInt(11, 15) * 60 * 1000.toLong()

                    // multiplied by 1000 because of milliseconds
                    model.setReminderTime(lastLoadMoreReminderTime + randomTime)
                }
                // Every item is emitted, changed or not, so the output list has the same length
                // and order as the response.
                model
            }
            .toList()
            .toObservable()
            .doOnError { e -> loggerService.logException(SyokMiddlewareApiException(e)) }
    }

    /**
     * This read never fails: a blank stored string or any exception while parsing yields an empty
     * list, which getRadioStreamGroups treats as a cache miss. The stored value is read at each
     * subscription, because the work sits inside Observable.create.
     */
    fun readRadioStreamGroupsCache(): Observable<List<RadioStreamGroup>> {
        return Observable.create { emitter ->
            val groupStreamsStr = dbStorageService.getString("RADIO_STATION_GROUP")
            if (groupStreamsStr.isBlank()) {
                emitter.onNext(emptyList())
            } else {
                try {
                    val gson = GsonHolder.gson
                    val array = gson.fromJson(groupStreamsStr, Array<RadioStreamGroup>::class.java)
                    emitter.onNext(array.toList())
                } catch (e: Throwable) {
                    // Malformed JSON is treated the same as no cache, so the caller falls back to
                    // the network.
                    emitter.onNext(emptyList())
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Serializes the list with Gson under the same RADIO_STATION_GROUP key that
     * readRadioStreamGroupsCache reads. The input list is emitted whether or not the write
     * succeeds; a failed write is only logged, so callers never see a save error.
     */
    fun setRadioStreamGroupsCache(radioStreamGroups: List<RadioStreamGroup>):
        Observable<List<RadioStreamGroup>> {
        return Observable.fromCallable {
            val gson = GsonHolder.gson
            val groupStreamsStr = gson.toJson(radioStreamGroups)
            dbStorageService.putString("RADIO_STATION_GROUP", groupStreamsStr)
            radioStreamGroups
        }.onErrorReturn {
            loggerService.logException(Throwable("Failed save radio to local", it))
            radioStreamGroups
        }
    }

    /**
     * Walks every creative of the inline ad, so later creatives overwrite values taken from
     * earlier ones. The static URL is replaced only by a non-empty resource, while the other three
     * URLs are replaced whenever a creative has a companion, even by empty strings. Example:
     * creative A with static x and click-through a, then creative B with an empty static and no
     * click-through, gives static x and click-through empty.
     */
    override fun getCompanionAds(adsInfoUrl: String): Observable<CompanionAdsInfo> =
        adsMiddlewareDataProvider.getAdsInfo(adsInfoUrl).map { adInfo ->
            var staticUrl = ""
            var closeDirectUrl = ""
            var clickTrackingUrl = ""
            var trackingUrl = ""
            adInfo.adsInline?.creatives?.forEach { creative ->
                creative.companion?.adsCompanion?.staticResource?.apply {
                    if (isNotEmpty()) {
                        staticUrl = creative.companion?.adsCompanion?.staticResource ?: ""
                    }
                }
                creative.companion?.adsCompanion?.apply {
                    closeDirectUrl = companionClickThroughUrl ?: ""
                    clickTrackingUrl = companionClickTrackingUrl ?: ""
                    // Only the first tracking event's URL is kept; further tracking entries are
                    // ignored.
                    trackingUrl = trackingEvents?.tracking?.firstOrNull()?.url ?: ""
                }
            }
            // Argument order is static, tracking, click tracking, then closeDirectUrl, which holds
            // the click-through URL.
            CompanionAdsInfo(staticUrl, trackingUrl, clickTrackingUrl, closeDirectUrl)
        }.doOnError { e ->
            loggerService.logException(e)
        }

    /**
     * Passes straight through to the ads provider, with no scheduler or error logging added here.
     */
    override fun trackImpression(impressionUrl: String): Observable<Unit> =
        adsMiddlewareDataProvider.trackImpression(impressionUrl)

    override fun trackClick(clickTrackingUrl: String): Observable<Unit> =
        adsMiddlewareDataProvider.trackClick(clickTrackingUrl)

    /**
     * Serves the group list from dbStorageService when it holds any groups, and goes to the
     * network only when the cache is empty or unreadable. Once filled, the group cache is not
     * cleared by refreshCache, which removes only per-station entries.
     */
    override fun getRadioStreamGroups(): Observable<List<RadioStreamGroup>> {
        return readRadioStreamGroupsCache().flatMap { radioStreamGroups ->
            if (radioStreamGroups.isEmpty()) {
                getRadioStreams()
            } else {
                Observable.fromCallable { radioStreamGroups }
            }
        }
    }

    /**
     * Fetches all groups and stores each station and its playout-history URL in storageService. It
     * then saves the whole list through setRadioStreamGroupsCache before emitting it. The
     * observeOn moves the map onto Schedulers.io, so these storage writes happen there.
     */
    override fun getRadioStreams(): Observable<List<RadioStreamGroup>> {
        return syokMiddlewareDataProvider.getRadioStreamGroups()
            .subscribeOn(ioScheduler())
            .observeOn(Schedulers.io())
            .map { radioStreams ->
                radioStreams.response.forEach { group ->
                    group.stations?.forEach { station ->

                        val stationId = station.stationCode
                        // Stored before any token is appended, so the saved JSON keeps the plain
                        // media URL that getStation later extends.
                        val stationData = station.toStation()
                        val stationJsonStr = GsonHolder.gson.toJson(stationData)
                        storageService.putString("RADIO_STATION_PREF_$stationId", stationJsonStr)

                        // The first external link whose key is playoutHistory is used; a station
                        // without one gets null here.
                        val playoutHistoryUrl = station.externalLinks?.firstOrNull {
                            it.key == "playoutHistory"
                        }?.url

                        // A stale URL is removed when the station no longer has one, so
                        // getPlayouts does not keep querying an old address. Example: station code
                        // abc with a playoutHistory link stores it under
                        // PLAY_OUT_HISTORY_PREF_abc.
                        if (stationId.isNotEmpty() && playoutHistoryUrl != null
                            && playoutHistoryUrl.isNotEmpty()) {
                            storageService.putString(
                                "PLAY_OUT_HISTORY_PREF_$stationId", playoutHistoryUrl)
                        } else {
                            storageService.remove("PLAY_OUT_HISTORY_PREF_$stationId")
                        }
                    }
                }
                radioStreams.response
            }
            .flatMap { radioStreamGroups -> setRadioStreamGroupsCache(radioStreamGroups) }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Backed by the provider's voting list call, with the same unwrap-and-collect pattern as the
     * other feed methods.
     */
    override fun getFeedsPage(lang: String, page: Int, count: Int):
        Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getVotingList(lang, page, count)
            .subscribeOn(ioScheduler())
            .flatMapIterable { response: PaginationResponse<List<SyokObject>> ->
                val videosOfPage: List<MutableFeedModel> = response.response
                videosOfPage
            }.toList().toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Reads the playout-history URL that getRadioStreams stored for this station; with no stored
     * URL it emits an empty list without any network call. The URL is read when this method is
     * called, not at subscription.
     */
    override fun getPlayouts(stationId: String): Observable<List<Playout>> {
        val playOutHistoryUrl = storageService.getString(
            "PLAY_OUT_HISTORY_PREF_$stationId")

        if (playOutHistoryUrl.isNotEmpty()) {
            return syokMiddlewareDataProvider.getPlayouts(playOutHistoryUrl)
                .map { response -> response.response }
                .doOnError { e ->
                    loggerService.logException(SyokMiddlewareApiException(e))
                }
        } else {
            return Observable.just(emptyList())
        }
    }

    /**
     * Removes every cached station JSON, so the next getStation call refetches it; playout-history
     * URLs and the group list are left in place. The key set is copied with toList before removal,
     * and with no scheduler the removal runs on the calling thread, with errors ignored.
     */
    override fun refreshCache() {
        Observable.fromIterable(storageService.keys().toList())
            .filter { it.startsWith("RADIO_STATION_PREF_") }
            .subscribe(
                { key ->
                    storageService.remove(key)
                },
                {
                    // do nothing
                }
            )
    }

    /**
     * Builds the URL from the environment's API base; for example, video id 42 gives the base
     * followed by video/42?fields=audience,audience_total. No scheduler or error logging is added
     * here.
     */
    override fun getLiveViewerCount(videoId: String): Observable<LiveViewerCount> {
        val url = environmentService.getEnvironment().getApiUrl() + "video/" +
                   videoId + "?fields=audience,audience_total"
        return syokMiddlewareDataProvider.getLiveViewerCount(url)
    }

    /**
     * Emits only the count from the response body rather than the whole response.
     */
    override fun likeFeedItem(model: FeedSocialInteractionModel): Observable<Int> {
        return syokMiddlewareDataProvider
                    .likeFeedItem(model).subscribeOn(ioScheduler())
            .map { response ->
                response.response.count
            }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Same as likeFeedItem but calls the share endpoint.
     */
    override fun shareFeedItem(model: FeedSocialInteractionModel): Observable<Int> {
        return syokMiddlewareDataProvider
                    .shareFeedItem(model).subscribeOn(ioScheduler())
            .map { response ->
                response.response.count
            }
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    // Appends the auth token and the ad parameters to the station's media url
    override fun getStation(stationId: String): Observable<Station> {
        // The stored string is read once when getStation is called, because Observable.just takes
        // an already computed value. A blank entry leads to a network fetch that also stores the
        // result for later calls.
        return Observable.just(storageService.getString("RADIO_STATION_PREF_$stationId"))
            .flatMap { jsonPref ->
                if (jsonPref.isBlank()) {
                    syokMiddlewareDataProvider.getRadioStation(stationId)
                        .map { response -> response.response.toStation() }
                        .map { stationData ->
                            val stationJsonStr = GsonHolder.gson.toJson(stationData)
                            // Saved before the token map below runs, so the cache never holds a
                            // media URL with a token in it.
                            storageService.putString("RADIO_STATION_PREF_$stationId", stationJsonStr)
                            stationData
                        }
                        .doOnError { e ->
                            loggerService.logException(SyokMiddlewareApiException(e))
                        }
                } else {
                    // Each call deserializes a fresh Station, so appending the query string below
                    // does not stack onto earlier appends.
                    Observable.just(GsonHolder.gson.fromJson(jsonPref, Station::class.java))
                }
            }.map { station ->
                // Generate token based on environment
                val appCredentials = environmentService.environment.appCredentials
                // nowMillis drives the token's issue and expiry times, while now is printed as an
                // ISO-8601 instant in the skey parameter. The two come from separate clock reads,
                // and tokenTtl is added straight to milliseconds.
                val nowMillis = System.currentTimeMillis()
                val now: Instant = DateTimeUtils.toInstant(Date())
                // Generate the JWT token
                val tokenStr = Jwts.builder()
                    .setHeaderParam("typ", "JWT")
                    .setIssuedAt(Date(nowMillis))
                    .setExpiration(Date(nowMillis + appCredentials.tokenTtl))
                    .claim("oid", appCredentials.appName)
                    .signWith(SignatureAlgorithm.HS256, appCredentials.clientId).compact()

                // tokenStr is signed with HS256 keyed by appCredentials.clientId and carries
                // appName as the oid claim.
                val append = "?authtoken=${tokenStr}" +
                    // it.key = SyokApp
                    "&awparams=tags:${"SyokApp"}" +
                    // it.key = aw_0_1st.skey it.value = current instant
                    "&aw_0_1st.skey=${now}" +
                    // it.key = aw_0_1st.playerId it.value = SYOK-APP-Android
                    "&aw_0_1st.playerId=SYOK-APP-Android" +
                    // it.key = aw_0_1st.bundleId it.value = PackageName
                    "&aw_0_1st.bundleId=${AppInfo.appPackageName}" +
                    // it.key = aw_0_1st.storeurl it.value = Play Store Url
                    "&aw_0_1st.storeurl=${AppInfo.getPlayStoreUrl()}" +
                    // it.key = aw_0_1st.lmt it.value = 0
                    "&aw_0_1st.lmt=0" +
                    // it.key = aw_0_req.gdpr it.value = 1
                    "&aw_0_req.gdpr=1" +
                    // it.key = companionAds it.value = true
                    "&companionAds=true" +
                    // it.key = aw_0_1st.platform it.value = Android
                    "&aw_0_1st.platform=${"Android"}"

                station.appendMediaUrl(append)
                // Failures anywhere above, whether in cache parsing, the fetch or token building,
                // are replaced by Station.ERROR_MODEL at the end of the chain, so subscribers
                // never get onError from this method.
                station
            }.onErrorReturnItem(Station.ERROR_MODEL)
    }

    /**
     * Backed by the branded content call; paging data in the PaginationResponse is dropped.
     */
    override fun getNewsFeeds(lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getBrandedContent(lang, page, count).subscribeOn(
            ioScheduler())
            .flatMapIterable { response: PaginationResponse<List<SyokObject>> ->
                val videos: List<MutableFeedModel> =
                    response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    /**
     * Backed by the provider's getVideos call, with the same unwrap-and-collect pattern.
     */
    override fun getLatestFeeds(lang: String, page: Int, count: Int): Observable<List<MutableFeedModel>> {
        return syokMiddlewareDataProvider.getVideos(lang, page, count).subscribeOn(ioScheduler())
            .flatMapIterable { response: Response<List<SyokObject>> ->
                val videos: List<MutableFeedModel> =
                    response.response
                videos
            }
            .toList()
            .toObservable()
            .doOnError { e ->
                loggerService.logException(SyokMiddlewareApiException(e))
            }
    }

    companion object
}
