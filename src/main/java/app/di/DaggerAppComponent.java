/*
 * Wires the app's shared services and hands them to Android components. The builder collects an
 * AppModule and a ViewModelFactory; build checks that both are set, and the constructor then runs
 * initialize. initialize creates every provider from the module in dependency order and wraps each
 * one in DoubleCheck, so each service is made on its first get and reused afterwards by this
 * component. The inject methods fill activities, services, receivers and a content provider with
 * these shared instances. View models are instead requested through static factory classes on each
 * call. The getters each expose one provider.
 */
package app.di;

import javax.inject.Provider;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.firestore.FirebaseFirestore;


import app.logging.LoggerService;
import app.prefs.StorageService;
import app.receiver.WorkerCreatorBinder;
import schedulers.SchedulerProvider;

import network.NetworkService;
import cast.CastDeviceStore;
import environment.EnvironmentService;
import app.boot.BootReceiverMembersInjector;
import app.messaging.DefaultFirebaseNotificationServiceMembersInjector;

import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.location.service.LocationService;
import my.com.fendavel.radiox.ApplicationFieldSetters;
import my.com.fendavel.radiox.RadioXApplication;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService;
import my.com.fendavel.radiox.core.services.analytics.CleverTapAnalytics;
import my.com.fendavel.radiox.core.services.analytics.DateOfBirthTracker;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import my.com.fendavel.radiox.core.services.analytics.MenuTracker;
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import my.com.fendavel.radiox.core.services.analytics.UserProfileTracker;
import my.com.fendavel.radiox.core.services.download.DownloadController;
import my.com.fendavel.radiox.core.services.storage.DownloadedEpisodeDao;
import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage;
import my.com.fendavel.radiox.presentation.contentproviders.StickerContentProvider;
import my.com.fendavel.radiox.presentation.contentproviders.StickerContentProviderMembersInjector;
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity;
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivityMembersInjector;
import my.com.fendavel.radiox.presentation.screens.launch.LaunchViewModel;
import my.com.fendavel.radiox.presentation.screens.root.RootActivity;
import my.com.fendavel.radiox.presentation.screens.root.RootActivityMembersInjector;
import my.com.fendavel.radiox.presentation.screens.root.RootViewModel;
import my.com.fendavel.radiox.presentation.services.alarm.AlarmBroadcastReceiver;
import my.com.fendavel.radiox.presentation.services.boot.BootReceiver;
import my.com.fendavel.radiox.presentation.services.car.CarMediaBrowser;
import my.com.fendavel.radiox.presentation.services.car.CarMediaBrowserService;
import my.com.fendavel.radiox.presentation.services.car.CarMediaBrowserServiceMembersInjector;
import my.com.fendavel.radiox.presentation.services.firebasemessaging.DefaultFirebaseNotificationService;
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService;
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerServiceMembersInjector;
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerServiceViewModel;
import my.com.fendavel.radiox.presentation.services.prayeralarmreceiver.PrayerBroadcastReceiver;
import my.com.fendavel.radiox.presentation.services.reminder.ReminderSchedulingBroadcastReceiver;
import my.com.fendavel.radiox.presentation.services.reminder.ReminderSchedulingBroadcastReceiverMembersInjector;
import my.com.fendavel.radiox.presentation.services.reminder.ReminderSchedulingViewModel;

import okhttp3.OkHttpClient;

