package my.com.fendavel.radiox.presentation.screens.setting

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.LegacyAudioClip
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Inputs are pushed into subjects, results leave through getOutput, and rendering reads
 * getViewState.
 */
interface SettingViewModel : ScreenContract {

    fun getInputs(): SettingViewModelSubjects

    fun getOutput(): Observable<SettingOutput>

    fun getViewState(): SettingViewState

    /**
     * The returned Disposable holds the subscriptions to the view's streams. Dispose it to stop
     * handling them.
     */
    fun setViewEvent(viewEvent: SettingViewEvents): Disposable

    /**
     * PublishSubject replays nothing. A subscriber only receives values pushed after it
     * subscribes, so subscribe before the view starts emitting.
     */
    interface SettingViewModelSubjects {
        fun getRandomReminderSubject(): PublishSubject<Boolean>
        fun getBackSubject(): PublishSubject<Unit>
        fun getUrlSubject(): PublishSubject<String>
        fun getRetrySubject(): PublishSubject<Unit>
        fun getToggleSubject(): PublishSubject<Boolean>
    }

    /**
     * Because this class is sealed, a when expression over the outputs must handle every subclass.
     * Adding one breaks existing exhaustive branches at compile time.
     */
    sealed class SettingOutput : Marker {
        object Close : SettingOutput()
        object Back : SettingOutput()
        class NavigateToSetting(val navigateToSetting: Boolean) : SettingOutput()
        object Refresh : SettingOutput()
        object Dismiss : SettingOutput()
        object Logout : SettingOutput()
        object Share : SettingOutput()
        object Login : SettingOutput()
        object Subscribe : SettingOutput()
        class RandomReminderChanged(private val random: Boolean) : SettingOutput()
        object Rate : SettingOutput()
        class OpenUrl(val url: String) : SettingOutput()
        class OpenDocumentation(val documentation: DocumentationModel) : SettingOutput()
        object Retry : SettingOutput()
        /**
         * Carries the whole feed list alongside the chosen video id.
         */
        class PlayVideo(val videoId: String, val allFeeds: List<MutableFeedModel>) : SettingOutput()

        class AudioClipsLoaded protected constructor() : SettingOutput() {
            lateinit var audioClips: List<LegacyAudioClip>
                private set
        }
    }

    /**
     * Observables of Unit are one-shot triggers that carry no data. The other streams carry a
     * value for the screen.
     */
    interface SettingViewState : StateSignals {
        fun getUlmTitle(): Observable<String>
        fun getShowSignup(): Observable<Unit>
        fun getUlmProfile(): Observable<UlmProfileModel>
        fun getLoginTitle(): Observable<String>
        fun getLoginSubtitle(): Observable<String>
        fun getAccountTitle(): Observable<String>
        fun getSubtitle(): Observable<String>
        fun getImageUrl(): Observable<String>
        fun getZonTitle(): Observable<String>
        fun getReminderEnabled(): Observable<Boolean>
        fun getNotificationsEnabled(): Observable<Boolean>
        fun getNotifications(): Observable<List<NotificationModel>>
        fun getReminderItems(): Observable<List<NotificationModel>>
        fun getLanguageTitle(): Observable<String>
        fun getSyncInProgress(): Observable<Boolean>
        fun getReminderTitle(): Observable<String>
        fun getLocationEnabled(): Observable<Boolean>
        fun getLocation(): Observable<String>
        fun getThemeDark(): Observable<Boolean>
        fun getFaqTitle(): Observable<String>
        fun getFaqUrl(): Observable<String>
        fun getAnalyticsEnabled(): Observable<Boolean>
        fun getVersionText(): Observable<String>
        fun getPlayCountLabel(): Observable<String>
        fun getPlayCountText(): Observable<String>
        fun getCastEnabled(): Observable<Boolean>
        fun getAlertDialog(): Observable<AlertDialogModel>
        fun getReloadRequested(): Observable<Unit>
        fun getDialogDismissed(): Observable<Unit>
        fun getSleepTimerEnabled(): Observable<Boolean>
        fun getSleepTimerTitle(): Observable<String>
        fun getSleepTimerSubtitle(): Observable<String>
        fun getNowPlaying(): Observable<PlayableMedia>
        fun getSyncAlert(): Observable<AlertDialogModel>
        fun getPlayerError(): Observable<String>
        fun getClearCache(): Observable<Unit>
        fun getShowLoader(): Observable<Unit>
        fun getHideLoader(): Observable<Unit>
        fun getRadioTitles(): Observable<Pair<String, String>>
    }

    /**
     * These are the streams the view produces, handed to the view model through setViewEvent.
     */
    interface SettingViewEvents : Signals {
        fun analyticsToggled(): Observable<Boolean>
        fun locationToggled(): Observable<Boolean>
        fun reminderToggled(): Observable<Boolean>
        fun languageClicked(): Observable<Unit>
        fun feedbackClicked(): Observable<Unit>
        fun aboutUsClicked(): Observable<Unit>
        fun faqClicked(): Observable<Unit>
        fun urlClicked(): Observable<String>
        fun backClicked(): Observable<Unit>
        fun darkModeToggled(): Observable<Boolean>
        fun dismissClicked(): Observable<Unit>
        fun castToggled(): Observable<Boolean>
        fun refresh(): Observable<Unit>
        fun alertDialog(): Observable<AlertDialogModel>
        fun retryClicked(): Observable<Unit>
        fun loginSubItemClicked(): Observable<Unit>
        fun loginStatus(): Observable<Boolean>
        fun sleepTimerToggled(): Observable<Boolean>
        /**
         * Each selection emits the duration paired with an Int, together in one item.
         */
        fun sleepTimerSelected(): Observable<Pair<SleepTimerDuration, Int>>
        /**
         * Errors arrive as items, not through onError, so one failed sync does not terminate this
         * stream.
         */
        fun syncError(): Observable<Throwable>
        fun playMedia(): Observable<PlayableMedia>
        fun deeplink(): Observable<DeeplinkModel>
        fun radioClicked(): Observable<Unit>
    }
}
