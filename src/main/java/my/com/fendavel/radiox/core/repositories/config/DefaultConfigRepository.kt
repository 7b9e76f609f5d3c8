package my.com.fendavel.radiox.core.repositories.config

import api.RadioxApi
import app.logging.LoggerService
import app.prefs.StorageService
import app.time.VersionComparator
import app.util.GsonHolder
import buffer.BufferParameters
import com.google.gson.reflect.TypeToken
import environment.EnvironmentService
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem
import my.com.fendavel.radiox.core.apis.astrocms.models.ForceUpdate
import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig
import my.com.fendavel.radiox.core.apis.astrocms.models.LiveChat
import my.com.fendavel.radiox.core.apis.astrocms.models.Maintenance
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfigRequestBody
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastFollowModel
import my.com.fendavel.radiox.core.models.RadioStationModel
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel
import my.com.fendavel.radiox.core.models.StickerConfigModel
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import schedulers.SchedulerProvider
import java.util.Calendar
import io.reactivex.Observable
/**
 * The remote app config (kept with its fetch time, refreshed when older than [CONFIG_TTL_MS]),
 * the user config of the middleware, and the app's settings in the preferences. Plain flags go
 * to [storageService], the signed-in user's data to [encryptedStorageService], and the large
 * cached payloads (config, podcast cache) to [dbStorageService].
 */
