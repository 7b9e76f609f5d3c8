package my.com.fendavel.radiox.core.repositories.config

import buffer.BufferParameters

import kotlin.Unit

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

import io.reactivex.Observable
/**
 * Plain return types must be produced before the call returns, while Observable results depend on that
 * type.
 */
interface ConfigRepository {
    fun getRegionId(): Int
    /**
     * Non-null result, so an implementation must supply an Advertisement even if none is
     * configured.
     */
    fun getAdvertisement(): Advertisement
    fun getForceUpdate(): ForceUpdate
    fun isAdsEnabled(): Boolean
    fun addNotification(notificationModel: NotificationModel): Observable<Unit>
    fun getUserConfig(): Observable<UserConfigModel>
    fun getStickerConfig(): Observable<StickerConfigModel>
    fun getTermsDocument(): Observable<DocumentationModel>
    fun getSleepTimerDuration(): Observable<SleepTimerDuration>
    fun getMaintenance(): Observable<Maintenance>
    fun getNotificationCount(): Observable<Int>
    fun isFirstRun(): Boolean
    fun getLanguageCode(): String
    fun getVersionCode(): Int
    fun setDataSaverEnabled(flag: Boolean)
    fun deleteNotification(notificationModel: NotificationModel): Observable<Unit>
    fun getStationNameForLanguages(
        radioStationId: String,
        selectedLanguages: List<LanguageModel>
    ): Observable<String>

