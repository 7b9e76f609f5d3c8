package my.com.fendavel.radiox.presentation.screens.setting

import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.setting.SettingViewState

/**
 * Exposes the streams of [DefaultSettingViewModel] to the setting screen.
 */
internal class SettingStreams(
    private val alertDialogRef: Ref.ObjectRef<Observable<AlertDialogModel?>?>,
    private val model: DefaultSettingViewModel
) : SettingViewState {
    /**
     * Every member below reads the model at call time and returns its stream unchanged. Nothing is
     * cached, mapped or filtered here.
     */
    override fun getNotifications(): Observable<List<NotificationModel?>?>? {
        // model is declared non-null, so each !! below only restates its type.
        return model!!.getSavedNotificationsSubject()
    }

    /**
     * Each property is paired with the getter shown, for example accountEmail reads
     * getLanguageTitle. Follow these pairings rather than the names.
     */
    override val accountEmail: Observable<String?>?
        get() = model!!.getLanguageTitle()
    override val profileName: Observable<String?>?
        get() = model!!.getLoginSubItemSubtitle()
    override val itemTitle: Observable<String?>?
        get() = model!!.getItemTitleSubject()

    override fun observeRandomReminder(): Observable<Boolean?>? {
        return model!!.randomReminderSubject
    }

    override val itemSubtitle: Observable<String?>?
        get() = model!!.getItemSubtitleSubject()

    override fun getReminderList(): Observable<List<NotificationModel?>?>? {
        return model!!.getNotificationListSubject()
    }

    override val appVersion: Observable<String?>?
        get() = model!!.getRadioTitle()
    override val nowPlaying: Observable<PlayableMedia?>?
        get() = model!!.getPlayableMediaSubject()

    override fun onLogoutRequested(): Observable<Unit?>? {
        return model!!.getRefreshSubject()
    }

    override val playerStatus: Observable<String?>?
        get() = model!!.getRadioSubtitle()

    override fun isUlmLoginRequired(): Observable<Boolean?>? {
        return model!!.getEnvironmentState()
    }

    override val deviceId: Observable<String?>?
        get() = model!!.getLanguageSubtitle()

    override fun isNotificationsEnabled(): Observable<Boolean?>? {
        return model!!.getStreamingToggleSubject()
    }

    override val randomizerLabel: Observable<String?>?
        get() = model!!.getSettingSyokInfoSubject()
    override val feedbackUrl: Observable<String?>?
        get() = model!!.getLoginMainTitle()

    override fun onRefresh(): Observable<Unit?>? {
        return model!!.getGuestSignal()
    }

    override val ulmToken: Observable<String?>?
        get() = model!!.getMessageSubject()
    override val streamUrl: Observable<String?>?
        get() = model!!.getTimerSubject()

    override fun onClearCache(): Observable<Unit?>? {
        return model!!.getLoginSuccessSignal()
    }

    override val playerError: Observable<String?>?
        get() = model!!.getTimerMinutesSubject()
    override val ulmProfile: Observable<UlmProfileModel?>?
        get() = model!!.getUlmProfileSubject()

    override fun isTracking(): Observable<Boolean?>? {
        return model!!.getSleepTimerEnabledSubject()
    }

    override fun getLocaleAndSource(): Observable<Pair<String?, String?>?>? {
        return model!!.getSettingSystemSubject()
    }

    override val timezone: Observable<String?>?
        get() = model!!.getLogoutTitle()
    override val region: Observable<String?>?
        get() = model!!.singleRegionTitle
    override val licenseText: Observable<String?>?
        get() = model!!.getSettingZonSolatSubtitle()

    override val signInEnabled: Observable<Boolean?>?
        get() = model!!.getLoginColor()

    override fun onSignOut(): Observable<Unit?>? {
        return model!!.getLogoutSignal()
    }

    override val helpText: Observable<String?>?
        get() = model!!.getUlmStateSubject()

    override fun onSyncRequested(): Observable<Unit?>? {
        return model!!.getConfigUpdatedSignal()
    }

    override val privacyText: Observable<String?>?
        get() = model!!.getErrorMessageSubject()
    override val termsUrl: Observable<String?>?
        get() = model!!.getLoginSubItemTitle()

    override fun isRadioAutoPlayEnabled(): Observable<Boolean?>? {
        return model!!.radioAutoPlaySubject
    }

    /**
     * Reads the ref's element on every access, so a stream assigned after construction is
     * returned. The element can still be null.
     */
    override val localAlertDialogSubject: Observable<AlertDialogModel?>?
        get() = alertDialogRef!!.element

    override fun isLoading(): Observable<Boolean?>? {
        return model!!.getLoadingState()
    }

    override fun onReset(): Observable<Unit?>? {
        return model!!.getRefreshSignal()
    }

    override fun isAutoPlayEnabled(): Observable<Boolean?>? {
        return model!!.getPrayerToggleSubject()
    }

    override fun getAlertDialogs(): Observable<AlertDialogModel?>? {
        // Dialogs from both subjects arrive on one stream in emission order. An error from either
        // ends it, and it completes only after both complete.
        return Observable.merge(model!!.showAlertDialogSubject, model.dialogErrorSubject)
    }

    override fun isUlmAuthEnabled(): Observable<Boolean?>? {
        return model!!.getUlmAuthStateSubject()
    }
}