/**
 * Built from an AppModule and a ViewModelFactory. Shared dependencies sit in providers set up once
 * in initialize. View models are requested from the ViewModelFactory again for every injected
 * target.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every provider field stays null until initialize assigns it inside the constructor, and none
     * is reassigned after that, so anything that can reach the component sees them all set.
     */
    private Provider<CastDeviceStore> castDeviceStoreProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;
    private Provider<CastingAnalyticsService> castingAnalyticsServiceProvider;
    private Provider<PrayerTimesRepository> prayerTimesRepositoryProvider;
    /**
     * The logger provider is read by several view model creators and injectors and by
     * getLoggerService, so they all share the one logger instance.
     */
    private Provider<LoggerService> loggerProvider;
    /**
     * Only the module's factories receive this provider: logger, analytics tracker,
     * SharedPreferences, worker creator, DownloadManager, download controller and location.
     */
    private Provider<Context> contextProvider;
    private Provider<PodcastRepository> podcastRepositoryProvider;
    private Provider<DownloadController> downloadControllerProvider;
    private Provider<ScreenTracker> screenTrackerProvider;
    private Provider<DownloadedEpisodeDao> downloadedEpisodeDaoProvider;
    private Provider<SocialInteractionStorage> socialInteractionStorageProvider;
    /**
     * Despite its name, this field is a Provider of SchedulerProvider. Its get result goes to
     * every view model creator, to the car service, the root activity and getProvider.
     */
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<AlarmRepository> alarmRepositoryProvider;
    private Provider<EventRepository> eventRepositoryProvider;
    /**
     * The one SharedPreferences provider here. Both StorageService bindings and the sticker
     * content provider are built on it.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<LocationService> locationServiceProvider;
    private Provider<RadioRepository> radioRepositoryProvider;
    private Provider<EnvironmentService> environmentServiceProvider;
    private Provider<CleverTapAnalytics> cleverTapAnalyticsProvider;
    private Provider<GameFeedTracker> gameFeedTrackerProvider;
    /**
     * Built by EncryptedStorageFactory. It is passed to most repositories, the OkHttp client and
     * the alarm repository.
     */
    private Provider<StorageService> preferencesStorageProvider;
    private Provider<LuckyDrawRepository> luckyDrawRepositoryProvider;
    /**
     * Built by SharedPreferencesStorageFactory. Although it has the same type as
     * preferencesStorageProvider, only the field name tells the two apart.
     */
    private Provider<StorageService> storageServiceProvider;
    /**
     * Read only by createCarService, and no getter exposes it.
     */
    private Provider<MenuTracker> menuTrackerProvider;
    private Provider<FirebaseFirestore> firestoreProvider;
    /**
     * The config repository is read by all five view model creators, by the root activity and the
     * application injectors, by getConfigRepository, and by four repository providers in
     * initialize.
     */
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<GamificationRepository> gamificationRepositoryProvider;
    private Provider<FeedTracker> feedTrackerProvider;
    private Provider<GamificationTracker> gamificationTrackerProvider;
    private Provider<UlmAuthRepository> authRepositoryProvider;
    /**
     * Read by createPlayerService and by getPlaybackTracker.
     */
    private Provider<PlaybackTracker> playbackTrackerProvider;
    private Provider<HomeScreenTracker> homeScreenTrackerProvider;
    private Provider<WorkerCreator> workerCreatorProvider;
    /**
     * Passed only to the network service provider, and no getter exposes it.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Holds the ViewModelFactory from the builder. The AppModule is read only during initialize
     * and kept in no field.
     */
    private ViewModelFactory viewModelFactory;
    private Provider<DateOfBirthTracker> dateOfBirthTrackerProvider;
    private Provider<NotificationRepository> notificationRepositoryProvider;
    private Provider<LibraryTracker> libraryTrackerProvider;
    private Provider<StickerRepository> stickerRepositoryProvider;
    private Provider<DownloadManager> downloadManagerProvider;
    private Provider<VideoFeedTracker> videoFeedTrackerProvider;
    /**
     * Nearly every tracker provider, the analytics service, the podcast repository and four
     * injectors depend on this provider.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<SearchRepository> searchRepositoryProvider;
    private Provider<NotificationTracker> notificationTrackerProvider;
    private Provider<ScreenEventTracker> screenEventTrackerProvider;
    private Provider<StickerTracker> stickerTrackerProvider;
    private Provider<NetworkService> networkServiceProvider;
    private Provider<UserProfileTracker> userProfileTrackerProvider;
    private Provider<LiveChatRepository> liveChatRepositoryProvider;

    /**
     * Both values are read from the builder here, so changing the builder after build does not
     * reach this instance.
     */
    private DaggerAppComponent(Builder builder) {
        // Assigned before initialize, although initialize never reads it. Only the view model
        // creators use it, and they run after construction.
        this.viewModelFactory = Builder.getViewModelFactory(builder);
        this.initialize(builder);
    }

    /**
     * Reads every provider at call time and keeps no reference to the returned view model. Each
     * injected target therefore gets the result of its own factory call.
     */
    private RootViewModel createRootPresenter() {
        // Eight services are read per call, more than any other creator reads. For any provider
        // not yet used, this first get runs its factory here.
        return RootViewModelFactory.provideRootViewModel(this.viewModelFactory, this.schedulerProvider.get(), this.radioRepositoryProvider.get(), this.configRepositoryProvider.get(), this.analyticsTrackerProvider.get(), this.loggerProvider.get(), this.workerCreatorProvider.get(), this.environmentServiceProvider.get());
    }

    /**
     * This creator takes only the scheduler and config values besides the view model factory. It
     * is used only by the reminder receiver injector.
     */
    private ReminderSchedulingViewModel createReminderScheduler() {
        return ReminderSchedulerFactory.provideReminderScheduler(this.viewModelFactory, this.schedulerProvider.get(), this.configRepositoryProvider.get());
    }

    /**
     * LaunchPresenterFactory throws a NullPointerException if the view model factory returns null.
     * Because this runs inside the inject call's arguments, the launch activity then gets neither
     * of its members.
     */
    private LaunchViewModel createLaunchPresenter() {
        return LaunchPresenterFactory.provideLaunchPresenter(this.viewModelFactory, this.schedulerProvider.get(), this.configRepositoryProvider.get(), this.analyticsTrackerProvider.get());
    }

    /**
     * The podcast repository comes before the radio repository, in the order
     * CarServiceFactory.provideCarService takes them.
     */
    private CarMediaBrowser createCarService() {
        // If createCarMediaBrowserViewModel returns null, CarServiceFactory throws here, before
        // any member of the car service is set.
        return CarServiceFactory.provideCarService(this.viewModelFactory, this.schedulerProvider.get(), this.podcastRepositoryProvider.get(), this.radioRepositoryProvider.get(), this.configRepositoryProvider.get(), this.menuTrackerProvider.get(), this.loggerProvider.get());
    }

    /**
     * The radio repository comes before the podcast repository here, matching
     * PlayerServiceFactory.providePlayerService.
     */
    private AudioPlayerServiceViewModel createPlayerService() {
        // The playback tracker goes into the parameter PlayerServiceFactory names logger, and the
        // logger service follows it. The arguments are positional, so swapping these two would not
        // compile only because their types differ.
        return PlayerServiceFactory.providePlayerService(this.viewModelFactory, this.schedulerProvider.get(), this.radioRepositoryProvider.get(), this.podcastRepositoryProvider.get(), this.configRepositoryProvider.get(), this.playbackTrackerProvider.get(), this.loggerProvider.get());
    }

    /**
     * Order matters. Each provider is handed on by reading its field, so it must be assigned
     * before any line that passes it, or the receiving factory gets null. Every provider is
     * created from the builder's AppModule.
     */
    private void initialize(final Builder builder) {
        // The environment and context providers take only the module and come first, because the
        // logger provider below needs both.
        this.environmentServiceProvider = dagger.internal.DoubleCheck.provider(EnvironmentServiceFactory.create(Builder.getModule(builder)));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ApplicationContextFactory.create(Builder.getModule(builder)));
        // Takes the context and environment providers assigned on the two lines above. The
        // DoubleCheck wrapper makes the first get build the logger and every later get return that
        // same instance.
        this.loggerProvider = dagger.internal.DoubleCheck.provider(LoggerServiceFactory.create(Builder.getModule(builder), this.contextProvider, this.environmentServiceProvider));
        // The scheduler needs only the module, but it must precede the analytics tracker and
        // config repository providers that take it.
        this.schedulerProvider = dagger.internal.DoubleCheck.provider(SchedulerProviderFactory.create(Builder.getModule(builder)));
        // Must be assigned before the podcast repository and every tracker and analytics service
        // provider below, since each of them is passed this field.
        this.analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(AnalyticsTrackerFactory.create(Builder.getModule(builder), this.contextProvider, this.environmentServiceProvider, this.loggerProvider, this.schedulerProvider));
        // This SharedPreferences provider backs both StorageService providers below and is also
        // injected into StickerContentProvider.
        this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(Builder.getModule(builder), this.contextProvider));
        // Both StorageService providers share one type, so each factory receives whichever field
        // is written in its argument list. Swapping the two fields would still compile.
        this.storageServiceProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesStorageFactory.create(Builder.getModule(builder), this.sharedPreferencesProvider));
        this.preferencesStorageProvider = dagger.internal.DoubleCheck.provider(EncryptedStorageFactory.create(Builder.getModule(builder), this.sharedPreferencesProvider));
        // Needs the preferences store assigned just above, and must come before the network
        // provider that takes this client.
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(Builder.getModule(builder), this.environmentServiceProvider, this.preferencesStorageProvider, this.loggerProvider));
        // Needs the OkHttp client and environment providers from above. It must precede config and
        // every repository below, because each takes this provider first after the module.
        this.networkServiceProvider = dagger.internal.DoubleCheck.provider(NetworkServiceFactory.create(Builder.getModule(builder), this.okHttpClientProvider, this.environmentServiceProvider));
        // Config takes the network, both storage and scheduler providers. It must be assigned
        // before the podcast, sticker, gamification and event repositories, which all take it.
        this.configRepositoryProvider = dagger.internal.DoubleCheck.provider(ConfigRepositoryFactory.create(Builder.getModule(builder), this.storageServiceProvider, this.preferencesStorageProvider, this.networkServiceProvider, this.environmentServiceProvider, this.loggerProvider, this.schedulerProvider));
        // The radio repository takes no config or podcast inputs. No later line in initialize
        // takes it; the root, car and player creators and getRadioRepository read it.
        this.radioRepositoryProvider = dagger.internal.DoubleCheck.provider(RadioRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.storageServiceProvider, this.preferencesStorageProvider, this.environmentServiceProvider, this.loggerProvider));
        // Needs only the context. The root view model, the prayer receiver injector and
        // getWorkerCreator read it.
        this.workerCreatorProvider = dagger.internal.DoubleCheck.provider(WorkerCreatorFactory.create(Builder.getModule(builder), this.contextProvider));
        // Firestore comes before the social interaction storage built from it, which the podcast
        // and live chat repositories take.
        this.firestoreProvider = dagger.internal.DoubleCheck.provider(FirestoreFactory.create(Builder.getModule(builder)));
        this.socialInteractionStorageProvider = dagger.internal.DoubleCheck.provider(SocialInteractionStorageFactory.create(Builder.getModule(builder), this.firestoreProvider, this.loggerProvider));
        // The DownloadManager provider precedes the download controller, which in turn must
        // precede the podcast repository.
        this.downloadManagerProvider = dagger.internal.DoubleCheck.provider(DownloadManagerFactory.create(Builder.getModule(builder), this.contextProvider));
        // Takes the context and the DownloadManager provider assigned on the line before.
        this.downloadControllerProvider = dagger.internal.DoubleCheck.provider(DownloadControllerFactory.create(Builder.getModule(builder), this.contextProvider, this.downloadManagerProvider));
        // Built from the module alone, with no provider inputs. It must still precede the podcast
        // repository.
        this.downloadedEpisodeDaoProvider = dagger.internal.DoubleCheck.provider(DownloadedEpisodeDaoFactory.create(Builder.getModule(builder)));
        // This has the widest set of inputs here. All ten providers it takes are assigned above,
        // including the analytics tracker and the download controller.
        this.podcastRepositoryProvider = dagger.internal.DoubleCheck.provider(PodcastRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.loggerProvider, this.environmentServiceProvider, this.socialInteractionStorageProvider, this.configRepositoryProvider, this.preferencesStorageProvider, this.downloadControllerProvider, this.downloadedEpisodeDaoProvider, this.storageServiceProvider, this.analyticsTrackerProvider));
        // These two trackers take only the module and the analytics tracker provider.
        this.playbackTrackerProvider = dagger.internal.DoubleCheck.provider(PlaybackTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.menuTrackerProvider = dagger.internal.DoubleCheck.provider(MenuTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        // Needs only the preferences store. It is read by the boot receiver injector and by
        // getAlarmRepository.
        this.alarmRepositoryProvider = dagger.internal.DoubleCheck.provider(AlarmRepositoryFactory.create(Builder.getModule(builder), this.preferencesStorageProvider));
        // Must precede the notification repository on the next line, the only place here that
        // takes this provider.
        this.cleverTapAnalyticsProvider = dagger.internal.DoubleCheck.provider(CleverTapAnalyticsFactory.create(Builder.getModule(builder), this.environmentServiceProvider));
        this.notificationRepositoryProvider = dagger.internal.DoubleCheck.provider(NotificationRepositoryFactory.create(Builder.getModule(builder), this.cleverTapAnalyticsProvider));
        // The factories are positional and their argument order differs from one to the next.
        // Compare each call with its own factory before inserting or moving a provider.
        this.searchRepositoryProvider = dagger.internal.DoubleCheck.provider(SearchRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.loggerProvider, this.environmentServiceProvider, this.preferencesStorageProvider));
        // Here the environment comes before the preferences store and the logger is last, unlike
        // the search line above it.
        this.prayerTimesRepositoryProvider = dagger.internal.DoubleCheck.provider(PrayerTimeRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.environmentServiceProvider, this.preferencesStorageProvider, this.loggerProvider));
        // Takes the same four providers as the prayer times line, but the preferences store comes
        // second.
        this.authRepositoryProvider = dagger.internal.DoubleCheck.provider(AuthRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.preferencesStorageProvider, this.environmentServiceProvider, this.loggerProvider));
        // Needs the social interaction storage assigned earlier, in addition to the network,
        // environment, both storage providers and the logger.
        this.liveChatRepositoryProvider = dagger.internal.DoubleCheck.provider(LiveChatRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.socialInteractionStorageProvider, this.environmentServiceProvider, this.preferencesStorageProvider, this.loggerProvider, this.storageServiceProvider));
        // This line and the next two pass identical providers in identical order. All three need
        // the config repository assigned earlier.
        this.stickerRepositoryProvider = dagger.internal.DoubleCheck.provider(StickerRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.loggerProvider, this.preferencesStorageProvider, this.environmentServiceProvider, this.configRepositoryProvider, this.storageServiceProvider));
        this.gamificationRepositoryProvider = dagger.internal.DoubleCheck.provider(GamificationRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.loggerProvider, this.preferencesStorageProvider, this.environmentServiceProvider, this.configRepositoryProvider, this.storageServiceProvider));
        this.eventRepositoryProvider = dagger.internal.DoubleCheck.provider(EventRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.loggerProvider, this.preferencesStorageProvider, this.environmentServiceProvider, this.configRepositoryProvider, this.storageServiceProvider));
        // The CastDeviceStore provider is built like the repositories around it, from the network,
        // logger, environment and both storage providers.
        this.castDeviceStoreProvider = dagger.internal.DoubleCheck.provider(CastDeviceStoreFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.loggerProvider, this.preferencesStorageProvider, this.environmentServiceProvider, this.storageServiceProvider));
        // Like the cast store it takes no config repository. Its argument order differs again,
        // with the environment second and the logger fifth.
        this.luckyDrawRepositoryProvider = dagger.internal.DoubleCheck.provider(LuckyDrawRepositoryFactory.create(Builder.getModule(builder), this.networkServiceProvider, this.environmentServiceProvider, this.preferencesStorageProvider, this.loggerProvider, this.storageServiceProvider));
        // Each tracker from here on takes only the module and the analytics tracker provider, so
        // they can be reordered among themselves.
        this.homeScreenTrackerProvider = dagger.internal.DoubleCheck.provider(HomeScreenTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        // Builds an AnalyticsService from the analytics tracker. It is a separate binding from the
        // tracker itself and is read only by getAnalyticsService.
        this.analyticsServiceProvider = dagger.internal.DoubleCheck.provider(AnalyticsServiceFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.libraryTrackerProvider = dagger.internal.DoubleCheck.provider(LibraryTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.gameFeedTrackerProvider = dagger.internal.DoubleCheck.provider(GameFeedTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.notificationTrackerProvider = dagger.internal.DoubleCheck.provider(NotificationTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.videoFeedTrackerProvider = dagger.internal.DoubleCheck.provider(VideoFeedTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.feedTrackerProvider = dagger.internal.DoubleCheck.provider(FeedTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.userProfileTrackerProvider = dagger.internal.DoubleCheck.provider(UserProfileTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.gamificationTrackerProvider = dagger.internal.DoubleCheck.provider(GamificationTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.dateOfBirthTrackerProvider = dagger.internal.DoubleCheck.provider(DateOfBirthTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.screenEventTrackerProvider = dagger.internal.DoubleCheck.provider(ScreenEventTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.stickerTrackerProvider = dagger.internal.DoubleCheck.provider(StickerTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        this.castingAnalyticsServiceProvider = dagger.internal.DoubleCheck.provider(CastingAnalyticsServiceFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        // The screen tracker is the last tracker assigned; like the others, only getScreenTracker
        // reads it.
        this.screenTrackerProvider = dagger.internal.DoubleCheck.provider(ScreenTrackerFactory.create(Builder.getModule(builder), this.analyticsTrackerProvider));
        // The location provider needs only the context, so its place at the end is not forced.
        this.locationServiceProvider = dagger.internal.DoubleCheck.provider(LocationServiceFactory.create(Builder.getModule(builder), this.contextProvider));
    }

    /**
     * Gives the player service a view model made on this call, then the shared analytics tracker
     * and logger. A null view model makes PlayerServiceFactory throw before any member is set.
     */
    @CanIgnoreReturnValue
    private AudioPlayerService injectAudioPlayerServiceMembers(AudioPlayerService audioPlayerService) {
        AudioPlayerServiceMembersInjector.injectViewModel(audioPlayerService, this.createPlayerService());
        AudioPlayerServiceMembersInjector.injectAnalytics(audioPlayerService, this.analyticsTrackerProvider.get());
        AudioPlayerServiceMembersInjector.injectLogger(audioPlayerService, this.loggerProvider.get());
        return audioPlayerService;
    }

    /**
     * Hands the boot receiver the same alarm repository instance that getAlarmRepository returns.
     */
    @CanIgnoreReturnValue
    private BootReceiver injectBootReceiverMembers(BootReceiver bootReceiver) {
        BootReceiverMembersInjector.injectAlarmRepository(bootReceiver, this.alarmRepositoryProvider.get());
        return bootReceiver;
    }

    /**
     * The car service gets its own view model from createCarService plus the component's shared
     * scheduler provider.
     */
    @CanIgnoreReturnValue
    private CarMediaBrowserService injectCarMediaBrowserServiceMembers(CarMediaBrowserService carMediaBrowserService) {
        // A fresh car view model is requested per injected service, before the scheduler is read.
        CarMediaBrowserServiceMembersInjector.injectCarMediaBrowser(carMediaBrowserService, this.createCarService());
        CarMediaBrowserServiceMembersInjector.injectSchedulerProvider(carMediaBrowserService, this.schedulerProvider.get());
        return carMediaBrowserService;
    }

    /**
     * The notification service gets only the shared analytics tracker, the same instance other
     * injectors receive.
     */
    @CanIgnoreReturnValue
    private DefaultFirebaseNotificationService injectFirebaseNotificationServiceMembers(DefaultFirebaseNotificationService defaultFirebaseNotificationService) {
        DefaultFirebaseNotificationServiceMembersInjector.injectAnalytics(defaultFirebaseNotificationService, this.analyticsTrackerProvider.get());
        return defaultFirebaseNotificationService;
    }

    /**
     * The launch activity gets a view model requested on this call and the shared analytics
     * tracker.
     */
    @CanIgnoreReturnValue
    private LaunchActivity injectLaunchActivityMembers(LaunchActivity launchActivity) {
        // The launch view model is requested before the analytics tracker is read.
        LaunchActivityMembersInjector.injectDependency(launchActivity, this.createLaunchPresenter());
        LaunchActivityMembersInjector.injectAnalytics(launchActivity, this.analyticsTrackerProvider.get());
        return launchActivity;
    }

    /**
     * The prayer receiver is filled through WorkerCreatorBinder rather than a receiver-specific
     * injector. It gets the shared worker creator.
     */
    @CanIgnoreReturnValue
    private PrayerBroadcastReceiver injectPrayerBroadcastReceiverMembers(PrayerBroadcastReceiver prayerBroadcastReceiver) {
        WorkerCreatorBinder.injectWorkerCreator(prayerBroadcastReceiver, this.workerCreatorProvider.get());
        return prayerBroadcastReceiver;
    }

    /**
     * Every value comes from a DoubleCheck provider, so the application shares its analytics
     * tracker and config repository with activities injected later.
     */
    @CanIgnoreReturnValue
    private RadioXApplication injectRadioXApplicationMembers(RadioXApplication radioXApplication) {
        // Sets four fields from the environment, analytics tracker, logger and config providers,
        // in that order.
        ApplicationFieldSetters.setAuthService(radioXApplication, this.environmentServiceProvider.get());
        ApplicationFieldSetters.setAnalyticsService(radioXApplication, this.analyticsTrackerProvider.get());
        ApplicationFieldSetters.setPlayerService(radioXApplication, this.loggerProvider.get());
        ApplicationFieldSetters.setConfigRepository(radioXApplication, this.configRepositoryProvider.get());
        return radioXApplication;
    }

    /**
     * The reminder receiver gets only its view model, built from the scheduler and config values
     * read on this call.
     */
    @CanIgnoreReturnValue
    private ReminderSchedulingBroadcastReceiver injectReminderSchedulingBroadcastReceiverMembers(ReminderSchedulingBroadcastReceiver reminderSchedulingBroadcastReceiver) {
        // Each injected receiver gets its own reminder view model call.
        ReminderSchedulingBroadcastReceiverMembersInjector.injectViewModel(reminderSchedulingBroadcastReceiver, this.createReminderScheduler());
        return reminderSchedulingBroadcastReceiver;
    }

    /**
     * The root activity receives the shared analytics, scheduler and config instances plus a view
     * model requested on this call.
     */
    @CanIgnoreReturnValue
    private RootActivity injectRootActivityMembers(RootActivity rootActivity) {
        RootActivityMembersInjector.injectAnalytics(rootActivity, this.analyticsTrackerProvider.get());
        // The root view model is requested between the analytics and scheduler reads. All four
        // values are obtained at injection time.
        RootActivityMembersInjector.injectViewModel(rootActivity, this.createRootPresenter());
        RootActivityMembersInjector.injectScheduler(rootActivity, this.schedulerProvider.get());
        RootActivityMembersInjector.injectConfigRepository(rootActivity, this.configRepositoryProvider.get());
        return rootActivity;
    }

    /**
     * The content provider is given the raw SharedPreferences rather than either StorageService.
     */
    @CanIgnoreReturnValue
    private StickerContentProvider injectStickerContentProviderMembers(StickerContentProvider stickerContentProvider) {
        // Receives the same SharedPreferences provider that both StorageService providers are
        // built on.
        StickerContentProviderMembersInjector.injectSharedPreferences(stickerContentProvider, this.sharedPreferencesProvider.get());
        return stickerContentProvider;
    }

    /**
     * Returns an empty builder. appModule and viewModelFactory must both be set before build is
     * called.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Injects nothing; the alarm receiver receives no members from this component.
     */
    @Override
    public void injectAlarmBroadcastReceiver(final AlarmBroadcastReceiver alarmBroadcastReceiver) {
    }

    /**
     * Each public inject method forwards to its member injector and ignores the returned instance.
     */
    @Override
    public void injectAudioPlayerService(AudioPlayerService service) {
        this.injectAudioPlayerServiceMembers(service);
    }

    @Override
    public void injectBootReceiver(BootReceiver receiver) {
        this.injectBootReceiverMembers(receiver);
    }

    @Override
    public void injectCarMediaBrowserService(CarMediaBrowserService service) {
        this.injectCarMediaBrowserServiceMembers(service);
    }

    @Override
    public void injectFirebaseNotificationService(DefaultFirebaseNotificationService service) {
        this.injectFirebaseNotificationServiceMembers(service);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity activity) {
        this.injectLaunchActivityMembers(activity);
    }

    @Override
    public void injectPrayerBroadcastReceiver(PrayerBroadcastReceiver receiver) {
        this.injectPrayerBroadcastReceiverMembers(receiver);
    }

    @Override
    public void injectRadioXApplication(RadioXApplication application) {
        this.injectRadioXApplicationMembers(application);
    }

    @Override
    public void injectReminderSchedulingBroadcastReceiver(ReminderSchedulingBroadcastReceiver receiver) {
        this.injectReminderSchedulingBroadcastReceiverMembers(receiver);
    }

    @Override
    public void injectRootActivity(RootActivity activity) {
        this.injectRootActivityMembers(activity);
    }

    @Override
    public void injectStickerContentProvider(StickerContentProvider provider) {
        this.injectStickerContentProviderMembers(provider);
    }

    /**
     * Each accessor returns the current value of one provider.
     */
    @Override
    public CastDeviceStore getCastDeviceStore() {
        // Like every getter here, the first call creates the value through its provider and later
        // calls return the same instance.
        return this.castDeviceStoreProvider.get();
    }

    @Override
    public AlarmRepository getAlarmRepository() {
        return this.alarmRepositoryProvider.get();
    }

    @Override
    public LibraryTracker getLibraryTracker() {
        return this.libraryTrackerProvider.get();
    }

    @Override
    public GameFeedTracker getGameFeedTracker() {
        return this.gameFeedTrackerProvider.get();
    }

    @Override
    public PlaybackTracker getPlaybackTracker() {
        return this.playbackTrackerProvider.get();
    }

    @Override
    public AnalyticsService getAnalyticsService() {
        return this.analyticsServiceProvider.get();
    }

    @Override
    public CastingAnalyticsService getCastingAnalyticsService() {
        return this.castingAnalyticsServiceProvider.get();
    }

    @Override
    public FeedTracker getFeedTracker() {
        return this.feedTrackerProvider.get();
    }

    @Override
    public GamificationTracker getGamificationTracker() {
        return this.gamificationTrackerProvider.get();
    }

    @Override
    public StickerTracker getStickerTracker() {
        return this.stickerTrackerProvider.get();
    }

    @Override
    public DateOfBirthTracker getDateOfBirthTracker() {
        return this.dateOfBirthTrackerProvider.get();
    }

    @Override
    public NotificationTracker getNotificationTracker() {
        return this.notificationTrackerProvider.get();
    }

    @Override
    public VideoFeedTracker getVideoFeedTracker() {
        return this.videoFeedTrackerProvider.get();
    }

    @Override
    public HomeScreenTracker getHomeScreenTracker() {
        return this.homeScreenTrackerProvider.get();
    }

    @Override
    public ScreenEventTracker getScreenEventTracker() {
        return this.screenEventTrackerProvider.get();
    }

    @Override
    public ScreenTracker getScreenTracker() {
        return this.screenTrackerProvider.get();
    }

    /**
     * Returns the same tracker instance that the injectors hand to activities and services.
     */
    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return this.analyticsTrackerProvider.get();
    }

    @Override
    public LoggerService getLoggerService() {
        return this.loggerProvider.get();
    }

    /**
     * Returns the config repository that is also passed into all five view model creators.
     */
    @Override
    public ConfigRepository getConfigRepository() {
        return this.configRepositoryProvider.get();
    }

    @Override
    public EnvironmentService getEnvironmentService() {
        return this.environmentServiceProvider.get();
    }

    @Override
    public EventRepository getEventRepository() {
        return this.eventRepositoryProvider.get();
    }

    @Override
    public GamificationRepository getGamificationRepository() {
        return this.gamificationRepositoryProvider.get();
    }

    @Override
    public LocationService getLocationService() {
        return this.locationServiceProvider.get();
    }

    @Override
    public LuckyDrawRepository getLuckyDrawRepository() {
        return this.luckyDrawRepositoryProvider.get();
    }

    @Override
    public LiveChatRepository getLiveChatRepository() {
        return this.liveChatRepositoryProvider.get();
    }

    @Override
    public NotificationRepository getNotificationRepository() {
        return this.notificationRepositoryProvider.get();
    }

    @Override
    public PodcastRepository getPodcastRepository() {
        return this.podcastRepositoryProvider.get();
    }

    @Override
    public PrayerTimesRepository getPrayerTimeRepository() {
        return this.prayerTimesRepositoryProvider.get();
    }

    @Override
    public RadioRepository getRadioRepository() {
        return this.radioRepositoryProvider.get();
    }

    /**
     * Returns the SchedulerProvider held by the field named schedulerProvider.
     */
    @Override
    public SchedulerProvider getProvider() {
        return this.schedulerProvider.get();
    }

    @Override
    public UlmAuthRepository getAuthRepository() {
        return this.authRepositoryProvider.get();
    }

    @Override
    public SearchRepository getSearchRepository() {
        return this.searchRepositoryProvider.get();
    }

    @Override
    public StickerRepository getStickerRepository() {
        return this.stickerRepositoryProvider.get();
    }

    /**
     * Returns the same worker creator that the prayer receiver and the root view model receive.
     */
    @Override
    public WorkerCreator getWorkerCreator() {
        return this.workerCreatorProvider.get();
    }

    /**
     * Instances come only from builder(). Both appModule and viewModelFactory are expected; build
     * passes each to Preconditions.checkBuilderRequirement with its class before constructing.
     */
    public static final class Builder {
        /**
         * Null until appModule is called. initialize reads it once for each provider it creates.
         */
        private AppModule module;
        private ViewModelFactory viewModelFactory;

        /**
         * Private, so builder() is the only way to obtain an instance.
         */
        private Builder() {
        }

        /**
         * Each call constructs a new component that runs initialize again, so two builds share no
         * provider objects.
         */
        public AppComponent build() {
            // Dagger's checkBuilderRequirement throws an IllegalStateException naming the class
            // when the module was never set. The view model factory check on the next line works
            // the same way.
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, AppModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.viewModelFactory, ViewModelFactory.class);
            // The constructor reads both values from this builder immediately. A new component is
            // created on every call.
            return new DaggerAppComponent(this);
        }

        /**
         * Used by the component's constructor and by every provider created in initialize.
         */
        static AppModule getModule(Builder builder) {
            return builder.module;
        }

        static ViewModelFactory getViewModelFactory(Builder builder) {
            return builder.viewModelFactory;
        }

        /**
         * Dagger's checkNotNull throws a NullPointerException for a null argument, so the field
         * never holds null once this call succeeds.
         */
        public Builder appModule(final AppModule module) {
            // Calling this again replaces the stored module; only the value present when build
            // runs is used.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Rejects null the same way appModule does, and a later call replaces the stored factory.
         */
        public Builder viewModelFactory(final ViewModelFactory viewModelFactory) {
            this.viewModelFactory = dagger.internal.Preconditions.checkNotNull(viewModelFactory);
            return this;
        }
    }
}
