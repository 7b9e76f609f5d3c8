/*
 * Declares the contract between the settings screen and its view model. The view hands its event
 * streams to bindViewEvents, which returns a Disposable for that binding, and the subjects under
 * inputs accept extra values pushed in directly. Navigation and one-time actions leave through
 * output as Output subtypes. The view renders the screen by subscribing to the streams in
 * viewState.
 */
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
 * Inputs are pushed into subjects, results leave through output, and rendering reads
 * viewState.
 */
interface SettingViewModel : ScreenContract {

    /**
     * Every input is a PublishSubject, so a value pushed before anything subscribes is not
     * replayed to later subscribers.
     */
    val inputs: SettingViewModelSubjects

    /**
     * Cases with data carry it in their fields, such as a URL, a documentation model, or a video
     * id with its feeds.
     */
    val output: Observable<Output>

    val viewState: SettingViewState

    /**
     * The returned Disposable lets the caller end this binding.
     */
    fun bindViewEvents(viewEvent: SettingViewEvents): Disposable

    interface SettingViewModelSubjects {
        /**
         * The age-sensitive and toggle subjects carry the new Boolean state. The back and retry
         * subjects carry Unit because the event itself is the message.
         */
        val ageSensitiveSubject: PublishSubject<Boolean>
        val backSubject: PublishSubject<Unit>
        val urlSubject: PublishSubject<String>
        val retrySubject: PublishSubject<Unit>
        val toggleSubject: PublishSubject<Boolean>
    }

    /**
     * Output is sealed, so a Kotlin when over it can cover every case. Cases without data are
     * objects shared by all emissions, and cases with data are classes created for each emission.
     */
    sealed class Output : ScreenContract.Marker {
        object OpenAboutUs : Output()
        object Back : Output()
        class NavigateToSetting(val navigateToSetting: Boolean) : Output()
        object OpenAgeVerification : Output()
        object OpenAlarm : Output()
        object OpenFeedback : Output()
        object OpenLanguagePreference : Output()
        object OpenPrayerTimes : Output()
        object OpenTimer : Output()
        class RandomReminderChanged(val random: Boolean) : Output()
        object Rate : Output()
        class OpenUrl(val url: String) : Output()
        class OpenDocumentation(val documentation: DocumentationModel) : Output()
        object Retry : Output()
        /**
         * The feed list travels in the same item as the video id, so both arrive together.
         */
        class PlayVideo(val videoId: String, val allFeeds: List<MutableFeedModel>) : Output()

        class AudioClipsLoaded protected constructor() : Output() {
            /**
             * Only this class can assign the field, and reading it before assignment throws
             * UninitializedPropertyAccessException.
             */
            lateinit var audioClips: List<LegacyAudioClip>
                private set
        }
    }

    /**
     * Boolean streams drive visibility and switch states, String streams drive labels, and Unit
     * streams such as darkModeChanged, clearPrayerJobs and stopCasting signal an action without
     * data.
     */
    interface SettingViewState : ScreenContract.StateSignals {
        val isLoggedIn: Observable<Boolean>
        val playerError: Observable<String>
        val appVersion: Observable<String>
        val userName: Observable<String>
        val isSettingBackdoorVisible: Observable<Boolean>
        val alertDialog: Observable<AlertDialogModel>
        val userEmail: Observable<String>
        val isAgeSensitiveVisible: Observable<Boolean>
        val zonSolatLocation: Observable<String>
        val loginButtonColor: Observable<String>
        val isZonSolatEnabled: Observable<Boolean>
        val isRandomReminderEnabled: Observable<Boolean>
        val alarmTime: Observable<String>
        val isAlarmEnabled: Observable<Boolean>
        val timerLabel: Observable<String>
        val languagePreference: Observable<String>
        val isCastingVisible: Observable<Boolean>
        val isDarkModeVisible: Observable<Boolean>
        val darkModeChanged: Observable<Unit>
        val isZonSolatVisible: Observable<Boolean>
        val isRandomReminderVisible: Observable<Boolean>
        val isFeedbackVisible: Observable<Boolean>
        val isFaqVisible: Observable<Boolean>
        val isAboutUsVisible: Observable<Boolean>
        val clearPrayerJobs: Observable<Unit>
        val isLanguageVisible: Observable<Boolean>
        val ulmProfile: Observable<UlmProfileModel>
        val confirmationDialog: Observable<AlertDialogModel>
        val isAlarmVisible: Observable<Boolean>
        /**
         * Both notification streams emit whole lists, so each item replaces the earlier set
         * instead of adding to it.
         */
        val scheduleNotifications: Observable<List<NotificationModel>>
        val notificationsToShow: Observable<List<NotificationModel>>
        val isTimerVisible: Observable<Boolean>
        val isLogoutVisible: Observable<Boolean>
        /**
         * Hours and minutes left on the sleep timer, as text.
         */
        val sleepTimerRemaining: Observable<Pair<String, String>>
        val isTimerActive: Observable<Boolean>
        val ageSensitiveChecked: Observable<Boolean>
        val stopCasting: Observable<Unit>
        val castSessionStarted: Observable<Unit>
        /**
         * Unlike castSessionStarted, which only signals an event, this stream carries a Boolean
         * state.
         */
        val castConnectionChanged: Observable<Boolean>
        val urlToOpen: Observable<String>
    }

    /**
     * These are the streams the view produces, handed to the view model through bindViewEvents.
     */
    interface SettingViewEvents : ScreenContract.Signals {
        /**
         * Boolean streams give the new position of a switch or toggle, and Unit streams mark a
         * click.
         */
        fun pressCastingToggle(): Observable<Boolean>
        fun timerClicks(): Observable<Unit>
        fun pressRandomReminderSwitch(): Observable<Boolean>
        fun ageSensitiveChanges(): Observable<Boolean>
        fun pressDarkModeToggle(): Observable<Boolean>
        fun observePlayingChanges(): Observable<Unit>
        fun observeCurrentMedia(): Observable<PlayableMedia>
        /**
         * Current time is emitted as a Long, while the media stream gives the full PlayableMedia.
         */
        fun observeCurrentTime(): Observable<Long>
        /**
         * Each selection emits the duration paired with the seconds left, together in one item.
         */
        fun observeSleepTimer(): Observable<Pair<SleepTimerDuration, Int>>
        /**
         * Errors arrive as items, not through onError, so one player error does not terminate
         * this stream.
         */
        fun observeMxPlayerError(): Observable<Throwable>
        fun observeRate(): Observable<Boolean>
        fun pressLoginButton(): Observable<Unit>
        /**
         * These deeplinks arrive at runtime, apart from the single DeeplinkModel the factory
         * passes to the view model's constructor.
         */
        fun deeplinks(): Observable<DeeplinkModel>
        fun feedbackClicks(): Observable<Unit>
        fun logoutClicks(): Observable<Unit>
        fun goToRegister(): Observable<Unit>
        /**
         * Each confirmation carries an AlertDialogModel, the same type that alertDialog and
         * confirmationDialog emit.
         */
        fun dialogConfirmations(): Observable<AlertDialogModel>
        fun settingToggleChanges(): Observable<Boolean>
        /**
         * Fallback URLs are plain strings, like urlSubject and urlToOpen.
         */
        fun fallbackUrls(): Observable<String>
        fun faqClicks(): Observable<Unit>
        fun aboutUsClicks(): Observable<Unit>
        fun languageClicks(): Observable<Unit>
        /**
         * The zon solat switch reports its new Boolean state, like the other toggles.
         */
        fun zonSolatChanges(): Observable<Boolean>
        fun alarmClicks(): Observable<Unit>
    }
}
