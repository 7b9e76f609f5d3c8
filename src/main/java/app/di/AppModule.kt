/*
 * Builds the app's services by hand: each provide method constructs one object from the
 * dependencies passed to it, so a caller has to create them in dependency order. That order runs
 * from the environment service, through the logger, preferences and storage, to the OkHttp client,
 * the network service and the repositories. Three fields cache the shared preferences, the Room
 * database and the key-value storage service for the life of this module. Apart from those and the
 * Firebase auth handle, the module keeps no state, so the providers that construct an object build
 * a new one on each call. One analytics object is built by provideAnalyticsTracker and returned
 * under every tracker interface.
 */
package app.di

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.config.AppConfig
import app.config.ProdConfig
import app.config.StagingConfig
import app.logging.CompositeLogger
import app.logging.LoggerService
import app.middleware.ApiServiceProvider
import app.prefs.SharedPrefsStore
import app.prefs.StorageService
import cast.CastDeviceRepository
import cast.CastDeviceStore
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import console.Console
import debug.DebugInterceptor
import environment.EnvironmentService
import environment.EnvironmentServiceImpl
import logger.ContextLogger
import mock.MockInterceptor
import my.com.fendavel.android.shared.commons.workercreator.RxWorkerCreator
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.location.service.GoogleLocationService
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.repositories.alarm.DefaultAlarmRepository
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.config.DefaultConfigRepository
import my.com.fendavel.radiox.core.repositories.event.DefaultEventRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.gamification.DefaultGamificationRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.livechat.DefaultLiveChatRepository
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.DefaultLuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.notification.DefaultNotificationRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.DefaultPodcastRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.repositories.prayertime.DefaultPrayerTimesRepository
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository
import my.com.fendavel.radiox.core.repositories.radio.DefaultRadioRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.repositories.search.DefaultSearchRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.repositories.sticker.DefaultStickerRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService
import my.com.fendavel.radiox.core.services.analytics.AppsFlyerAnalytics
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker
import my.com.fendavel.radiox.core.services.analytics.CleverTapAnalytics
import my.com.fendavel.radiox.core.services.analytics.CompositeAnalyticsService
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker
import my.com.fendavel.radiox.core.services.analytics.FirebaseAnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.core.services.analytics.KinesisAnalyticsService
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.core.services.analytics.DateOfBirthTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.analytics.MenuTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.core.services.analytics.UserProfileTracker
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService
import my.com.fendavel.radiox.core.services.download.DefaultDownloadManager
import my.com.fendavel.radiox.core.services.download.DownloadController
import my.com.fendavel.radiox.core.services.storage.AppDatabase
import my.com.fendavel.radiox.core.services.storage.DefaultFirestoreService
import my.com.fendavel.radiox.core.services.storage.DownloadedEpisodeDao
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage
import network.NetworkService
import okhttp3.OkHttpClient
import schedulers.AppSchedulers
import schedulers.SchedulerProvider
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Holds the application Context used by providers that take no context argument; methods that take
 * their own Context parameter use that argument instead of this field.
 */
class AppModule(private val context: Context) {

    /**
     * Set only by provideFirestore; because it is lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var auth: FirebaseAuth
    /**
     * Filled by provideSharedPreferences on its first call and reused afterwards; null until then.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Created lazily by getDatabase and then shared, so every DAO handed out comes from the same
     * Room database instance.
     */
    private var database: AppDatabase? = null
    /**
     * Created lazily by getStorageService; every repository that receives it shares this single
     * instance.
     */
    private var storageService: StorageService? = null

    /**
     * Routes each HTTP log line to the console only when the environment has mock enabled, and to
     * the logger service in every environment.
     */
    private fun logMessage(environmentService: EnvironmentService, loggerService: LoggerService, message: String) {
        if (environmentService.getEnvironment().isMockEnabled()) {
            Console.get().log(message, 4, null)
        }
        loggerService.logMessage(message)
    }

    /**
     * Returns the same AppDatabase on every call after the first, built with the file name given
     * to the Room builder.
     */
    private fun getDatabase(): AppDatabase {
        if (database == null) {
            database = Room.databaseBuilder(
                context, AppDatabase::class.java, "SYOK"
            ).build()
        }
        return database!!
    }

