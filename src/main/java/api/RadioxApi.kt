/*
 * Declares the Retrofit HTTP endpoints the app calls for app and user configuration, auth tokens
 * and login sessions, radio streams and playouts, the content feed, prayer times, podcasts,
 * stickers, lyrics, album art, voting, gamification and a lucky draw. Methods with a fixed path
 * are resolved against the base URL the Retrofit instance was built with. Methods taking an @Url
 * argument send to whatever address the caller passes, which lets the same client reach other
 * hosts. The interface holds no state, so calls can be made in any order. Each returns an RxJava
 * Observable, and the request is sent when that Observable is subscribed.
 */
package api

import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Country
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LiveViewerCount
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Lyrics
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.NullableResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PaginationResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategory
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PrayerResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.RadioStation as UserConfigRadioStation
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderEvent
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderRequestBody
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SongAlbumArtMetaData
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.StickerCampaign
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SyokObject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SyokSearchObject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfigRequestBody
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationClaimCount
import my.com.fendavel.radiox.core.models.GamificationClaimInfoModel
import my.com.fendavel.radiox.core.models.GamificationDataModel
import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable

/**
 * Several methods map to the same route and differ only in the query parameters they add or the
 * response type they decode, so a change to one route's contract can affect more than one method.
 */
interface RadioxApi {
    //appconfig
    @GET("api/feed/v1/appconfig")
    fun getConfig(): Observable<Response<List<ConfigItem>>>

    /**
     * Same route as getUserConfigByDevice with puid added; both values are non-null, so each
     * always appears in the query string.
     */
    @GET("/api/feed/v1/userconfig")
    fun getUserConfigByPuid(@Query("puid") puid: String, @Query("deviceId") deviceId: String): Observable<Response<UserConfig>>

    @GET("/api/feed/v1/userconfig")
    fun getUserConfigByDevice(@Query("deviceId") deviceId: String): Observable<Response<UserConfig>>

    /**
     * Posts the request body, serialized by the Retrofit instance's converter, to the same route
     * the two GET methods above read from.
     */
    @POST("/api/feed/v1/userconfig")
    fun saveUserConfig(@Body userConfig: UserConfigRequestBody): Observable<Response<EmptyResponse>>

    /**
     * Builds exactly the same request as saveUserConfig: same method, route and body type.
     */
    @POST("/api/feed/v1/userconfig")
    fun updateUserConfig(@Body userConfig: UserConfigRequestBody): Observable<Response<EmptyResponse>>

    /**
     * The path has no leading slash, so Retrofit appends it under the base URL's own path; paths
     * starting with "/" instead replace any path the base URL has and start from the host root.
     */
    @POST("api/auth/v1/token")
    fun requestAuthToken(@Body body: RequestBody): Observable<Response<String>>

    //start ulm
    @POST("api/auth/v1/login/start-session")
    fun startSession(@Header("ulmauthtoken") ulmToken: String, @Header("client") client: String, @Header("ulmredirecturi") redirectUri: String): Observable<Response<UlmProfile>>

    //refresh ulm session
    @POST("api/auth/v1/login/refresh-session")
    fun refreshSession(@Header("refreshtoken") ulmRefreshToken: String, @Header("client") client: String, @Header("ulmredirecturi") redirectUri: String): Observable<Response<UlmProfile>>

    /**
     * Uses PUT on a sub-route of userconfig and, unlike the other userconfig writes, decodes a
     * list of reminder events from the reply.
     */
    @PUT("/api/feed/v1/userconfig/reminder")
    fun postReminders(@Body reminderRequestBody: ReminderRequestBody): Observable<Response<List<ReminderEvent>>>

    /**
     * Takes a raw okhttp3 RequestBody, so the caller builds the bytes and content type itself and
     * no converter is applied.
     */
    @PUT("/api/feed/v1/userconfig/language")
    fun updateLanguage(@Body requestBody: RequestBody): Observable<Response<EmptyResponse>>