    fun getDeviceToken(): Observable<String>
    fun setLaunchCount(value: Int)
    fun getInstalledVersion(): Int
    fun getPrivacyPolicy(): Observable<DocumentationModel>
    /**
     * The return type is non-null, so an unknown id must still yield a model or throw.
     */
    fun getRadioStationById(radioActiveId: String): RadioStationModel
    fun setAgeSensitiveAllowed(flag: Boolean)
    fun isSubscriptionActive(): Observable<Boolean>
    fun isDataSaverEnabled(): Boolean
    fun getSelectedStationId(): String
    fun isLoggedIn(): Observable<Boolean>
    fun setFirstRun(flag: Boolean)
    fun getPlaybackPosition(media: PlayableMedia): Observable<Long>
    fun getFaqDocument(): Observable<DocumentationModel>
    fun isAgeSensitiveAllowed(): Boolean
    fun getLaunchCount(): Int
    fun savePodcastCache(podcastCache: PodcastCache): Observable<String>
    fun getThemeMode(): Int
    fun getLiveChat(): LiveChat
    fun clearPrayerReminder(prayerName: String)
    fun refreshAllConfigs()
    fun getLastSeenTime(): Long
    fun getLastPlayedTimestamp(): Long
    fun getSessionTimestamp(): Observable<Long>
    fun setSessionTimestamp(timestamp: Long)
    fun getInstallTime(): Long
    fun getGamificationConfig(): Observable<GamificationConfig>
    fun getRemoteFlags(): Observable<Map<String, String>>
    fun followTitle(title: String): Observable<Unit>
    fun saveNotifications(notificationModels: List<NotificationModel>): Observable<Unit>
    fun getPodcastFollow(): PodcastFollowModel
    fun setFirstLaunchShown(flag: Boolean)
    fun getClientDominationSponsorship(): Observable<ClientDominationSponsorship>
    fun setThemeMode(mode: Int)
    fun getVideoCategories(): Observable<List<VideoCategoryModel>>
    fun getAppToken(): Observable<String>
    fun savePlaybackPosition(media: PlayableMedia, timeStamp: Long): Observable<Unit>
    fun setAutoPlay(autoPlay: Boolean)
    fun getLastConfigFetchTime(): Long
    fun setStationChanging(isChanging: Boolean)
    /**
     * Same non-null rule as getRadioStationById: an unmatched astroRadioId cannot return null.
     */
    fun getRadioStationByAstroId(astroRadioId: String): RadioStationModel
    fun getUserConfigRemote(): Observable<UserConfigModel>
    /** The user config from the middleware, kept on the device as it comes (as [getCachedPodcasts] keeps the follows). */
    fun getUserConfigCached(): Observable<UserConfigModel> = getUserConfigRemote()
    fun getFeature(): Feature
    fun getFeatureFlags(): Feature
    /** How long the splash waits for the remote config, in ms. */
    fun getConfigFetchWait(): Long
    /** Items a paged list (contests, search results) asks the backend for at once. */
    fun getPageSize(): Observable<Int>
    /** How long a list waits after a load-more request before it fetches the next page, in ms. */
    fun getLoadMoreDelay(): Long
    /** The force-update section when this version must be updated, else null. */
    fun getForceUpdateObject(): ForceUpdate?
    fun getIsLiveChatEnabled(): Boolean
    fun savePodcastFollow(podcastFollowModel: PodcastFollowModel)
    fun persistNotification(notificationPersistenceModel: NotificationPersistenceModel)
    fun getLastRegion(): String
    fun getCurrentUserId(): Observable<String>
    /**
     * Podcast ids are Int here, the same type followPodcast takes.
     */
    fun getFollowedPodcastIds(): Observable<List<Int>>
    fun getLanguagePreference(): LanguagePreferenceModel
    fun isTitleFollowed(title: String): Observable<Boolean>
    fun isInitialized(): Observable<Boolean>
    fun isGamificationEnabled(): Observable<Boolean>
    fun setSleepTimerDuration(sleepTimerDuration: SleepTimerDuration)
    fun getAppConfig(): Observable<Config>
    fun getCachedPodcasts(): Observable<List<PodcastCache>>
    fun getSleepTimerEndTime(): Long
    fun preferencesClear()
    fun getSessionCount(): Int
    fun getServerTime(): Observable<Long>
    fun getSelectedTab(): Int
    fun deleteSessionPreferences()
    fun getUserEmail(): Observable<String>
    fun unfollowTitle(title: String): Observable<Unit>
    fun getAboutDocument(): Observable<DocumentationModel>
    fun clearCache()
    fun getStreamQuality(): Int
    fun getSponsorPrayerTimes(): Observable<SponsorPrayerTimesModel>
    fun setLocationAllowed(isAllow: Boolean)
    fun getAppVersion(): Observable<DocumentationModel>
    fun getGameId(): Observable<String>
    fun getTheme(): Observable<ThemeModel>
    fun getHelpDocument(): Observable<DocumentationModel>
    fun getCopyrightDocument(): Observable<DocumentationModel>
    fun getGreeting(): String
    fun getRatingPromptCount(): Int
    fun isPremiumUser(): Boolean
    fun isPrayerReminderEnabled(prayerName: String): Observable<Boolean>
    fun getAudioQuality(): Int
    fun getPrivacyUrl(): Observable<String>
    fun setOnboardingCompleted(flag: Boolean)
    fun refreshUserConfig(): Observable<UserConfigModel>
    fun getErrorMessage(errorCode: String): Observable<String>
    fun isOnboardingCompleted(): Boolean
    fun setSelectedStationId(id: String)
    fun saveNotificationPersistence(notificationPersistenceModel: NotificationPersistenceModel)
    fun setReminderEnabled(reminder: Boolean)
    fun setPrayerReminderEnabled(prayerName: String, value: Boolean)
    fun getPrayerZoneId(): Observable<String>
    fun setPrayerZoneId(zoneId: String)
    fun setNotificationsEnabled(value: Boolean)
    fun isFirstLaunchShown(): Boolean
    fun isAutoPlayEnabled(): Boolean
    fun isReminderEnabled(): Boolean
    fun updateNotificationPersistence(notificationPersistenceModel: NotificationPersistenceModel): Observable<Unit>
    fun setPremiumUser(flag: Boolean)
    fun setAdsEnabled(flag: Boolean)
    fun followPodcast(podcastId: Int): Observable<Unit>
    /**
     * updateRemote has no default, so every caller must choose it explicitly.
     */
    fun updateSelectedStation(stationId: String, updateRemote: Boolean): Observable<Unit>
    /** Forgets the sleep timer (its duration and end time). */
    fun clearSleepTimer() = setSleepTimerDuration(SleepTimerDuration.EMPTY_DURATION)
    /** How long the player gathers skip presses before it carries them out, in ms. */
    fun getSkipBatchDelay(): Long = 500L
    /** Ids of the feed items the user liked, the list that removeItem takes from. */
    fun getLikedItemIds(): Observable<List<Int>>
    /** Adds a feed item to the liked ids. */
    fun like(itemId: Int): Observable<Unit>
    fun getRadioStations(): Observable<List<RadioStationModel>>
    fun getListenCount(): Int
    fun isSessionActive(): Boolean
    fun isLocationAllowed(): Boolean
    fun getStationIndex(): Int
    fun isChatEnabled(): Observable<Boolean>
    fun setNotifyOnUpdate(flag: Boolean)
    fun getNotifications(): Observable<List<NotificationModel>>
    fun getLastRatingPromptTime(): Long
    fun setLastSeenTime(value: Long)
    fun setPodcastFollow(podcastFollowModel: PodcastFollowModel)
    fun getProfileUrl(): Observable<String>
    fun getLoginUrl(): Observable<String>
    fun getBufferParameters(): Observable<BufferParameters>
    fun getFavouriteStationIds(): List<String>
    fun setSessionActive(flag: Boolean)
    fun isVideoEnabled(): Observable<Boolean>
    /** Whether the remote config turns the player's lyrics on (off when it says nothing). */
    fun isLyricsEnabled(): Observable<Boolean>
    /**
     * As with updateSelectedStation, updateRemote must be passed on every call.
     */
    fun saveLanguagePreference(
        languagePreferenceModel: LanguagePreferenceModel,
        updateRemote: Boolean
    ): Observable<Unit>

