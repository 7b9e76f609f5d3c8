package my.com.fendavel.radiox.presentation.screens.setting

import androidx.appcompat.app.AppCompatDelegate
import environment.EnvironmentService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.Output as SettingOutput
import schedulers.SchedulerProvider

/**
 * The settings screen: reads and stores each setting through the config repository, signs the
 * user in and out through the ULM repository, and routes the rows that open other screens to its
 * coordinator through output.
 */
class DefaultSettingViewModel(
    scheduler: SchedulerProvider,
    val configRepository: ConfigRepository,
    val authRepository: UlmAuthRepository,
    private val environmentService: EnvironmentService,
    private val analyticsService: AnalyticsTracker,
    private val deeplinkModel: DeeplinkModel,
    private val workerCreator: WorkerCreator,
    private val liveChatRepository: LiveChatRepository
) : BaseViewModel(scheduler), SettingViewModel {

    internal val isLoggedInSubject = BehaviorSubject.create<Boolean>()
    internal val playerErrorSubject = PublishSubject.create<String>()
    internal val appVersionSubject = BehaviorSubject.create<String>()
    internal val userNameSubject = BehaviorSubject.create<String>()
    internal val userEmailSubject = BehaviorSubject.create<String>()
    internal val backdoorVisibleSubject = BehaviorSubject.createDefault(false)
    internal val featureVisibleSubject = BehaviorSubject.createDefault(true)
    internal val aboutUsVisibleSubject = BehaviorSubject.createDefault(true)
    internal val zonSolatLocationSubject = BehaviorSubject.create<String>()
    internal val loginButtonColorSubject = BehaviorSubject.create<String>()
    internal val zonSolatEnabledSubject = BehaviorSubject.create<Boolean>()
    internal val randomReminderEnabledSubject = BehaviorSubject.create<Boolean>()
    internal val alarmTimeSubject = BehaviorSubject.create<String>()
    internal val alarmEnabledSubject = BehaviorSubject.create<Boolean>()
    internal val timerLabelSubject = BehaviorSubject.create<String>()
    internal val languagePreferenceSubject = BehaviorSubject.create<String>()
    internal val darkModeChangedSubject = PublishSubject.create<Unit>()
    internal val clearPrayerJobsSubject = PublishSubject.create<Unit>()
    internal val ulmProfileSubject = BehaviorSubject.create<UlmProfileModel>()
    internal val confirmationDialogSubject = PublishSubject.create<AlertDialogModel>()
    internal val scheduleNotificationsSubject = PublishSubject.create<List<NotificationModel>>()
    internal val notificationsToShowSubject = PublishSubject.create<List<NotificationModel>>()
    internal val sleepTimerRemainingSubject = BehaviorSubject.create<Pair<String, String>>()
    internal val timerActiveSubject = BehaviorSubject.createDefault(false)
    internal val ageSensitiveCheckedSubject = BehaviorSubject.create<Boolean>()
    internal val stopCastingSubject = PublishSubject.create<Unit>()
    internal val castSessionStartedSubject = PublishSubject.create<Unit>()
    internal val castConnectionChangedSubject = PublishSubject.create<Boolean>()
    internal val urlToOpenSubject = PublishSubject.create<String>()
    internal val loadingSubject = BehaviorSubject.createDefault(false)
    /** Sign-in failures; shown on the same dialog stream as the base view model's alerts. */
    val dialogErrorSubject = PublishSubject.create<AlertDialogModel>()

    private val outputSubject = PublishSubject.create<SettingOutput>()
    private val alertDialogRef = Ref.ObjectRef<Observable<AlertDialogModel>>().apply {
        element = Observable.merge(alertDialogSubject, dialogErrorSubject)
    }

    override val inputs = object : SettingViewModel.SettingViewModelSubjects {
        override val ageSensitiveSubject = PublishSubject.create<Boolean>()
        override val backSubject = PublishSubject.create<Unit>()
        override val urlSubject = PublishSubject.create<String>()
        override val retrySubject = PublishSubject.create<Unit>()
        override val toggleSubject = PublishSubject.create<Boolean>()
    }

    override val output: Observable<SettingOutput> get() = outputSubject

    override val viewState: SettingViewModel.SettingViewState = SettingStreams(alertDialogRef, this)

    override fun bindViewEvents(viewEvent: SettingViewModel.SettingViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()
        loadSettings()

        // Rows that open another screen
        compositeDisposable.addAll(
            inputs.backSubject.map(ToBackOutput).subscribe(outputSubject::onNext),
            // The backdoor setting and a retry both need the app restarted (the home container does it)
            Observable.merge(inputs.retrySubject, viewEvent.settingToggleChanges().map { Unit })
                .map<SettingOutput> { SettingOutput.Retry }.subscribe(outputSubject::onNext),            viewEvent.aboutUsClicks().map<SettingOutput> { SettingOutput.OpenAboutUs }.subscribe(outputSubject::onNext),
            viewEvent.languageClicks().map(ToOpenLanguagePreferenceOutput).subscribe(outputSubject::onNext),
            viewEvent.timerClicks().map(ToOpenTimerOutput).subscribe(outputSubject::onNext),
            viewEvent.alarmClicks().map(ToOpenAlarmOutput).subscribe(outputSubject::onNext),
            viewEvent.feedbackClicks().map<SettingOutput> { SettingOutput.OpenFeedback }.subscribe(outputSubject::onNext),
            viewEvent.observeRate().filter { it }.map<SettingOutput> { SettingOutput.Rate }.subscribe(outputSubject::onNext),
            Observable.merge(viewEvent.fallbackUrls(), inputs.urlSubject).map(ToOpenUrlOutput)
                .subscribe(outputSubject::onNext),
            viewEvent.faqClicks()
                .switchMap { configRepository.getFaqDocument().compose(applySchedulers()).onErrorResumeNext(Observable.empty()) }
                .map(DocumentationOpenMapper)
                .subscribe(outputSubject::onNext, IgnoreError1)
        )

        // Sign in through the ULM page, which comes back as an "authenticated" deeplink with a code
        compositeDisposable.addAll(
            viewEvent.pressLoginButton().subscribe { urlToOpenSubject.onNext(environmentService.environment.login()) },
            viewEvent.goToRegister().subscribe { urlToOpenSubject.onNext(environmentService.environment.register()) },
            Observable.merge(Observable.just(deeplinkModel), viewEvent.deeplinks())
                .filter(ReadUlmAuthentication)
                .map(ReadCodeParameter)
                .filter(NonEmptyCodeFilter)
                .switchMap { code ->
                    loadingSubject.onNext(true)
                    authRepository.loginWithUlmToken(code)
                        .flatMap(SyncUlmProfile(this))
                        .compose(applySchedulers())
                        .onErrorReturn(SyncFailureHandler(this))
                }
                .doOnNext { loadingSubject.onNext(false) }
                .filter(SignedInProfileFilter)
                .subscribe({ showProfile(it) }, IgnoreDeeplinkError)
        )

        // Sign out after the user confirms
        compositeDisposable.addAll(
            viewEvent.logoutClicks().subscribe { confirmationDialogSubject.onNext(AlertDialogModel.LOGOUT_DIALOG) },
            viewEvent.dialogConfirmations().filter(LogoutDialogFilter).subscribe({
                authRepository.clearSession()
                configRepository.deleteSessionPreferences()
                showProfile(UlmProfile.EMPTY_OBJECT)
            }, IgnoreError2)
        )

        // Toggles, each stored at once
        compositeDisposable.addAll(
            viewEvent.pressDarkModeToggle().subscribe({
                configRepository.setThemeMode(if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
                darkModeChangedSubject.onNext(Unit)
            }, IgnoreError3),
            viewEvent.pressRandomReminderSwitch().subscribe({ enabled ->
                configRepository.setReminderEnabled(enabled)
                analyticsService.trackAlertsToggle(enabled)
                randomReminderEnabledSubject.onNext(enabled)
                if (enabled) {
                    configRepository.getNotifications().compose(applySchedulers())
                        .subscribe({ scheduleNotificationsSubject.onNext(it) }, DefaultSettingViewModelSet9)
                        .let { compositeDisposable.add(it) }
                }
            }, IgnoreError4),
            // The switch also reports the stored value when the screen shows it: only a change counts
            viewEvent.zonSolatChanges().filter { it != configRepository.isLocationAllowed() }.subscribe({ enabled ->
                configRepository.setLocationAllowed(enabled)
                zonSolatEnabledSubject.onNext(enabled)
                if (enabled) outputSubject.onNext(SettingOutput.OpenPrayerTimes) else clearPrayerJobsSubject.onNext(Unit)
            }, IgnoreError5),
            // Turning the age-sensitive switch on asks for the date of birth unless it was given before
            viewEvent.ageSensitiveChanges().subscribe({ checked ->
                if (!checked) {
                    configRepository.setAgeSensitiveAllowed(false)
                } else if (!configRepository.isAgeSensitiveAllowed()) {
                    outputSubject.onNext(SettingOutput.OpenAgeVerification)
                }
            }, IgnoreError6),
            inputs.ageSensitiveSubject.subscribe { ageSensitiveCheckedSubject.onNext(it) },
            inputs.toggleSubject.subscribe {
                loadLanguage()
                outputSubject.onNext(SettingOutput.NavigateToSetting(it))
            },
            viewEvent.pressCastingToggle().subscribe({
                if (it) castSessionStartedSubject.onNext(Unit) else stopCastingSubject.onNext(Unit)
            }, IgnoreError7),
            viewEvent.observeCurrentMedia().subscribe({ castConnectionChangedSubject.onNext(true) }, DefaultSettingViewModelSet55),
            viewEvent.observeMxPlayerError().subscribe({ playerErrorSubject.onNext(it.message ?: "") }, DefaultSettingViewModelSet61),
            viewEvent.observeSleepTimer().subscribe({ showSleepTimer(it.second) }, DefaultSettingViewModelSet63)
        )
        return compositeDisposable
    }

    private fun loadSettings() {
        val environment = environmentService.environment
        appVersionSubject.onNext("${environment.versionName} (${environment.buildNumber})")
        randomReminderEnabledSubject.onNext(configRepository.isReminderEnabled())
        zonSolatEnabledSubject.onNext(configRepository.isLocationAllowed())
        ageSensitiveCheckedSubject.onNext(configRepository.isAgeSensitiveAllowed())
        aboutUsVisibleSubject.onNext(configRepository.getFeature().settingFeature.aboutUs.isNotEmpty())
        loadLanguage()
        compositeDisposable.addAll(
            configRepository.getPrayerZoneId().compose(applySchedulers())
                .subscribe({ zonSolatLocationSubject.onNext(it) }, DefaultSettingViewModelSet65),
            configRepository.getTheme().compose(applySchedulers())
                .subscribe({ loginButtonColorSubject.onNext(it.placeholderColors.firstOrNull() ?: "") }, DefaultSettingViewModelSet74),
            configRepository.getSleepTimerDuration().compose(applySchedulers())
                .subscribe({ timerLabelSubject.onNext(if (it.duration > 0) "${it.duration} min" else "") }, DefaultSettingViewModelSet76),
            authRepository.getCachedUlmProfile()
                .onErrorReturn(EmptyUlmProfileOnError)
                .flatMap({ LoadGuestUserDataIfSignedOut(this).invoke(it) }, { profile, config -> KeepProfile(profile, config) })
                .compose(applySchedulers())
                .subscribe({ showProfile(it) }, DefaultSettingViewModelSet78)
        )
    }

    private fun loadLanguage() {
        languagePreferenceSubject.onNext(configRepository.getLanguagePreference().getSelectedLanguagesString())
    }

    private fun showProfile(profile: UlmProfileModel) {
        val loggedIn = profile != UlmProfile.EMPTY_OBJECT
        isLoggedInSubject.onNext(loggedIn)
        userNameSubject.onNext(profile.name)
        userEmailSubject.onNext(if (profile.email.isNotBlank()) profile.email else profile.phoneNumber)
        ulmProfileSubject.onNext(profile)
    }

    /** Splits the seconds left into hours and minutes, e.g. 5400 gives ("1", "30"). */
    private fun showSleepTimer(secondsLeft: Int) {
        timerActiveSubject.onNext(secondsLeft > 0)
        val minutes = (secondsLeft + 59) / 60
        sleepTimerRemainingSubject.onNext(Pair((minutes / 60).toString(), (minutes % 60).toString()))
    }

    /** Signs a guest in with nothing synced: re-caches the followed podcasts and keeps the config. */
    fun loadGuestUserData(): Observable<UserConfigModel> =
        Observable.zip(
            configRepository.getUserConfig(),
            Observable.just(Unit)
                .flatMap(LoadCachedPodcasts(this))
                .map(CachePodcasts(this))
                .flatMap(ToEmptyString),
            BiFunction { config: UserConfigModel, synced: String -> KeepUserConfig(config, synced) }
        )

    fun applyNotifications(podcasts: List<PodcastCache>, configRepository: ConfigRepository) =
        cachePodcasts(podcasts, configRepository)

    fun loadUserConfig(configRepository: ConfigRepository): Observable<String> = syncUlmUserData(configRepository)

    /** Ends the ULM session after a failed sync. */
    fun logOut(authRepository: UlmAuthRepository) = logOutUser(authRepository)

    /** Re-arms the reminders that a sync brought back. */
    override fun syncNotifications(notificationList: List<NotificationModel>, userConfig: UserConfig) {
        scheduleNotificationsSubject.onNext(notificationList)
    }
}