    /**
     * The station code is URL-encoded into the path segment, e.g. a code containing a space is
     * sent with %20 in its place.
     */
    @GET("/api/stream/v1/radio/streams/{stationCode}")
    fun getRadioStation(@Path("stationCode") stationCode: String): Observable<Response<RadioStation>>

    /**
     * No leading slash, so this route also resolves under the base URL's path.
     */
    @GET("api/stream/v1/radio/stream-groups")
    fun getRadioStreamGroups(): Observable<Response<List<RadioStreamGroup>>>

    /**
     * Raw body as in updateLanguage; the reply uses the syokmiddleware RadioStation model, aliased
     * UserConfigRadioStation to keep it apart from the radioactive RadioStation that
     * getRadioStation returns.
     */
    @PUT("/api/feed/v1/userconfig/radiostation")
    fun updateRadioStations(@Body requestBody: RequestBody): Observable<Response<List<UserConfigRadioStation>>>

    /**
     * No path in the annotation, so the caller must pass the address; an absolute URL here
     * bypasses the base URL entirely.
     */
    @GET
    fun getPlayouts(@Url url: String): Observable<Response<List<Playout>>>

    //start of Feed API
    @GET("/api/feed/v1/articles/{id}")
    fun getArticle(@Path("id") id: Int): Observable<Response<SyokObject>>