    fun isNotificationsEnabled(): Boolean
    fun removeItem(itemId: Int): Observable<Unit>

    // The home container's start-up, interstitial and prayer-prompt settings.
    /** Set once the onboarding preferences have been posted to the middleware. */
    var isOnboardingPreferencesPosted: Boolean
    /** Set once the prayer prompt has been shown. */
    var isPrayerPromptShown: Boolean
    /** Whether a station switch waits for the user's confirmation (the container then does not auto-play). */
    fun isSwitchConfirmationRequired(): Boolean
    /** Sets the flag that [isSwitchConfirmationRequired] reads. */
    fun setSwitchConfirmationRequired(flag: Boolean)
    fun setPodcastDownloadOnWifi(flag: Boolean)
    /** How many screens were opened since the last interstitial. */
    fun getInterstitialCounter(): Int
    fun setInterstitialCounter(count: Int)
    fun setPrayerNotificationEnabled(flag: Boolean)
    fun setPrayerAlertEnabled(flag: Boolean)
    fun setPrayerPromptHandled(flag: Boolean)
    /** How long the container waits before it opens the settings tab, in ms. */
    fun getSettingNavigationDelay(): Long = 500L
    /** Whether the remote config has been loaded. */
    fun observeRemoteConfig(): Observable<Boolean>
    /** Whether the remote config holds the features section. */
    fun observeFeatureConfig(): Observable<Boolean>
    fun getConfigItems(): Observable<List<ConfigItem>>
    /** Stores one config item in the kept config. */
    fun syncConfigItem(item: ConfigItem): Observable<Unit>
    /** Keeps the user config with the given languages and sends it to the middleware. */
    fun updateUserConfig(userConfig: UserConfig, languages: List<LanguageModel>): Observable<Unit>

    /**
     * Exactly two constants, so a Kotlin `when` used as an expression must handle both TODAY and
     * TOMORROW or add an else branch.
     */
    enum class PrayerOccurence {
        TODAY,
        TOMORROW
    }
}
