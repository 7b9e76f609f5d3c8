/*
 * Builds the settings screen: it pushes each view-model state stream into the data-bound layout
 * and gives user input back to the view model as observable events. bindViewData subscribes to
 * every viewState stream, and setViewModelViewEvent wraps the screen's clicks, switch changes and
 * subjects in one events object passed to bindViewEvents; all subscriptions end with disposeBag.
 * Cast support is set up in onViewInit only when Play services are available, attached in onResume
 * and detached in onPause. The casting switch is kept in line with the current cast session and
 * the audio player service. onResume also turns a newly delivered intent link into a DeeplinkModel
 * for the view model.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import app.databinding.SettingBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.BrowserUtils
import app.adapters.DarkModeHelper
import app.adapters.PlayServicesChecker
import app.adapters.UiHelper

class SettingFragment : BaseFragment<SettingViewModel, SettingBinding>() {

    /**
     * Assigned only in initCast, which runs only when Play services are available; it must be set
     * before stopCasting emits, since reading a lateinit property before assignment throws.
     */
    private lateinit var mediaRouter: MediaRouter
    /**
     * Null until initCast gets the shared CastContext; sessionManager comes from it, and
     * castSession is refreshed by checkCastConnection.
     */
    private var castContext: CastContext? = null
    private var castSession: CastSession? = null
    private var sessionManager: SessionManager? = null
    private val logTag = "Setting"

    /**
     * Set in onViewInit and read by dpToPixels, so pixel sizes depend on it being set first.
     */
    private var displayMetrics: DisplayMetrics? = null

    /**
     * Fed by the sthSettingToggle listener and exposed to the view model through
     * settingToggleChanges.
     */
    private val settingToggleSubject = PublishSubject.create<Boolean>()
    /**
     * Emits from onResume when a new intent carries a link with a host; exposed through deeplinks.
     */
    private val deeplinkSubject = PublishSubject.create<DeeplinkModel>()
    private val booleanSubject = PublishSubject.create<Boolean>()
    private val urlSubject = PublishSubject.create<String>()

    /**
     * Only the ending and ended callbacks act, and both uncheck the casting switch; any exception
     * from touching the binding is logged and not rethrown.
     */
    private val sessionListener = object : SessionManagerListener<Session> {
        override fun onSessionEnded(session: Session, error: Int) {
            Log.d(logTag, "onSessionEnded")
            try {
                binding.sthCasting?.isChecked = false
            } catch (t: Throwable) {
                Log.e(logTag, t.stackTraceToString())
            }
        }

        override fun onSessionResumeFailed(session: Session, error: Int) {
            // No-op
        }

        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            // No-op
        }

        override fun onSessionResuming(session: Session, sessionId: String) {
            // No-op
        }

        override fun onSessionStartFailed(session: Session, error: Int) {
            // No-op
        }

        override fun onSessionStarted(session: Session, sessionId: String) {
            // No-op
        }

        override fun onSessionStarting(session: Session) {
            // No-op
        }

        override fun onSessionSuspended(session: Session, reason: Int) {
            // No-op
        }

        override fun onSessionEnding(session: Session) {
            Log.d(logTag, "onSessionEnding")
            try {
                binding.sthCasting?.isChecked = false
            } catch (t: Throwable) {
                Log.e(logTag, t.stackTraceToString())
            }
        }
    }

    /**
     * The early return leaves every stream below unsubscribed when there is no view model. Most
     * subscriptions pass an empty error handler, so an error ends that stream with no effect on
     * the screen.
     */
    override fun bindViewData() {
        super.bindViewData()
        // This local binding hides the fragment's binding property for the rest of the method; the
        // !! throws if the root view has no data-binding layout.
        val binding = DataBindingUtil.bind<SettingBinding>(requireView())!!
        if (viewModel == null) return
        val viewState = viewModel!!.viewState
        viewState.isLoggedIn.subscribe({ binding.isLoggedIn = it }, {}).disposedBy(disposeBag)
        viewState.playerError.subscribe({ binding.playerError = it }, {}).disposedBy(disposeBag)
        viewState.appVersion.subscribe({ binding.appVersion = it }, {}).disposedBy(disposeBag)
        viewState.userName.subscribe({ binding.userName = it }, {}).disposedBy(disposeBag)
        // No error handler is given here or in the later lambda-only subscriptions, so an error on
        // these streams goes to RxJava's global error handler.
        viewState.isSettingBackdoorVisible.subscribe { UiHelper.setVisible(binding.rlSettingBackdoor, it) }.disposedBy(disposeBag)
        viewState.alertDialog.subscribe({ showAlertDialog(it) }, {}).disposedBy(disposeBag)
        viewState.userEmail.subscribe({ binding.userEmail = it }, {}).disposedBy(disposeBag)
        viewState.isAgeSensitiveVisible.subscribe({ binding.isAgeSensitiveVisible = it }, {}).disposedBy(disposeBag)
        viewState.zonSolatLocation.subscribe({ binding.zonSolatLocation = it }, {}).disposedBy(disposeBag)
        viewState.loginButtonColor.subscribe({ applyButtonColor(it) }, {}).disposedBy(disposeBag)
        viewState.isZonSolatEnabled.subscribe({ binding.isZonSolatEnabled = it }, {}).disposedBy(disposeBag)
        viewState.isRandomReminderEnabled.subscribe({ binding.isRandomReminderEnabled = it }, {}).disposedBy(disposeBag)
        viewState.alarmTime.subscribe({ binding.alarmTime = it }, {}).disposedBy(disposeBag)
        viewState.isAlarmEnabled.subscribe({ binding.isAlarmEnabled = it }, {}).disposedBy(disposeBag)
        viewState.timerLabel.subscribe({ binding.timerLabel = it }, {}).disposedBy(disposeBag)
        viewState.languagePreference.subscribe({ binding.languagePreference = it }, {}).disposedBy(disposeBag)
        viewState.isCastingVisible.subscribe({ binding.isCastingVisible = it }, {}).disposedBy(disposeBag)
        viewState.isDarkModeVisible.subscribe({ binding.isDarkModeVisible = it }, {}).disposedBy(disposeBag)
        viewState.darkModeChanged.subscribe({ refreshDarkModeSwitch() }, {}).disposedBy(disposeBag)
        viewState.isZonSolatVisible.subscribe({ binding.isZonSolatVisible = it }, {}).disposedBy(disposeBag)
        viewState.isRandomReminderVisible.subscribe({ binding.isRandomReminderVisible = it }, {}).disposedBy(disposeBag)
        viewState.isFeedbackVisible.subscribe({ binding.isFeedbackVisible = it }, {}).disposedBy(disposeBag)
        viewState.isFaqVisible.subscribe({ binding.isFaqVisible = it }, {}).disposedBy(disposeBag)
        viewState.isAboutUsVisible.subscribe({ binding.isAboutUsVisible = it }, {}).disposedBy(disposeBag)
        viewState.clearPrayerJobs.subscribe({ JobSchedulerUtils.cancelAllPrayers(requireContext()) }, {}).disposedBy(disposeBag)
        viewState.isLanguageVisible.subscribe({ binding.isLanguageVisible = it }, {}).disposedBy(disposeBag)
        viewState.ulmProfile.subscribe({ binding.ulmProfile = it }, {}).disposedBy(disposeBag)
        viewState.confirmationDialog.subscribe({ showAlertDialog(it) }, {}).disposedBy(disposeBag)
        viewState.isAlarmVisible.subscribe({ binding.isAlarmVisible = it }, {}).disposedBy(disposeBag)
        // Each notification in this list is cancelled on the root activity, while
        // notificationsToShow below sets each one; both skip silently when rootActivity is null.
        viewState.scheduleNotifications.subscribe({ notifications ->
            notifications.forEach {
                rootActivity?.cancelReminder(it)
            }
        }, {}).disposedBy(disposeBag)
        viewState.notificationsToShow.subscribe({ notifications ->
            notifications.forEach {
                rootActivity?.setReminder(it)
            }
        }, {}).disposedBy(disposeBag)
        viewState.isTimerVisible.subscribe({ binding.isTimerVisible = it }, {}).disposedBy(disposeBag)
        viewState.isLogoutVisible.subscribe({ binding.isLogoutVisible = it }, {}).disposedBy(disposeBag)
        // Hours and minutes with smaller unit labels; a zero hour or minute part is left out
        viewState.sleepTimerRemaining.subscribe { model ->
            val hrSizeFl = resources.getDimensionPixelSize(R.dimen.setting_adblock_timer_hr_size).toFloat()
            val hrUnitSizeFl = resources.getDimensionPixelSize(R.dimen.setting_adblock_timer_hr_unit_size).toFloat()

            // The unit labels get the setting_adblock_timer_hr_size dimension and the numbers get
            // setting_adblock_timer_hr_unit_size; span ends 2 and 3 are the lengths of "hr" and
            // "min".
            val hrSS = SpannableString("hr")
            hrSS.setSpan(AbsoluteSizeSpan(hrSizeFl.toInt()), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val hoursSS = SpannableString(model.first)
            hoursSS.setSpan(AbsoluteSizeSpan(hrUnitSizeFl.toInt()), 0, model.first.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val minSS = SpannableString("min")
            minSS.setSpan(AbsoluteSizeSpan(hrSizeFl.toInt()), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val minutesSS = SpannableString(model.second)
            minutesSS.setSpan(AbsoluteSizeSpan(hrUnitSizeFl.toInt()), 0, model.second.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // The hour check comes first: ("0","45") gives "45 min", ("2","0") gives "2 hr",
            // ("1","30") gives "1 hr 30 min", and ("0","0") gives "0 min".
            val finalVal = if (model.first == "0")
                TextUtils.concat(minutesSS, " ", minSS)
            else if (model.second == "0")
                TextUtils.concat(hoursSS, " ", hrSS)
            else
                TextUtils.concat(hoursSS, " ", hrSS, " ", minutesSS, " ", minSS)

            binding.tvSleepTimer.text = finalVal
        }.disposedBy(disposeBag)
        viewState.isTimerActive.subscribe { binding.isTimerActive = it }.disposedBy(disposeBag)
        // Setting isChecked here also emits through checkedChanges, so this value reaches
        // ageSensitiveChanges too. Only the initial value is skipped.
        viewState.ageSensitiveChecked.subscribe { binding.sthAgeSensitive.isChecked = it }.disposedBy(disposeBag)
        // Unselects the media route, ends the cast session with casting stopped, then toggles
        // repeat on the audio player.
        viewState.stopCasting.subscribe {
            mediaRouter.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
            sessionManager?.endCurrentSession(true)
            rootActivity?.audioPlayer?.toggleRepeat()
        }.disposedBy(disposeBag)
        // checkCastConnection first sets the switch from the session state; an audio player
        // service then forces it on even if no cast session was found.
        viewState.castSessionStarted.subscribe {
            checkCastConnection()
            if (rootActivity?.audioPlayer?.getService() != null) {
                binding.sthCasting.isChecked = true
            }
        }.disposedBy(disposeBag)
        // Only a true value can force the switch on; a false value leaves the result of
        // checkCastConnection.
        viewState.castConnectionChanged.subscribe {
            checkCastConnection()
            if (it) {
                if (rootActivity?.audioPlayer?.getService() != null) {
                    binding.sthCasting.isChecked = true
                }
            }
        }.disposedBy(disposeBag)
        viewState.urlToOpen.subscribe { openUrl(it) }.disposedBy(disposeBag)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val viewEvent = object : SettingViewModel.SettingViewEvents {
            // The click fires after the switch has toggled, so isChecked is the new state.
            override fun pressCastingToggle(): Observable<Boolean> {
                return binding.sthCasting.clicks().map { binding.sthCasting.isChecked }
            }

            override fun timerClicks(): Observable<Unit> {
                return binding.rlTimer.clicks()
            }

            override fun pressRandomReminderSwitch(): Observable<Boolean> {
                return binding.sthSettingRandomReminder.clicks().map { binding.sthSettingRandomReminder.isChecked }
            }

            // The initial value is skipped so that subscribing does not emit the current state as
            // a user change.
            override fun ageSensitiveChanges(): Observable<Boolean> {
                return binding.sthAgeSensitive.checkedChanges().skipInitialValue()
            }

            override fun pressDarkModeToggle(): Observable<Boolean> {
                return binding.sthDarkMode.clicks().map { binding.sthDarkMode.isChecked }
            }

            override fun observePlayingChanges(): Observable<Unit> {
                return this@SettingFragment.observePlaying().map { Unit }
            }

            override fun observeCurrentMedia(): Observable<PlayableMedia> {
                return this@SettingFragment.observeCurrentMedia()
            }

            // Never emits, so the view model gets no playback time from this screen.
            override fun observeCurrentTime(): Observable<Long> {
                return Observable.never<Long>()
            }

            override fun observeSleepTimer(): Observable<Pair<SleepTimerDuration, Int>> {
                return this@SettingFragment.observeSleepTimer()
            }

            override fun observeMxPlayerError(): Observable<Throwable> {
                // Throws at the moment the view model asks for this stream if rootActivity is
                // null.
                return rootActivity?.errorRelay ?: throw IllegalArgumentException("Required value was null.")
            }

            override fun observeRate(): Observable<Boolean> {
                // Each tap on the rate row emits true.
                return binding.rlSettingRate.clicks().map { true }
            }

            override fun pressLoginButton(): Observable<Unit> {
                // A login can come from the button or from a positive answer to the
                // login-required dialog. Answers to other dialogs are dropped.
                return Observable.merge(
                    binding.btnLogin.clicks(),
                    getPositiveSubject().filter(LoginRequiredDialogFilter)
                        .doOnNext(OnLoginDialogEvent).map { Unit }
                )
            }

            override fun deeplinks(): Observable<DeeplinkModel> {
                return deeplinkSubject
            }

            override fun feedbackClicks(): Observable<Unit> {
                return binding.rlSettingFeedback.clicks()
            }

            override fun logoutClicks(): Observable<Unit> {
                return binding.rlLogout.clicks()
            }

            override fun goToRegister(): Observable<Unit> {
                return binding.rlLoggedIn.clicks()
            }

            override fun dialogConfirmations(): Observable<AlertDialogModel> {
                // Positive answers; the view model acts on the logout confirmation.
                return getPositiveSubject()
            }

            override fun settingToggleChanges(): Observable<Boolean> {
                return settingToggleSubject
            }

            override fun fallbackUrls(): Observable<String> {
                return urlSubject
            }

            override fun faqClicks(): Observable<Unit> {
                return binding.rlSettingFAQ.clicks()
            }

            override fun aboutUsClicks(): Observable<Unit> {
                return binding.rlSettingAboutUs.clicks()
            }

            override fun languageClicks(): Observable<Unit> {
                return binding.rlSettingLanguagePreferences.clicks()
            }

            override fun zonSolatChanges(): Observable<Boolean> {
                // Like ageSensitiveChanges, the current state at subscription is skipped.
                return binding.sthZonSolat.checkedChanges().skipInitialValue()
            }

            override fun alarmClicks(): Observable<Unit> {
                return binding.rlAlarm.clicks()
            }
        }
        // The returned disposable joins disposeBag; with no view model, no events are bound.
        viewModel?.bindViewEvents(viewEvent)?.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        val context = context
        displayMetrics = context?.resources?.displayMetrics
        // This listener fires for programmatic changes as well as taps, and each change is
        // forwarded.
        binding.sthSettingToggle.setOnCheckedChangeListener { compoundButton, isChecked ->
            settingToggleSubject.onNext(isChecked)
        }
        refreshDarkModeSwitch()
        // Both cast setup and the casting row depend on Play services; without them the row keeps
        // its layout visibility and mediaRouter stays unassigned.
        if (PlayServicesChecker.isGooglePlayAvailable(requireContext())) {
            initCast()
            UiHelper.setVisible(binding.rlCasting, true)
        }
    }

    /**
     * Sets the casting switch from the session manager's current cast session and stores that
     * session in castSession; without Play services the switch is unchecked and castSession is
     * left as it was.
     */
    private fun checkCastConnection() {
        try {
            val isConnected = PlayServicesChecker.isGooglePlayAvailable(requireContext())
            if (isConnected.not()) {
                binding.sthCasting.isChecked = false
                return
            }

            // also stores the looked-up session in castSession before the null check, so the log
            // line below reports the same value.
            if (sessionManager?.currentCastSession.also { castSession = it } != null) {
                binding.sthCasting.isChecked = true
            } else {
                binding.sthCasting.isChecked = false
            }
            Log.d(logTag, "checkCastDeviceIsConnectedOrNot ${castSession != null}")
        } catch (t: Throwable) {
            // Exceptions, for example from requireContext when the fragment is detached, are only
            // logged.
            Log.d(logTag, t.stackTraceToString())
        }
    }

    private fun refreshDarkModeSwitch() {
        // Only MODE_NIGHT_YES checks the switch; any other mode, such as following the system,
        // leaves it unchecked.
        binding.sthDarkMode.isChecked = DarkModeHelper.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES
        DarkModeHelper.applyNightModeToApp()
    }

    /**
     * Opens the URL in a Custom Tabs browser when one is found, passing it to that package
     * explicitly.
     */
    private fun openUrl(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val packageName = BrowserUtils.getCustomTabsPackage(requireContext())
        // With no Custom Tabs browser, the URL goes to urlSubject, which is exposed through
        // fallbackUrls.
        if (packageName == null || packageName.isEmpty()) {
            urlSubject.onNext(url)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        }
    }

    override fun createBinding(inflater: LayoutInflater): SettingBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun onPause() {
        if (PlayServicesChecker.isGooglePlayAvailable(requireContext())) {
            // Detaching before super.onPause pairs with registerCastListener in onResume, so the
            // listener stops updating the switch while the screen is paused.
            unregisterCastListener()
        }
        super.onPause()
    }

    /**
     * Each new intent is handled once: the flag is cleared before parsing, so a later resume with
     * the same intent does not emit the deeplink again.
     */
    override fun onResume() {
        super.onResume()
        val link = rootActivity?.intent?.dataString
        if (rootActivity?.isFromNewIntent() == true && !link.isNullOrEmpty()) {
            rootActivity?.setFromNewIntent(false)
            val webLink = Uri.parse(link)
            // Links without a host are not forwarded as a deeplink
            if (!webLink.host.isNullOrEmpty() && !webLink.isOpaque) {
                // getQueryParameter returns the first value of a repeated name, so later
                // duplicates are dropped; a missing value is stored as an empty string.
                val queryData: HashMap<String, String> = HashMap()
                webLink.queryParameterNames.forEach {
                    queryData[it] = webLink.getQueryParameter(it) ?: ""
                }
                // The host becomes the deeplink target, and the path is split into decoded
                // segments, so a path of /a/b becomes ["a","b"].
                deeplinkSubject.onNext(DeeplinkModel(webLink.host!!, webLink.pathSegments, queryData))
            }
        }

        // Registering and then checking syncs the switch with any session that started or ended
        // while the screen was paused.
        if (PlayServicesChecker.isGooglePlayAvailable(requireContext())) {
            registerCastListener()
            checkCastConnection()
        }

        // Runs after the cast check, so a running audio player service turns the switch on
        // whatever the session state.
        if (rootActivity?.audioPlayer?.getService() != null) {
            binding.sthCasting.isChecked = true
        }

        Log.d(logTag, "OnResume")
    }

    /**
     * Converts dp to pixels with the stored display metrics; at density 2, 25f becomes 50f.
     */
    private fun Float.dpToPixels(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)

    private fun parseHexColor(hex: String): Int {
        return try {
            Color.parseColor(hex)
        } catch (e: Exception) {
            // Used when the string is not a colour Color.parseColor accepts, for example an empty
            // or malformed hex value.
            resources.getColor(R.color.oximesh_purple)
        }
    }

    /**
     * Draws the login button as an outlined pill: a transparent fill, a 25dp corner radius and a
     * 2dp stroke in the given colour, which also colours the text. At density 3 that gives a 75px
     * radius and a 6px stroke.
     */
    private fun applyButtonColor(hex: String) {
        val hexColor: Int = parseHexColor(hex)
        val setDrawable = GradientDrawable()

        setDrawable.setColor(ContextCompat.getColor(requireContext(), R.color.oximesh_transparent))
        setDrawable.cornerRadius = 25f.dpToPixels()
        // The stroke width is cut to a whole number of pixels, so 2dp at density 1.5 becomes 3px.
        setDrawable.setStroke(2f.dpToPixels().toInt(), hexColor)
        binding.btnLogin.background = setDrawable
        binding.btnLogin.setTextColor(hexColor)
    }

    private fun initCast() {
        try {
            // Any exception in this block is swallowed, so fields assigned before the failing call
            // keep their values and the rest stay null or unassigned.
            mediaRouter = MediaRouter.getInstance(requireContext())
            castContext = CastContext.getSharedInstance(requireContext())
            castContext?.let {
                sessionManager = it.sessionManager
                // Picks up a session already running when the screen opens.
                castSession = sessionManager?.currentCastSession
            }
        } catch (t: Throwable) {
        }
    }

    private fun registerCastListener() {
        // Called from onResume and undone in unregisterCastListener from onPause; both do nothing
        // while sessionManager is null.
        sessionManager?.addSessionManagerListener(sessionListener)
    }

    private fun unregisterCastListener() {
        sessionManager?.removeSessionManagerListener(sessionListener)
    }
}