    /**
     * page and limit are non-null Ints, so both always go into the query, e.g. lang "en", page 2,
     * limit 20 gives ?language=en&page=2&limit=20.
     */
    @GET("/api/feed/v1/videos")
    fun getVideos(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Response<List<SyokObject>>>

    /**
     * Same route as getVideos with categoryIds added ahead of the other parameters.
     */
    @GET("/api/feed/v1/videos")
    fun getVideosByCategory(@Query("categoryIds") videoCategory: String, @Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Response<List<SyokObject>>>

    /**
     * Decodes into PaginationResponse rather than Response, unlike the video list calls on the
     * same feed.
     */
    @GET("/api/feed/v1/combined")
    fun getCombinedFeed(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<PaginationResponse<List<SyokObject>>>

    @GET("/api/feed/v1/combined/branded-content")
    fun getBrandedContent(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<PaginationResponse<List<SyokObject>>>

    /**
     * Filters by siteName where the other combined-feed calls filter by language.
     */
    @GET("/api/feed/v1/combined/upcoming-highlight")
    fun getUpcomingHighlights(@Query("siteName") siteName: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<PaginationResponse<List<SyokObject>>>

    @GET("/api/feed/v1/videos/{id}")
    fun getVideo(@Path("id") id: Int): Observable<Response<SyokObject>>

    /**
     * Sends only language, with no page or limit parameters.
     */
    @GET("/api/feed/v1/videos/trending")
    fun getTrendingVideos(@Query("language") lang: String): Observable<Response<List<SyokObject>>>

    @GET("/api/feed/v1/videos/featured")
    fun getFeaturedVideos(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Response<List<SyokObject>>>

    /**
     * A null page, limit or language is left out of the query string.
     */
    @GET("/api/feed/v1/search")
    fun getSearchResults(
        @Query("page") pageNumber: Int?,
        @Query("limit") pageSize: Int?,
        @Query("keyword") title: String,
        @Query("type") type: String,
        @Query("language") lang: String?
    ): Observable<PaginationResponse<List<SyokSearchObject>>>

    /**
     * Kotlin default arguments are filled in on the caller's side, so a call passing only lang
     * still sends page=1 and limit=10 explicitly.
     */
    @GET("/api/feed/v1/videos/live")
    fun getLiveVideos(@Query("language") lang: String, @Query("page") page: Int = 1, @Query("limit") limit: Int = 10): Observable<Response<List<SyokObject>>>

    /**
     * Posts the interaction model and decodes the same model type back from the reply.
     */
    @POST("/api/feed/v1/combined/like")
    fun likeFeedItem(@Body model: FeedSocialInteractionModel): Observable<Response<FeedSocialInteractionModel>>

    /**
     * Same body and reply types as likeFeedItem, on the share route.
     */
    @POST("/api/feed/v1/combined/share")
    fun shareFeedItem(@Body model: FeedSocialInteractionModel): Observable<Response<FeedSocialInteractionModel>>

    /**
     * Null latitude, longitude, epoch or zone are left out of the query; period is always
     * sent.
     */
    @GET("/api/feed/v1/solat/schedule")
    fun getPrayerSchedule(@Query("latitude") latitude: Double?,
                          @Query("longitude") longitude: Double?,
                          @Query("epoch") epoch: Long?,
                          @Query("period") period: Int,
                          @Query("zone") zone: String?): Observable<Response<PrayerResponse>>


    @GET("/api/feed/v1/solat/country")
    fun getCountry(): Observable<Response<List<Country>>>

    /**
     * The reply is decoded straight into LiveViewerCount with no Response wrapper, and the address
     * comes from the caller.
     */
    @GET
    fun getLiveViewerCount(@Url url: String): Observable<LiveViewerCount>

    // end of Feed API

    // track event based on url
    @POST
    fun postEventToUrl(@Url url: String, @Body body: RequestBody): Observable<EmptyResponse>

    /**
     * Same shape as postEventToUrl: caller-supplied address, caller-built raw body, reply decoded
     * as EmptyResponse with no wrapper.
     */
    @POST
    fun postMetricsToUrl(@Url url: String, @Body body: RequestBody): Observable<EmptyResponse>

    // Start podcast
    @GET("/api/podcast/v1/episodes")
    fun getPodcastEpisodes(@Query("language") lang: String, @Query("page") pageNumber: Int, @Query("limit") pageItems: Int): Observable<Response<List<AudioClip>>>

    @GET("/api/podcast/v1/episodes/{episodeId}")
    fun getPodcastEpisode(@Path("episodeId") episodeId: Int): Observable<Response<AudioClip>>

    /**
     * Only limit is required; page, sort, exclude, deviceId and userId are dropped from the query
     * when null, and the last four default to null, e.g. getPodcastDetails(7, null, 20) requests
     * /api/podcast/v1/shows/7?limit=20.
     */
    @GET("/api/podcast/v1/shows/{podcastId}")
    fun getPodcastDetails(@Path("podcastId") podcastId: Int, @Query("page") page: Int?, @Query("limit") limit: Int, @Query("sort") order: String? = null, @Query("exclude") exclude: String? = null, @Query("deviceId") deviceId: String? = null, @Query("userId") userId: String? = null): Observable<Response<PodcastShow>>

    /**
     * Same route as getPodcastHighLightShows and getPodcastShowsByCategory, but sends neither a
     * highlights nor a categoryIds parameter.
     */
    @GET("/api/podcast/v1/shows")
    fun getPodcastShows(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int): Observable<PaginationResponse<List<PodcastShow>>>

    @GET("/api/podcast/v1/trending")
    fun getTrendingPodcasts(@Query("language") lang: String): Observable<Response<List<AudioClip>>>

    /**
     * highlights defaults to true on the caller's side, so highlights=true is sent unless
     * overridden, and the items decode as PodcastHighlight.
     */
    @GET("/api/podcast/v1/shows")
    fun getPodcastHighLightShows(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int, @Query("highlights") highlights: Boolean = true): Observable<PaginationResponse<List<PodcastHighlight>>>

    @GET("/api/podcast/v1/category")
    fun getPodcastCategories(): Observable<Response<List<PodcastCategory>>>

    /**
     * Also the shows route, filtered by one numeric categoryIds value and decoded as a plain
     * Response list instead of PaginationResponse.
     */
    @GET("/api/podcast/v1/shows")
    fun getPodcastShowsByCategory(@Query("categoryIds") categoryId: Int, @Query("page") page: Int, @Query("limit") limit: Int): Observable<Response<List<PodcastCategoryShow>>>

    /**
     * Both deviceId and puid are non-null and always sent; the reply decodes as PodcastCache
     * items.
     */
    @GET("/api/podcast/v1/following")
    fun getFollowedPodcasts(@Query("deviceId") deviceId: String,
                            @Query("puid") puid: String,
    ): Observable<Response<List<PodcastCache>>>

    /**
     * page and limit are left out of the query when null; deviceId is always sent.
     */
    @GET("/api/podcast/v1/played")
    fun getPodcastPlayHistory(@Query("deviceId") deviceId: String,
                              @Query("page") page: Int?,
                              @Query("limit") limit: Int?,
    ): Observable<Response<List<AudioClip>>>

    /**
     * The reply decodes straight into EmptyResponse, while the follow and unfollow calls below
     * wrap a String in Response.
     */
    @POST("/api/podcast/v1/played")
    fun postPodcastPlayed(@Body body: RequestBody): Observable<EmptyResponse>

    /**
     * Posts to the same route that unfollowPodcast sends a DELETE to.
     */
    @POST("/api/podcast/v1/following")
    fun followPodcast(@Body body: RequestBody): Observable<Response<String>>

    @HTTP(method = "DELETE", path = "/api/podcast/v1/following", hasBody = true)
    fun unfollowPodcast(@Body body: RequestBody): Observable<Response<String>>
    // End podcast

    // Start Stickers
    @GET("/api/sticker/v1/list")
    fun getStickerCampaigns(): Observable<Response<List<StickerCampaign>>>

    // Start lyrics
    @GET("v1/songs/lyrics")
    fun getLyrics(@Query("title") title: String, @Query("artist") artist: String): Observable<Response<Lyrics>>

    // Start radio client
    @GET("/api/stream/v1/radio/album-art")
    fun getSongAlbumArt(@Query("song") song: String, @Query("artist") artist: String): Observable<NullableResponse<SongAlbumArtMetaData>>

    // Start Voting
    @GET("/api/voting/v1/list")
    fun getVotingList(@Query("language") lang: String, @Query("page") page: Int, @Query("limit") limit: Int) : Observable<PaginationResponse<List<SyokObject>>>

    // Start gamification
    @GET
    fun getGamificationData(@Url url: String): Observable<Response<GamificationDataModel>>

    /**
     * deviceId and userId are appended as query parameters to the caller's address, after any
     * query string that address already carries.
     */
    @GET
    fun getGamificationClaimCount(@Url url: String,
                                  @Query("deviceId") deviceId: String,
                                  @Query("userId") userId: String): Observable<Response<GamificationClaimCount>>

    /**
     * Only userId is appended to the caller's address.
     */
    @GET
    fun getGamificationUserDetail(@Url url: String, @Query("userId") userId: String): Observable<Response<GamificationBasicUserDetailModel>>

    /**
     * Same query parameters as getGamificationClaimCount, but decodes a list of claim records.
     */
    @GET
    fun getGamificationClaimInfo(@Url url: String,
                                 @Query("deviceId") deviceId: String,
                                 @Query("userId") userId: String): Observable<Response<List<GamificationClaimInfoModel>>>

    /**
     * Raw, caller-built body posted to a caller-supplied address.
     */
    @POST
    fun spinGamificationItem(@Url url: String, @Body body: RequestBody): Observable<Response<GamificationSpinItemModel>>

    // lucky draw campaign
    @GET("api/carnival/v1/participants")
    fun getLuckyDrawParticipants(@Query("deviceId") deviceId: String): Observable<Response<List<LuckyDrawUserInfo>>>

    /**
     * No leading slash, so like the token route it resolves under the base URL's path.
     */
    @POST("api/carnival/v1/participants/register")
    fun registerLuckyDraw(@Body body: RequestBody): Observable<Response<LuckyDrawUserInfo>>

    @POST("api/carnival/v1/participants/{id}/claim")
    fun claimLuckyDraw(@Header("x-event-key") code: String, @Path("id") id: String): Observable<Response<LuckyDrawUserInfo>>

    // Analytics
    @POST
    fun postAnalyticsToUrl(@Url url: String, @Body body: RequestBody): Observable<EmptyResponse>
}