    /**
     * Only the loggerService from the first call is used; later calls return the cached
     * KeyValueStorageService and ignore their argument, so the config and radio repositories share
     * one store.
     */
    private fun getStorageService(loggerService: LoggerService): StorageService {
        if (storageService == null) {
            storageService = KeyValueStorageService(context, loggerService)
        }
        return storageService!!
    }

    /**
     * Chooses the configuration on each call: ProdConfig when AppConfig.isEnabled() is true,
     * otherwise StagingConfig. A StagingConfig is constructed before the check, so it is built in
     * both cases, and each call returns a new EnvironmentServiceImpl.
     */
    fun provideEnvironmentService(): EnvironmentService {
        val staging = StagingConfig(context)
        return EnvironmentServiceImpl(
            if (AppConfig.isEnabled()) ProdConfig(context) else staging
        )
    }

    fun provideOkHttpClient(
        environmentService: EnvironmentService, encryptedStorageService: StorageService, loggerService: LoggerService
    ): OkHttpClient {
        // Every line the HTTP logger emits goes through logMessage, so the mock flag decides
        // whether it also reaches the console.
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor { message ->
            logMessage(
                environmentService, loggerService, message
            )
        }
        // BODY level logs request and response headers and full bodies for every call made through
        // this client.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Keeps the auth token out of the request logs
        logging.redactHeader("Authorization")
        // Connect, read and write timeouts are each 30 seconds. Application interceptors run in
        // the order they are added, so the logger sees the request after AuthInterceptor has set
        // the Authorization header, which the redaction above then hides.
        val client: OkHttpClient.Builder = OkHttpClient.Builder().connectTimeout(
            30, TimeUnit.SECONDS
        ).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(environmentService, encryptedStorageService)).addInterceptor(
                logging
            )
        // In mock environments DebugInterceptor and then MockInterceptor are appended last, so
        // they run after the auth and logging interceptors.
        if (environmentService.getEnvironment().isMockEnabled()) {
            client.addInterceptor(DebugInterceptor())
            client.addInterceptor(MockInterceptor(environmentService))
        }
        return client.build()
    }

    /**
     * The repositories below read their syokMiddleware, adsMiddleware and eventMiddleware
     * properties from the NetworkService returned here.
     */
    fun provideNetworkService(
        client: OkHttpClient, environmentService: EnvironmentService
    ): NetworkService {
        return ApiServiceProvider(client, environmentService)
    }

    /**
     * Uses the context argument rather than the module's own field; the composite holds a single
     * ContextLogger.
     */
    fun provideLoggerService(context: Context, environmentService: EnvironmentService): LoggerService {
        val logger = CompositeLogger()
        logger.addLogger(ContextLogger(context, environmentService))
        return logger
    }

    fun provideSchedulerProvider(): SchedulerProvider {
        return AppSchedulers.get()
    }

    fun provideSharedPreferencesStorage(preferences: SharedPreferences): StorageService {
        return SharedPrefsStore(preferences)
    }

    /**
     * Opens an EncryptedSharedPreferences file whose keys are encrypted with AES256-SIV and whose
     * values use AES256-GCM, under a master key created with the default alias and the AES256-GCM
     * scheme.
     */
    fun provideEncryptedStorage(sharedPreferences: SharedPreferences): StorageService {
        return try {
            val masterKey = MasterKey.Builder(
                context, MasterKey.DEFAULT_MASTER_KEY_ALIAS
            ).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            val encryptedPreferences = EncryptedSharedPreferences.create(
                context,
                "encrypted_shared_preference",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            SharedPrefsStore(encryptedPreferences)
        } catch (e: Exception) {
            // Any Exception thrown while building the master key or opening the encrypted file
            // makes the method return a store over the sharedPreferences argument instead, so
            // callers get a StorageService in both cases.
            SharedPrefsStore(sharedPreferences)
        }
    }

    /**
     * Caches the first result, so later calls return that same instance even when given a
     * different Context. The preferences file is named after the first context's package name and
     * is opened with MODE_PRIVATE.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences {
        if (sharedPreferences == null) {
            // packageName is a platform type, so the elvis turns a null into an explicit
            // NullPointerException carrying its own message.
            val key = context.packageName
                ?: throw NullPointerException("Prefs key may not be null")
            sharedPreferences = context.getSharedPreferences(
                key, Context.MODE_PRIVATE
            )
        }
        return sharedPreferences!!
    }

    fun provideLocationService(context: Context): LocationService {
        return GoogleLocationService(context)
    }

    fun provideWorkerCreator(context: Context): WorkerCreator {
        return RxWorkerCreator(context)
    }

    /**
     * Requires a FirebaseApp already initialized under the name used here, because Firebase.app
     * throws otherwise. The Firestore instance is returned at once, without waiting for the
     * anonymous sign-in to finish.
     */
    fun provideFirestore(): FirebaseFirestore {
        val firebaseApp = Firebase.app("secondary")
        // Stores the auth instance in the field before registering the listener, so the completion
        // callback can read it.
        auth = FirebaseAuth.getInstance(firebaseApp)
        if (auth.currentUser == null) {
            // Starts a sign-in only when no user is cached; the listener runs later, once the task
            // completes, whether it succeeded or failed.
            auth.signInAnonymously().addOnCompleteListener { task ->
                onAnonymousSignInComplete(this, task)
            }
        }
        return FirebaseFirestore.getInstance(firebaseApp)
    }

    fun provideFirestoreService(
        firestore: FirebaseFirestore,
        loggerService: LoggerService
    ): SocialInteractionStorage {
        return DefaultFirestoreService(firestore, loggerService)
    }

    /**
     * Builds a new CleverTapAnalytics on each call; the one added inside provideAnalyticsTracker
     * is a separate instance.
     */
    fun provideCleverTapService(environmentService: EnvironmentService): CleverTapAnalytics {
        return CleverTapAnalytics(environmentService, context)
    }

    /**
     * Returns a CompositeAnalyticsService in every case. When the environment's logging flag is
     * false, it adds four services in order (Firebase, Kinesis, CleverTap, AppsFlyer) and sets
     * enabled from the mock flag. When the logging flag is true, nothing is added and setEnabled
     * is not called, so the composite keeps its default state.
     */
    fun provideAnalyticsTracker(
        context: Context,
        environmentService: EnvironmentService,
        loggerService: LoggerService,
        schedulerProvider: SchedulerProvider
    ): AnalyticsTracker {
        val analyticsService = CompositeAnalyticsService()
        if (!environmentService.getEnvironment().isLoggingEnabled()) {
            analyticsService.addService(FirebaseAnalyticsTracker(context))
            analyticsService.addService(
                KinesisAnalyticsService(context, environmentService, loggerService, schedulerProvider)
            )
            analyticsService.addService(CleverTapAnalytics(environmentService, context))
            analyticsService.addService(AppsFlyerAnalytics(environmentService, context))
            analyticsService.setEnabled(environmentService.getEnvironment().isMockEnabled())
        }
        return analyticsService
    }

    fun provideAuthRepository(
        networkService: NetworkService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        loggerService: LoggerService
    ): UlmAuthRepository {
        // Constructor arguments are positional and differ in order between repositories, so check
        // each one against its constructor when editing.
        return DefaultAuthRepository(
            encryptedStorageService, environmentService, loggerService, networkService.syokMiddleware
        )
    }

    fun provideConfigRepository(
        storageService: StorageService,
        encryptedStorageService: StorageService,
        networkService: NetworkService,
        environmentService: EnvironmentService,
        loggerService: LoggerService,
        schedulerProvider: SchedulerProvider
    ): ConfigRepository {
        // Three StorageService values are passed here in order: plain, encrypted, then the
        // module's cached key-value store. They share one type, so a swapped order would still
        // compile.
        return DefaultConfigRepository(
            storageService,
            encryptedStorageService,
            getStorageService(loggerService),
            environmentService,
            networkService.syokMiddleware,
            loggerService,
            schedulerProvider
        )
    }

    fun provideNotificationRepository(cleverTapAnalyticsService: CleverTapAnalytics): NotificationRepository {
        return DefaultNotificationRepository(cleverTapAnalyticsService)
    }

    fun provideRadioRepository(
        networkService: NetworkService,
        storageService: StorageService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        loggerService: LoggerService
    ): RadioRepository {
        // Takes both the syok and ads middleware from the same NetworkService, plus the same
        // cached key-value store that the config repository gets.
        return DefaultRadioRepository(
            networkService.syokMiddleware,
            networkService.adsMiddleware,
            storageService,
            encryptedStorageService,
            environmentService,
            loggerService,
            getStorageService(loggerService)
        )
    }

    fun providePodcastRepository(
        networkService: NetworkService,
        loggerService: LoggerService,
        environmentService: EnvironmentService,
        fireStoreService: SocialInteractionStorage,
        configRepository: ConfigRepository,
        encryptedStorageService: StorageService,
        downloadManager: DownloadController,
        downloadPodcastDao: DownloadedEpisodeDao,
        storageService: StorageService,
        analyticsService: AnalyticsTracker
    ): PodcastRepository {
        // Needs the config repository, the Firestore-backed storage, the download controller, the
        // downloaded-episode DAO and the tracker, so all of these must be built before this
        // repository.
        return DefaultPodcastRepository(
            networkService.syokMiddleware,
            loggerService,
            encryptedStorageService,
            environmentService,
            fireStoreService,
            configRepository,
            downloadManager,
            downloadPodcastDao,
            storageService,
            analyticsService
        )
    }

    fun providePrayerTimesRepository(
        networkService: NetworkService,
        environmentService: EnvironmentService,
        encryptedStorageService: StorageService,
        loggerService: LoggerService
    ): PrayerTimesRepository {
        return DefaultPrayerTimesRepository(
            networkService.syokMiddleware,
            environmentService,
            loggerService,
            encryptedStorageService
        )
    }

    fun provideLiveChatRepository(
        networkService: NetworkService,
        firestoreService: SocialInteractionStorage,
        environmentService: EnvironmentService,
        encryptedStorageService: StorageService,
        loggerService: LoggerService,
        storageService: StorageService
    ): LiveChatRepository {
        return DefaultLiveChatRepository(
            firestoreService,
            encryptedStorageService,
            environmentService,
            loggerService,
            networkService.syokMiddleware,
            storageService
        )
    }

    fun provideGamificationRepository(
        networkService: NetworkService,
        loggerService: LoggerService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        configRepository: ConfigRepository,
        storageService: StorageService
    ): GamificationRepository {
        return DefaultGamificationRepository(
            networkService.syokMiddleware,
            loggerService,
            encryptedStorageService,
            environmentService,
            storageService
        )
    }

    fun provideStickerRepository(
        networkService: NetworkService,
        loggerService: LoggerService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        configRepository: ConfigRepository,
        storageService: StorageService
    ): StickerRepository {
        return DefaultStickerRepository(
            networkService.syokMiddleware,
            loggerService,
            encryptedStorageService,
            environmentService,
            configRepository,
            storageService
        )
    }

    fun provideEventRepository(
        networkService: NetworkService,
        loggerService: LoggerService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        configRepository: ConfigRepository,
        storageService: StorageService
    ): EventRepository {
        // Passes eventMiddleware first and syokMiddleware second, both from the same
        // NetworkService.
        return DefaultEventRepository(
            networkService.eventMiddleware,
            networkService.syokMiddleware,
            loggerService,
            encryptedStorageService,
            environmentService,
            storageService
        )
    }

    fun provideSearchRepository(
        networkService: NetworkService,
        loggerService: LoggerService,
        environmentService: EnvironmentService,
        encryptedStorageService: StorageService
    ): SearchRepository {
        return DefaultSearchRepository(
            networkService.syokMiddleware,
            encryptedStorageService,
            environmentService,
            loggerService
        )
    }

    fun provideCastDeviceStore(
        networkService: NetworkService,
        loggerService: LoggerService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        storageService: StorageService
    ): CastDeviceStore {
        // Returns a CastDeviceRepository under the CastDeviceStore type.
        return CastDeviceRepository(
            networkService.syokMiddleware,
            loggerService,
            encryptedStorageService,
            environmentService,
            storageService
        )
    }

    fun provideLuckyDrawRepository(
        networkService: NetworkService,
        environmentService: EnvironmentService,
        encryptedStorageService: StorageService,
        loggerService: LoggerService,
        storageService: StorageService
    ): LuckyDrawRepository {
        return DefaultLuckyDrawRepository(
            encryptedStorageService,
            environmentService,
            loggerService,
            networkService.syokMiddleware,
            storageService
        )
    }

    fun provideDownloadController(context: Context, downloadManager: DownloadManager): DownloadController {
        // Wraps the given system DownloadManager, together with the context argument, in the app's
        // DownloadController.
        return DefaultDownloadManager(context, downloadManager)
    }

    fun provideAlarmRepository(encryptedStorageService: StorageService): AlarmRepository {
        return DefaultAlarmRepository(encryptedStorageService)
    }

    fun getDownloadPodcastDao(): DownloadedEpisodeDao {
        // Reads the DAO from the cached database, so if this runs first it is the call that builds
        // the Room database.
        return getDatabase().downloadedEpisodeDao()
    }

    fun provideSystemDownloadManager(context: Context): DownloadManager {
        // The cast expects DOWNLOAD_SERVICE to resolve to a DownloadManager; a null or different
        // result makes the cast throw.
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    fun getContext(): Context {
        return context
    }

    // The composite analytics service is handed out under each analytics interface it implements
    fun provideGamificationTracker(analyticsService: AnalyticsTracker): GamificationTracker {
        // No cast is needed because AnalyticsTracker is a subtype of every tracker interface
        // returned below. Each of these methods hands back the very object it receives.
        return analyticsService
    }

    fun provideAnalyticsService(analyticsService: AnalyticsTracker): AnalyticsService {
        return analyticsService
    }

    fun providePlaybackTracker(analyticsService: AnalyticsTracker): PlaybackTracker {
        return analyticsService
    }

    fun provideNotificationTracker(analyticsService: AnalyticsTracker): NotificationTracker {
        return analyticsService
    }

    fun provideScreenEventTracker(analyticsService: AnalyticsTracker): ScreenEventTracker {
        return analyticsService
    }

    fun provideVideoFeedTracker(analyticsService: AnalyticsTracker): VideoFeedTracker {
        return analyticsService
    }

    fun provideGameFeedTracker(analyticsService: AnalyticsTracker): GameFeedTracker {
        return analyticsService
    }

    fun provideHomeScreenTracker(analyticsService: AnalyticsTracker): HomeScreenTracker {
        return analyticsService
    }

    fun provideLibraryTracker(analyticsService: AnalyticsTracker): LibraryTracker {
        return analyticsService
    }

    fun provideFeedTracker(analyticsService: AnalyticsTracker): FeedTracker {
        return analyticsService
    }

    fun provideDateOfBirthTracker(analyticsService: AnalyticsTracker): DateOfBirthTracker {
        return analyticsService
    }

    fun provideScreenTracker(analyticsService: AnalyticsTracker): ScreenTracker {
        return analyticsService
    }

    fun provideMenuTracker(analyticsService: AnalyticsTracker): MenuTracker {
        return analyticsService
    }

    fun provideStickerTracker(analyticsService: AnalyticsTracker): StickerTracker {
        return analyticsService
    }

    fun provideUserProfileTracker(analyticsService: AnalyticsTracker): UserProfileTracker {
        return analyticsService
    }

    fun provideCastingAnalyticsService(analyticsService: AnalyticsTracker): CastingAnalyticsService {
        return analyticsService
    }

    /**
     * Called from the sign-in listener with this module; it reads auth, which provideFirestore set
     * before registering that listener.
     */
    private fun onAnonymousSignInComplete(appModule: AppModule, task: Task<*>) {
        if (task.isSuccessful) {
            appModule.auth.currentUser
        }
    }

}