class DefaultConfigRepository(
    private val storageService: StorageService,
    private val encryptedStorageService: StorageService,
    private val dbStorageService: StorageService,
    @get:JvmName("environment")
    val environmentService: EnvironmentService,
    @get:JvmName("middleware")
    val syokMiddlewareDataProvider: RadioxApi,
    @get:JvmName("logger")
    val loggerService: LoggerService,
    private val schedulerProvider: SchedulerProvider
) : ConfigRepository {

    /** The config read from storage at construction, replaced on every fetch. */
    private var config: Config = readStoredConfig()

    fun getLoggerService(): LoggerService = loggerService

    /** Middleware calls run on the io scheduler. */
    fun <T> apiCallTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.subscribeOn(schedulerProvider.io()) }

    // ---------------------------------------------------------------- remote config

    private fun readStoredConfig(): Config {
        val json = dbStorageService.getString(KEY_CONFIG)
        if (json.isEmpty()) return Config(mutableListOf())
        val items: MutableList<ConfigItem>? = try {
            GsonHolder.gson.fromJson(json, object : TypeToken<MutableList<ConfigItem>>() {}.type)
        } catch (e: Exception) {
            loggerService.logException(e)
            null
        }
        return Config(items ?: mutableListOf())
    }

    private fun storeConfig(newConfig: Config) {
        config.merge(newConfig)
        dbStorageService.putString(KEY_CONFIG, GsonHolder.gson.toJson(config.config))
        storageService.putLong(KEY_CONFIG_FETCH_TIME, System.currentTimeMillis())
    }

    private fun isConfigFresh(): Boolean =
        !config.config.isNullOrEmpty() &&
            System.currentTimeMillis() - getLastConfigFetchTime() < CONFIG_TTL_MS

    /** The cached config while it is fresh, else the config fetched from the middleware. */
    override fun getAppConfig(): Observable<Config> =
        if (isConfigFresh()) Observable.just(config) else fetchConfig()

    private fun fetchConfig(): Observable<Config> =
        syokMiddlewareDataProvider.getConfig()
            .compose(apiCallTransformer())
            .map(UpdateConfigMapper)
            .map { storeConfig(it); config }
            .doOnError(ApiErrorLogger(this))

    override fun refreshAllConfigs() {
        storageService.putLong(KEY_CONFIG_FETCH_TIME, 0L)
    }

    override fun getLastConfigFetchTime(): Long = storageService.getLong(KEY_CONFIG_FETCH_TIME)

    /**
     * How long the splash waits, in ms: nothing while the cached config is fresh, else
     * [CONFIG_FETCH_WAIT_MS] for the fetch of a new one.
     */
    override fun getConfigFetchWait(): Long = if (isConfigFresh()) 0L else CONFIG_FETCH_WAIT_MS

    override fun getPageSize(): Observable<Int> = Observable.just(PAGE_SIZE)

    override fun getLoadMoreDelay(): Long = LOAD_MORE_DELAY_MS

    override fun getMaintenance(): Observable<Maintenance> = getAppConfig().map { MaintenanceModeGetter.invoke(it) }

    override fun getForceUpdate(): ForceUpdate = ForceUpdateContentGetter.invoke(config)

    /** The force-update section when this version is below the one it names, else null. */
    override fun getForceUpdateObject(): ForceUpdate? = getForceUpdate().takeIf {
        VersionComparator.isUpdateRequired(environmentService.getEnvironment().getVersionName(), it.forceUpdateVersion)
    }

    override fun getAdvertisement(): Advertisement = AdvertisementGetter.invoke(config)
    override fun getFeature(): Feature = FeaturesGetter.invoke(config)
    override fun getFeatureFlags(): Feature = getFeature()
    override fun getLiveChat(): LiveChat = LiveChatConfigGetter.invoke(config)
    override fun getIsLiveChatEnabled(): Boolean = getLiveChat() != LiveChat.EMPTY_MODEL
    override fun isChatEnabled(): Observable<Boolean> = getAppConfig().map { LiveChatConfigGetter.invoke(it) != LiveChat.EMPTY_MODEL }
    override fun getGamificationConfig(): Observable<GamificationConfig> = getAppConfig().map { GamificationConfigGetter.invoke(it) }
    override fun isGamificationEnabled(): Observable<Boolean> = getGamificationConfig().map { it != GamificationConfig.EMPTY_MODEL }
    override fun getGameId(): Observable<String> = getAppConfig().map { GameIdGetter.invoke(it) }
    override fun getStickerConfig(): Observable<StickerConfigModel> = getAppConfig().map(StickerConfigSelector)
    override fun getTheme(): Observable<ThemeModel> = getAppConfig().map(ThemeSelector)
    override fun getVideoCategories(): Observable<List<VideoCategoryModel>> = getAppConfig().map(VideoCategoryModelsSelector)
    override fun getSponsorPrayerTimes(): Observable<SponsorPrayerTimesModel> = getAppConfig().map(PrayerTimesSponsorSelector)
    override fun getRadioStations(): Observable<List<RadioStationModel>> = getAppConfig().map(RadioStationsSelector)
    override fun isVideoEnabled(): Observable<Boolean> = getAppConfig().map { it.getVideoCategories().isNotEmpty() }
    override fun isLyricsEnabled(): Observable<Boolean> = getAppConfig().map { LyricsEnabledSelector.invoke(it) ?: false }
    override fun getProfileUrl(): Observable<String> = getAppConfig().map { EditProfileUrlGetter.invoke(it) }
    override fun getLoginUrl(): Observable<String> = getAppConfig().map { SyokUlmLoginUrlSelector.invoke(it) }
    override fun getPrivacyUrl(): Observable<String> = getPrivacyPolicy().map { it.link }
    override fun getBufferParameters(): Observable<BufferParameters> =
        getAppConfig().map { BufferSettingsFeatureGetter.invoke(it) }.map { BufferSettingsGetter.invoke(it) }.onErrorReturn { BufferSettingsFallback.invoke(it) }

    override fun getClientDominationSponsorship(): Observable<ClientDominationSponsorship> =
        getAppConfig().map { ClientDominationConfigGetter.invoke(it) }.map { domination ->
            domination.sponsorships.firstOrNull { it.language == getLanguageCode() } ?: ClientDominationSponsorship.EMPTY_MODEL
        }

    override fun getRemoteFlags(): Observable<Map<String, String>> = getAppConfig().map { current ->
        current.config.orEmpty().filter { it.value is String || it.value is Boolean || it.value is Number }
            .associate { it.key.orEmpty() to it.value.toString() }
    }

    /** The custom message that the config names for an error code, or the code itself. */
    override fun getErrorMessage(errorCode: String): Observable<String> =
        getAppConfig().map { CustomMessageByErrorCodeGetter(errorCode).invoke(it) ?: errorCode }

    private fun getDocument(key: String): Observable<DocumentationModel> = getAppConfig().map { current ->
        DocumentationGetter.invoke(current).firstOrNull { DocumentationKeyMatcher(key).invoke(it) }?.let { DocumentationModelMapper.invoke(it) }
            ?: DocumentationModel.EMPTY_MODEL
    }

    override fun getTermsDocument(): Observable<DocumentationModel> = getDocument(DOC_TERMS)
    override fun getPrivacyPolicy(): Observable<DocumentationModel> = getDocument(DOC_PRIVACY)
    override fun getFaqDocument(): Observable<DocumentationModel> = getDocument(DOC_FAQ)
    override fun getAboutDocument(): Observable<DocumentationModel> = getDocument(DOC_ABOUT)
    override fun getHelpDocument(): Observable<DocumentationModel> = getDocument(DOC_HELP)
    override fun getAppVersion(): Observable<DocumentationModel> = getDocument(DOC_APP_VERSION)
    override fun getCopyrightDocument(): Observable<DocumentationModel> = getDocument(DOC_COPYRIGHT)

    override fun getRadioStationById(radioActiveId: String): RadioStationModel =
        RadioStationsSelector(config).first { it.idForRadioActive == radioActiveId }

    override fun getRadioStationByAstroId(astroRadioId: String): RadioStationModel =
        RadioStationsSelector(config).first { it.idForAstroRadio == astroRadioId }

    /** Posts the first run's preferences (its station and languages, as stored) to the middleware, then gives the station's title. */
    override fun getStationNameForLanguages(radioStationId: String, selectedLanguages: List<LanguageModel>): Observable<String> =
        saveUserConfigRemote().flatMap { getRadioStations() }.map { stations -> stations.firstOrNull { it.idForRadioActive == radioStationId }?.title.orEmpty() }

    // ---------------------------------------------------------------- user config

    fun updateUserConfigCache(userConfig: UserConfig) {
        dbStorageService.putString(KEY_USER_CONFIG, GsonHolder.gson.toJson(userConfig))
    }

    private fun cachedUserConfig(): UserConfig =
        dbStorageService.getString(KEY_USER_CONFIG).takeIf { it.isNotEmpty() }
            ?.let { GsonHolder.gson.fromJson(it, UserConfig::class.java) } ?: UserConfig.EMPTY_CONFIG

    /** The signed-in user's puid, or empty for a guest. */
    fun observePuid(): Observable<String> = getCurrentUserId()

    override fun getUserConfig(): Observable<UserConfigModel> = Observable.fromCallable { cachedUserConfig() }

    /** The user config of this device (and user, when signed in) from the middleware. */
    override fun getUserConfigRemote(): Observable<UserConfigModel> {
        val deviceId = environmentService.getEnvironment().getDeviceId()
        return observePuid().flatMap { puid ->
            if (puid.isEmpty()) syokMiddlewareDataProvider.getUserConfigByDevice(deviceId)
            else syokMiddlewareDataProvider.getUserConfigByPuid(puid, deviceId)
        }
            .compose(apiCallTransformer())
            .map(UserConfigCacheUpdater(this))
            .onErrorReturn(UserConfigErrorHandler(this))
            .map { it }
    }

    override fun refreshUserConfig(): Observable<UserConfigModel> = getUserConfigRemote()

    private fun saveUserConfigRemote(): Observable<Unit> = observePuid().flatMap { puid ->
        val current = cachedUserConfig()
        syokMiddlewareDataProvider.saveUserConfig(
            UserConfigRequestBody(
                environmentService.getEnvironment().getDeviceId(), puid,
                getLanguagePreference().getSelectedLanguagesString(), getSelectedStationId(), current.reminders
            )
        ).compose(apiCallTransformer())
    }.map { Unit }.doOnError(ApiErrorLogger(this))

    override fun getCurrentUserId(): Observable<String> = Observable.fromCallable {
        encryptedStorageService.getString(DefaultAuthRepository.PREF_ULM_PROFILE).takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it) }?.let { it.optString("epuid").ifEmpty { it.optString("puid") } }.orEmpty()
    }

    override fun getUserEmail(): Observable<String> = Observable.fromCallable {
        encryptedStorageService.getString(DefaultAuthRepository.PREF_ULM_PROFILE).takeIf { it.isNotEmpty() }
            ?.let { JSONObject(it).optString("email") }.orEmpty()
    }

    override fun isLoggedIn(): Observable<Boolean> = getCurrentUserId().map(UserIdNotEmptyCheck)
    override fun isSubscriptionActive(): Observable<Boolean> = Observable.just(isPremiumUser())
    override fun getAppToken(): Observable<String> = Observable.fromCallable { encryptedStorageService.getString(DefaultAuthRepository.PREF_AUTH_TOKEN) }
    override fun getDeviceToken(): Observable<String> = Observable.fromCallable { storageService.getString(KEY_DEVICE_TOKEN) }
    override fun getServerTime(): Observable<Long> = Observable.fromCallable { System.currentTimeMillis() }
    override fun isInitialized(): Observable<Boolean> = Observable.fromCallable { !config.config.isNullOrEmpty() }

    // ---------------------------------------------------------------- language and stations

    override fun getLanguagePreference(): LanguagePreferenceModel {
        val selected = storageService.getString(KEY_LANGUAGES).split(",").filter { it.isNotEmpty() }
        return LanguagePreferenceModel().apply {
            // Without a stored choice, the languages that the config marks as default are selected.
            languageModels = config.getLanguages().onEach { language ->
                language.isSelected = if (selected.isEmpty()) language.isDefault else language.languageKey in selected
            }
        }
    }

    /** Stores the selected languages, and sends them to the middleware when [updateRemote]. */
    override fun saveLanguagePreference(languagePreferenceModel: LanguagePreferenceModel, updateRemote: Boolean): Observable<Unit> {
        storageService.putString(KEY_LANGUAGES, languagePreferenceModel.getSelectedLanguagesString())
        if (!updateRemote) return Observable.just(Unit)
        val body = JSONObject().apply {
            put("deviceId", environmentService.getEnvironment().getDeviceId())
            put("languageIds", languagePreferenceModel.getSelectedLanguagesString())
        }.toString().toRequestBody(JSON)
        return syokMiddlewareDataProvider.updateLanguage(body)
            .compose(apiCallTransformer())
            .map(SetLanguagePreferenceSuccessHandler)
            .doOnError(SetLanguagePreferenceErrorHandler(this))
    }

    override fun getLanguageCode(): String =
        getLanguagePreference().getSelectedLanguagesList().firstOrNull() ?: DEFAULT_LANGUAGE

    override fun getLastRegion(): String = storageService.getString(KEY_REGION_NAME)

    override fun getSelectedStationId(): String = storageService.getString(KEY_SELECTED_STATION)
    override fun setSelectedStationId(id: String) = storageService.putString(KEY_SELECTED_STATION, id)

    /** Stores the station, and sends it to the middleware when [updateRemote]. */
    override fun updateSelectedStation(stationId: String, updateRemote: Boolean): Observable<Unit> {
        setSelectedStationId(stationId)
        if (!updateRemote) return Observable.just(Unit)
        val body = JSONObject().apply {
            put("deviceId", environmentService.getEnvironment().getDeviceId())
            put("lastPlayedStation", stationId)
        }.toString().toRequestBody(JSON)
        return syokMiddlewareDataProvider.updateRadioStations(body)
            .compose(apiCallTransformer())
            .map(SetLastPlayedRadioStationSuccessHandler)
            .doOnError(SetLastPlayedRadioStationErrorHandler(this))
    }

    override fun getFavouriteStationIds(): List<String> =
        storageService.getString(KEY_FAVOURITE_STATIONS).split(",").filter { it.isNotEmpty() }

    override fun getStationIndex(): Int =
        RadioStationsSelector(config).indexOfFirst { it.idForRadioActive == getSelectedStationId() }.coerceAtLeast(0)

    // ---------------------------------------------------------------- notifications and reminders

    private fun readNotifications(): NotificationPersistenceModel =
        NotificationPersistenceParser(storageService.getString(KEY_NOTIFICATIONS))

    override fun saveNotificationPersistence(notificationPersistenceModel: NotificationPersistenceModel) =
        storageService.putString(KEY_NOTIFICATIONS, GsonHolder.gson.toJson(notificationPersistenceModel))

    override fun persistNotification(notificationPersistenceModel: NotificationPersistenceModel) =
        saveNotificationPersistence(notificationPersistenceModel)

    /** Stores the reminders, then posts them for the signed-in user. */
    override fun updateNotificationPersistence(notificationPersistenceModel: NotificationPersistenceModel): Observable<Unit> {
        saveNotificationPersistence(notificationPersistenceModel)
        return Observable.just(Unit).flatMap(SetReminderNotificationsStart(notificationPersistenceModel, this))
    }

    override fun addNotification(notificationModel: NotificationModel): Observable<Unit> =
        updateNotificationPersistence(readNotifications().apply { add(notificationModel) })

    override fun deleteNotification(notificationModel: NotificationModel): Observable<Unit> =
        updateNotificationPersistence(RemoveReminderNotificationAction(notificationModel)(readNotifications()))

    override fun saveNotifications(notificationModels: List<NotificationModel>): Observable<Unit> =
        updateNotificationPersistence(readNotifications().apply { notificationModels.forEach { add(it) } })

    override fun getNotifications(): Observable<List<NotificationModel>> =
        Observable.fromCallable { readNotifications() }.map(ReminderNotificationsSelector)

    override fun getNotificationCount(): Observable<Int> = getNotifications().map { it.size }

    override fun removeItem(itemId: Int): Observable<Unit> = Observable.fromCallable {
        val liked = likedItemIds().filter { it != itemId }
        storageService.putString(KEY_LIKED_ITEMS, liked.joinToString(","))
    }

    override fun getLikedItemIds(): Observable<List<Int>> = Observable.fromCallable { likedItemIds() }

    override fun like(itemId: Int): Observable<Unit> = Observable.fromCallable {
        storageService.putString(KEY_LIKED_ITEMS, AddLikedItemIdLambda(itemId)(likedItemIds()).joinToString(","))
    }

    private fun likedItemIds(): List<Int> =
        storageService.getString(KEY_LIKED_ITEMS).split(",").mapNotNull { it.toIntOrNull() }

    override fun followTitle(title: String): Observable<Unit> = Observable.fromCallable {
        storageService.putStringSet(KEY_FOLLOWED_TITLES, storageService.getStringSet(KEY_FOLLOWED_TITLES) + title)
    }

    override fun unfollowTitle(title: String): Observable<Unit> = Observable.fromCallable {
        storageService.putStringSet(KEY_FOLLOWED_TITLES, storageService.getStringSet(KEY_FOLLOWED_TITLES) - title)
    }

    override fun isTitleFollowed(title: String): Observable<Boolean> =
        Observable.fromCallable { title in storageService.getStringSet(KEY_FOLLOWED_TITLES) }

    override fun isPrayerReminderEnabled(prayerName: String): Observable<Boolean> =
        Observable.fromCallable { storageService.getBoolean(KEY_PRAYER_REMINDER + prayerName) }

    override fun setPrayerReminderEnabled(prayerName: String, value: Boolean) =
        storageService.putBoolean(KEY_PRAYER_REMINDER + prayerName, value)

    override fun clearPrayerReminder(prayerName: String) = storageService.removeString(KEY_PRAYER_REMINDER + prayerName)

    override fun getPrayerZoneId(): Observable<String> = Observable.fromCallable { storageService.getString(KEY_PRAYER_ZONE) }

    override fun setPrayerZoneId(zoneId: String) = storageService.putString(KEY_PRAYER_ZONE, zoneId)

    // ---------------------------------------------------------------- podcasts

    override fun getPodcastFollow(): PodcastFollowModel =
        storageService.getString(KEY_PODCAST_FOLLOW).takeIf { it.isNotEmpty() }
            ?.let { GsonHolder.gson.fromJson(it, PodcastFollowModel::class.java) } ?: PodcastFollowModel()

    override fun setPodcastFollow(podcastFollowModel: PodcastFollowModel) =
        storageService.putString(KEY_PODCAST_FOLLOW, GsonHolder.gson.toJson(podcastFollowModel))

    override fun savePodcastFollow(podcastFollowModel: PodcastFollowModel) = setPodcastFollow(podcastFollowModel)

    override fun getFollowedPodcastIds(): Observable<List<Int>> = getCachedPodcasts().map { list -> list.map { it.id } }

    /** The followed podcasts of this device and user, kept in the podcast cache. */
    override fun getCachedPodcasts(): Observable<List<PodcastCache>> = observePuid().flatMap { puid ->
        syokMiddlewareDataProvider.getFollowedPodcasts(environmentService.getEnvironment().getDeviceId(), puid)
            .compose(apiCallTransformer())
    }.map { PodcastFollowResponseMapper.invoke(it) }
        .doOnNext { dbStorageService.putString(KEY_PODCAST_CACHE, GsonHolder.gson.toJson(it)) }
        .doOnError(ApiErrorLogger(this))

    fun getPodcastImageUrl(podcastCache: PodcastCache): String = podcastCache.squareImage

    override fun savePodcastCache(podcastCache: PodcastCache): Observable<String> =
        updateFollowing(podcastCache.id, false)
            .doOnNext { storePodcastCache(storedPodcastCache().filter { it.id != podcastCache.id } + podcastCache) }
            .map { podcastCache.name }.flatMap(PodcastCacheUpdater(listOf(podcastCache), this))

    /** Unfollows a podcast kept in the podcast cache (a followed one), else follows it. */
    override fun followPodcast(podcastId: Int): Observable<Unit> {
        val followed = storedPodcastCache()
        val unfollow = followed.any { it.id == podcastId }
        return updateFollowing(podcastId, unfollow)
            .doOnNext { if (unfollow) storePodcastCache(followed.filter { it.id != podcastId }) }
    }

    private fun storedPodcastCache(): List<PodcastCache> = dbStorageService.getString(KEY_PODCAST_CACHE)
        .takeIf { it.isNotEmpty() }?.let { GsonHolder.gson.fromJson(it, Array<PodcastCache>::class.java).toList() } ?: listOf()

    private fun storePodcastCache(list: List<PodcastCache>) = dbStorageService.putString(KEY_PODCAST_CACHE, GsonHolder.gson.toJson(list))

    private fun updateFollowing(podcastId: Int, unfollow: Boolean): Observable<Unit> = observePuid().flatMap { puid ->
        val body = JSONObject().apply {
            put("deviceId", environmentService.getEnvironment().getDeviceId())
            put("puid", puid)
            put("podcastIds", JSONArray().put(podcastId))
        }.toString().toRequestBody(JSON)
        (if (unfollow) syokMiddlewareDataProvider.unfollowPodcast(body) else syokMiddlewareDataProvider.followPodcast(body))
            .compose(apiCallTransformer())
    }.map(UpdatePodcastFollowModelSuccessHandler).map { Unit }.doOnError(UpdatePodcastFollowModelErrorHandler(this))

    override fun getPlaybackPosition(media: PlayableMedia): Observable<Long> =
        Observable.fromCallable { storageService.getLong(KEY_PLAYBACK_POSITION + media.mediaId) }

    override fun savePlaybackPosition(media: PlayableMedia, timeStamp: Long): Observable<Unit> =
        Observable.fromCallable { storageService.putLong(KEY_PLAYBACK_POSITION + media.mediaId, timeStamp) }

    override fun clearCache() {
        dbStorageService.removeString(KEY_PODCAST_CACHE)
        dbStorageService.removeString(KEY_USER_CONFIG)
    }

    // ---------------------------------------------------------------- settings

    /** Each duration set after a subscriber has read the stored one (the player service takes it from there). */
    private val sleepTimerChanges = PublishSubject.create<SleepTimerDuration>()

    override fun getSleepTimerDuration(): Observable<SleepTimerDuration> = Observable.fromCallable {
        val stored = storageService.getString(KEY_SLEEP_TIMER)
        SleepTimerDuration.values().firstOrNull { it.name == stored } ?: SleepTimerDuration.EMPTY_DURATION
    }.concatWith(sleepTimerChanges)

    /** Stores the duration and the time at which it ends. */
    override fun setSleepTimerDuration(sleepTimerDuration: SleepTimerDuration) {
        storageService.putString(KEY_SLEEP_TIMER, sleepTimerDuration.name)
        storageService.putLong(
            KEY_SLEEP_TIMER_END,
            if (sleepTimerDuration.duration == 0) 0L else System.currentTimeMillis() + sleepTimerDuration.duration * 60_000L
        )
        sleepTimerChanges.onNext(sleepTimerDuration)
    }

    override fun getSleepTimerEndTime(): Long = storageService.getLong(KEY_SLEEP_TIMER_END)

    /** Good morning, afternoon or evening by the hour of the device clock. */
    override fun getGreeting(): String = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
        in 5..11 -> "Good Morning"
        in 12..18 -> "Good Afternoon"
        else -> "Good Evening"
    }

    override fun getRegionId(): Int = storageService.getInt(KEY_REGION_ID)
    override fun isAdsEnabled(): Boolean = storageService.getBoolean(KEY_ADS_ENABLED, true)
    override fun setAdsEnabled(flag: Boolean) = storageService.putBoolean(KEY_ADS_ENABLED, flag)
    override fun isFirstRun(): Boolean = storageService.getBoolean(KEY_FIRST_RUN, true)
    override fun setFirstRun(flag: Boolean) = storageService.putBoolean(KEY_FIRST_RUN, flag)
    override fun getVersionCode(): Int = environmentService.getEnvironment().getBuildNumber().toIntOrNull() ?: 0
    override fun getInstalledVersion(): Int = storageService.getInt(KEY_INSTALLED_VERSION, getVersionCode())
    override fun isDataSaverEnabled(): Boolean = storageService.getBoolean(KEY_DATA_SAVER)
    override fun setDataSaverEnabled(flag: Boolean) = storageService.putBoolean(KEY_DATA_SAVER, flag)
    override fun isAgeSensitiveAllowed(): Boolean = storageService.getBoolean(KEY_AGE_SENSITIVE_ALLOWED, true)
    override fun setAgeSensitiveAllowed(flag: Boolean) = storageService.putBoolean(KEY_AGE_SENSITIVE_ALLOWED, flag)
    override fun getLaunchCount(): Int = storageService.getInt(KEY_LAUNCH_COUNT)
    override fun setLaunchCount(value: Int) = storageService.putInt(KEY_LAUNCH_COUNT, value)
    override fun getThemeMode(): Int = storageService.getInt(KEY_THEME_MODE)
    override fun setThemeMode(mode: Int) = storageService.putInt(KEY_THEME_MODE, mode)
    override fun getLastSeenTime(): Long = storageService.getLong(KEY_LAST_SEEN)
    override fun setLastSeenTime(value: Long) = storageService.putLong(KEY_LAST_SEEN, value)
    override fun getLastPlayedTimestamp(): Long = storageService.getLong(KEY_LAST_PLAYED)
    override fun getSessionTimestamp(): Observable<Long> = Observable.fromCallable { storageService.getLong(KEY_SESSION_TIMESTAMP) }
    override fun setSessionTimestamp(timestamp: Long) = storageService.putLong(KEY_SESSION_TIMESTAMP, timestamp)
    override fun getInstallTime(): Long = storageService.getLong(KEY_INSTALL_TIME)
    override fun isFirstLaunchShown(): Boolean = storageService.getBoolean(KEY_FIRST_LAUNCH_SHOWN)
    override fun setFirstLaunchShown(flag: Boolean) = storageService.putBoolean(KEY_FIRST_LAUNCH_SHOWN, flag)
    override fun isAutoPlayEnabled(): Boolean = storageService.getBoolean(KEY_AUTO_PLAY, true)
    override fun setAutoPlay(autoPlay: Boolean) = storageService.putBoolean(KEY_AUTO_PLAY, autoPlay)
    override fun setStationChanging(isChanging: Boolean) = storageService.putBoolean(KEY_STATION_CHANGING, isChanging)
    override fun getSessionCount(): Int = storageService.getInt(KEY_SESSION_COUNT)
    override fun getSelectedTab(): Int = storageService.getInt(KEY_SELECTED_TAB)
    override fun getStreamQuality(): Int = storageService.getInt(KEY_STREAM_QUALITY)
    override fun getAudioQuality(): Int = storageService.getInt(KEY_AUDIO_QUALITY)
    override fun isLocationAllowed(): Boolean = storageService.getBoolean(KEY_LOCATION_ALLOWED)
    override fun setLocationAllowed(isAllow: Boolean) = storageService.putBoolean(KEY_LOCATION_ALLOWED, isAllow)
    override fun getRatingPromptCount(): Int = storageService.getInt(KEY_RATING_PROMPT_COUNT)
    override fun getLastRatingPromptTime(): Long = storageService.getLong(KEY_RATING_PROMPT_TIME)
    override fun isPremiumUser(): Boolean = storageService.getBoolean(KEY_PREMIUM)
    override fun setPremiumUser(flag: Boolean) = storageService.putBoolean(KEY_PREMIUM, flag)
    override fun isOnboardingCompleted(): Boolean = storageService.getBoolean(KEY_ONBOARDING_DONE)
    override fun setOnboardingCompleted(flag: Boolean) = storageService.putBoolean(KEY_ONBOARDING_DONE, flag)
    override fun isReminderEnabled(): Boolean = storageService.getBoolean(KEY_REMINDER_ENABLED, true)
    override fun setReminderEnabled(reminder: Boolean) = storageService.putBoolean(KEY_REMINDER_ENABLED, reminder)
    override fun isNotificationsEnabled(): Boolean = storageService.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
    override fun setNotificationsEnabled(value: Boolean) = storageService.putBoolean(KEY_NOTIFICATIONS_ENABLED, value)
    override fun setNotifyOnUpdate(flag: Boolean) = storageService.putBoolean(KEY_NOTIFY_ON_UPDATE, flag)
    override var isOnboardingPreferencesPosted: Boolean
        get() = storageService.getBoolean(KEY_ONBOARDING_PREFERENCES_POSTED)
        set(value) = storageService.putBoolean(KEY_ONBOARDING_PREFERENCES_POSTED, value)
    override var isPrayerPromptShown: Boolean
        get() = storageService.getBoolean(KEY_PRAYER_PROMPT_SHOWN)
        set(value) = storageService.putBoolean(KEY_PRAYER_PROMPT_SHOWN, value)
    override fun isSwitchConfirmationRequired(): Boolean = storageService.getBoolean(KEY_CONFIRM_SWITCH)
    override fun setSwitchConfirmationRequired(flag: Boolean) = storageService.putBoolean(KEY_CONFIRM_SWITCH, flag)
    override fun setPodcastDownloadOnWifi(flag: Boolean) = storageService.putBoolean(KEY_DOWNLOAD_ON_WIFI, flag)
    override fun getInterstitialCounter(): Int = storageService.getInt(KEY_INTERSTITIAL_COUNTER)
    override fun setInterstitialCounter(count: Int) = storageService.putInt(KEY_INTERSTITIAL_COUNTER, count)
    override fun setPrayerNotificationEnabled(flag: Boolean) = storageService.putBoolean(KEY_PRAYER_NOTIFICATION, flag)
    override fun setPrayerAlertEnabled(flag: Boolean) = storageService.putBoolean(KEY_PRAYER_ALERT, flag)
    override fun setPrayerPromptHandled(flag: Boolean) = storageService.putBoolean(KEY_PRAYER_PROMPT_HANDLED, flag)
    override fun observeRemoteConfig(): Observable<Boolean> = getAppConfig().map { !it.config.isNullOrEmpty() }
    override fun observeFeatureConfig(): Observable<Boolean> = getAppConfig().map { FeaturesGetter.invoke(it) != Feature.EMPTY_MODEL }
    override fun getConfigItems(): Observable<List<ConfigItem>> = getAppConfig().map { it.config.orEmpty() }
    override fun syncConfigItem(item: ConfigItem): Observable<Unit> = Observable.fromCallable {
        val fetchTime = if (config.config.isNullOrEmpty()) 0L else getLastConfigFetchTime()
        storeConfig(Config(mutableListOf(item)))
        storageService.putLong(KEY_CONFIG_FETCH_TIME, fetchTime)
    }

    override fun updateUserConfig(userConfig: UserConfig, languages: List<LanguageModel>): Observable<Unit> {
        storageService.putString(KEY_LANGUAGES, languages.joinToString(",") { it.key })
        updateUserConfigCache(userConfig)
        return saveUserConfigRemote()
    }

    override fun getListenCount(): Int = storageService.getInt(KEY_LISTEN_COUNT)
    override fun isSessionActive(): Boolean = storageService.getBoolean(KEY_SESSION_ACTIVE)
    override fun setSessionActive(flag: Boolean) = storageService.putBoolean(KEY_SESSION_ACTIVE, flag)

    /** Removes the session's values: the token, the signed-in profile and the user config. */
    override fun deleteSessionPreferences() {
        encryptedStorageService.removeString(DefaultAuthRepository.PREF_AUTH_TOKEN)
        encryptedStorageService.removeString(DefaultAuthRepository.PREF_ULM_PROFILE)
        dbStorageService.removeString(KEY_USER_CONFIG)
        setSessionActive(false)
    }

    /** Removes every stored setting of the plain store. */
    override fun preferencesClear() {
        storageService.getAllKeys().forEach { storageService.removeString(it) }
    }

    companion object {
        /** A fetched config is used for an hour before it is fetched again. */
        const val CONFIG_TTL_MS = 60 * 60 * 1000L
        /** The splash's wait for a config fetch. */
        const val CONFIG_FETCH_WAIT_MS = 1500L
        /** Page size of the paged lists. */
        const val PAGE_SIZE = 20
        /** Spacing of load-more requests. */
        const val LOAD_MORE_DELAY_MS = 300L
        const val DEFAULT_LANGUAGE = "en"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        const val DOC_TERMS = "tnc"
        const val DOC_PRIVACY = "privacypolicy"
        const val DOC_FAQ = "faq"
        const val DOC_ABOUT = "aboutus"
        const val DOC_HELP = "help"
        const val DOC_APP_VERSION = "AppVersion"
        const val DOC_COPYRIGHT = "copyright"

        private const val KEY_CONFIG = "PREF_APP_CONFIG"
        private const val KEY_CONFIG_FETCH_TIME = "PREF_APP_CONFIG_FETCH_TIME"
        private const val KEY_USER_CONFIG = "PREF_USER_CONFIG"
        private const val KEY_PODCAST_CACHE = "PREF_PODCAST_CACHE"
        private const val KEY_PODCAST_FOLLOW = "PREF_PODCAST_FOLLOW"
        private const val KEY_NOTIFICATIONS = "PREF_NOTIFICATIONS"
        private const val KEY_LANGUAGES = "PREF_LANGUAGES"
        private const val KEY_SELECTED_STATION = "PREF_SELECTED_STATION"
        private const val KEY_FAVOURITE_STATIONS = "PREF_FAVOURITE_STATIONS"
        private const val KEY_LIKED_ITEMS = "PREF_LIKED_ITEMS"
        private const val KEY_FOLLOWED_TITLES = "PREF_FOLLOWED_TITLES"
        private const val KEY_PRAYER_REMINDER = "PREF_PRAYER_REMINDER_"
        private const val KEY_PRAYER_ZONE = "PREF_PRAYER_ZONE"
        private const val KEY_PLAYBACK_POSITION = "PREF_PLAYBACK_POSITION_"
        private const val KEY_DEVICE_TOKEN = "PREF_DEVICE_TOKEN"
        private const val KEY_SLEEP_TIMER = "PREF_SLEEP_TIMER"
        private const val KEY_SLEEP_TIMER_END = "PREF_SLEEP_TIMER_END"
        private const val KEY_REGION_ID = "PREF_REGION_ID"
        private const val KEY_REGION_NAME = "PREF_REGION_NAME"
        private const val KEY_ADS_ENABLED = "PREF_ADS_ENABLED"
        private const val KEY_FIRST_RUN = "PREF_FIRST_RUN"
        private const val KEY_INSTALLED_VERSION = "PREF_INSTALLED_VERSION"
        private const val KEY_DATA_SAVER = "PREF_DATA_SAVER"
        private const val KEY_AGE_SENSITIVE_ALLOWED = "PREF_DOWNLOAD_ALLOWED"
        private const val KEY_LAUNCH_COUNT = "PREF_LAUNCH_COUNT"
        private const val KEY_THEME_MODE = "PREF_THEME_MODE"
        private const val KEY_LAST_SEEN = "PREF_LAST_SEEN"
        private const val KEY_LAST_PLAYED = "PREF_LAST_PLAYED"
        private const val KEY_SESSION_TIMESTAMP = "PREF_SESSION_TIMESTAMP"
        private const val KEY_INSTALL_TIME = "PREF_INSTALL_TIME"
        private const val KEY_FIRST_LAUNCH_SHOWN = "PREF_FIRST_LAUNCH_SHOWN"
        private const val KEY_AUTO_PLAY = "PREF_AUTO_PLAY"
        private const val KEY_STATION_CHANGING = "PREF_STATION_CHANGING"
        private const val KEY_SESSION_COUNT = "PREF_SESSION_COUNT"
        private const val KEY_SELECTED_TAB = "PREF_SELECTED_TAB"
        private const val KEY_STREAM_QUALITY = "PREF_STREAM_QUALITY"
        private const val KEY_AUDIO_QUALITY = "PREF_AUDIO_QUALITY"
        private const val KEY_LOCATION_ALLOWED = "PREF_LOCATION_ALLOWED"
        private const val KEY_RATING_PROMPT_COUNT = "PREF_RATING_PROMPT_COUNT"
        private const val KEY_RATING_PROMPT_TIME = "PREF_RATING_PROMPT_TIME"
        private const val KEY_PREMIUM = "PREF_PREMIUM"
        private const val KEY_ONBOARDING_DONE = "PREF_ONBOARDING_DONE"
        private const val KEY_REMINDER_ENABLED = "PREF_REMINDER_ENABLED"
        private const val KEY_NOTIFICATIONS_ENABLED = "PREF_NOTIFICATIONS_ENABLED"
        private const val KEY_NOTIFY_ON_UPDATE = "PREF_NOTIFY_ON_UPDATE"
        private const val KEY_LISTEN_COUNT = "PREF_LISTEN_COUNT"
        private const val KEY_SESSION_ACTIVE = "PREF_SESSION_ACTIVE"
        private const val KEY_ONBOARDING_PREFERENCES_POSTED = "PREF_SHOW_ONBOARDING"
        private const val KEY_PRAYER_PROMPT_SHOWN = "PREF_PRAYER_PROMPT_SHOWN"
        private const val KEY_CONFIRM_SWITCH = "PREF_CONFIRM_SWITCH"
        private const val KEY_DOWNLOAD_ON_WIFI = "PREF_DOWNLOAD_ON_WIFI"
        private const val KEY_INTERSTITIAL_COUNTER = "PREF_INTERSTITIAL_COUNTER"
        private const val KEY_PRAYER_NOTIFICATION = "PREF_PRAYER_NOTIFICATION"
        private const val KEY_PRAYER_ALERT = "PREF_PRAYER_ALERT"
        private const val KEY_PRAYER_PROMPT_HANDLED = "PREF_PRAYER_PROMPT_HANDLED"
    }
}
