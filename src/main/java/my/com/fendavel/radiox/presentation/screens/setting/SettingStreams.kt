/*
 * Implements the setting screen's view state by forwarding each property to a subject held by
 * DefaultSettingViewModel, plus one stream held in a Ref. The model owns every subject, and this
 * class hands each one out typed as an Observable without adding values of its own. Several
 * properties share a single subject, so one emission reaches every row bound to it. Because
 * alertDialog reads the ref on each access, a read made before the ref's element is set returns
 * whatever the ref held at that moment.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.SettingViewState

/**
 * Exposes the streams of [DefaultSettingViewModel] to the setting screen.
 */
internal class SettingStreams(
    private val alertDialogRef: Ref.ObjectRef<Observable<AlertDialogModel>>,
    private val model: DefaultSettingViewModel
) : SettingViewState {
    /**
     * Every member below reads the model at call time and returns its stream unchanged. Nothing is
     * cached, mapped or filtered here. The visibility flags of the rows that every build shows
     * share one stream.
     */
    override val isLoggedIn: Observable<Boolean>
        get() = model.isLoggedInSubject
    override val playerError: Observable<String>
        get() = model.playerErrorSubject
    override val appVersion: Observable<String>
        get() = model.appVersionSubject
    override val userName: Observable<String>
        get() = model.userNameSubject
    /**
     * The backdoor row has its own subject, so it can be shown or hidden independently of the
     * shared feature flag.
     */
    override val isSettingBackdoorVisible: Observable<Boolean>
        get() = model.backdoorVisibleSubject
    override val userEmail: Observable<String>
        get() = model.userEmailSubject
    /**
     * Age-sensitive visibility reads the shared feature flag, while its checked state further down
     * comes from a separate subject.
     */
    override val isAgeSensitiveVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    override val zonSolatLocation: Observable<String>
        get() = model.zonSolatLocationSubject
    override val loginButtonColor: Observable<String>
        get() = model.loginButtonColorSubject
    override val isZonSolatEnabled: Observable<Boolean>
        get() = model.zonSolatEnabledSubject
    override val isRandomReminderEnabled: Observable<Boolean>
        get() = model.randomReminderEnabledSubject
    override val alarmTime: Observable<String>
        get() = model.alarmTimeSubject
    override val isAlarmEnabled: Observable<Boolean>
        get() = model.alarmEnabledSubject
    override val timerLabel: Observable<String>
        get() = model.timerLabelSubject
    override val languagePreference: Observable<String>
        get() = model.languagePreferenceSubject
    override val isCastingVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    override val isDarkModeVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    /**
     * A Unit stream: each emission is a signal with no payload, as with clearPrayerJobs,
     * stopCasting and castSessionStarted.
     */
    override val darkModeChanged: Observable<Unit>
        get() = model.darkModeChangedSubject
    override val isZonSolatVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    override val isRandomReminderVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    override val isFeedbackVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    override val isFaqVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    /**
     * About-us visibility uses its own subject rather than the shared feature flag.
     */
    override val isAboutUsVisible: Observable<Boolean>
        get() = model.aboutUsVisibleSubject
    override val clearPrayerJobs: Observable<Unit>
        get() = model.clearPrayerJobsSubject
    override val isLanguageVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    override val ulmProfile: Observable<UlmProfileModel>
        get() = model.ulmProfileSubject
    /**
     * Confirmation dialogs come from a model subject, unlike alertDialog, which comes from the ref
     * passed to the constructor.
     */
    override val confirmationDialog: Observable<AlertDialogModel>
        get() = model.confirmationDialogSubject
    override val isAlarmVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    /**
     * The two notification lists come from separate subjects, so an emission on one never appears
     * on the other.
     */
    override val scheduleNotifications: Observable<List<NotificationModel>>
        get() = model.scheduleNotificationsSubject
    override val notificationsToShow: Observable<List<NotificationModel>>
        get() = model.notificationsToShowSubject
    override val isTimerVisible: Observable<Boolean>
        get() = model.featureVisibleSubject
    /**
     * Logout visibility reuses the login subject, so it is true exactly when isLoggedIn emits
     * true; nothing here inverts it.
     */
    override val isLogoutVisible: Observable<Boolean>
        get() = model.isLoggedInSubject
    /**
     * Each emission is a pair of strings, passed through as emitted; this class neither formats
     * nor splits them.
     */
    override val sleepTimerRemaining: Observable<Pair<String, String>>
        get() = model.sleepTimerRemainingSubject
    override val isTimerActive: Observable<Boolean>
        get() = model.timerActiveSubject
    override val ageSensitiveChecked: Observable<Boolean>
        get() = model.ageSensitiveCheckedSubject
    override val stopCasting: Observable<Unit>
        get() = model.stopCastingSubject
    override val castSessionStarted: Observable<Unit>
        get() = model.castSessionStartedSubject
    override val castConnectionChanged: Observable<Boolean>
        get() = model.castConnectionChangedSubject
    override val urlToOpen: Observable<String>
        get() = model.urlToOpenSubject
    /**
     * Loading state is forwarded as emitted; nothing here debounces or resets it.
     */
    override val isLoading: Observable<Boolean>
        get() = model.loadingSubject

    /**
     * Reads the ref's element on every access, so a stream assigned after construction is
     * returned.
     */
    override val alertDialog: Observable<AlertDialogModel>
        get() = alertDialogRef.element
}
