/*
 * Hosts the app's root screen and links it to the audio player service. onCreate injects
 * dependencies, starts a RootCoordinator, and hands a RootUiEvents object built from this
 * activity's subjects to the view model. It then subscribes to the streams on viewModel.inputs,
 * which drive the bound AudioPlayerController. When the service connects, its streams are moved to
 * the main thread and forwarded into public subjects that other screens observe. Deep links from
 * the launch or a new intent become DeeplinkModel items on one of two subjects. Subscriptions made
 * here go into disposeBag, which onDestroy disposes after announcing destruction to the view
 * model.
 */
package my.com.fendavel.radiox.presentation.screens.root

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.adapters.AdServiceHolder
import app.adapters.DarkModeHelper
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.android.shared.commons.orientation.OrientationHandler
import my.com.fendavel.android.shared.commons.orientation.OrientationHandlerFactory
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerController
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import app.navigation.ActivityNavigator
import app.time.NetworkStatus
import schedulers.SchedulerProvider

class RootActivity : AppCompatActivity() {

    companion object {
        /**
         * Assigned the activity that most recently ran onCreate.
         */
        private var currentInstance: RootActivity? = null
    }

    /**
     * The last non-null colour from a ColorBackground event, re-applied when a later event carries
     * no colour.
     */
    private var statusBarColor : Int? = null
    lateinit var viewModel: RootViewModel
    lateinit var analyticsService: AnalyticsTracker
    lateinit var scheduler: SchedulerProvider
    lateinit var configRepository: ConfigRepository
    /**
     * Overwritten by every createAudioIntent call, so it holds the most recently built service
     * intent.
     */
    private lateinit var audioPlayerServiceIntent: Intent
    private lateinit var networkChangeReceiver: BroadcastReceiver
    private lateinit var shareContentReceiver: BroadcastReceiver
    /**
     * onBackPressed emits the current time here and does not call super, so any default back
     * behaviour must come from a subscriber.
     */
    val backPressSubject: PublishSubject<Long> = PublishSubject.create()
    val timeRangeSubject: PublishSubject<Pair<Long, Long>> = PublishSubject.create()
    /**
     * BehaviorSubjects replay their latest value to new subscribers, so a screen created after the
     * service connected still sees the current title, media, playlist and sleep timer;
     * PublishSubjects only deliver items emitted after subscription.
     */
    val streamTitleSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val mediaSubject: BehaviorSubject<PlayableMedia> = BehaviorSubject.create()
    val mediaWithStateSubject: BehaviorSubject<Pair<PlayableMedia, String>> =
        BehaviorSubject.create()
    val playerStateSubject: PublishSubject<String> = PublishSubject.create()
    val playlistSubject: BehaviorSubject<List<PlayableMedia>> = BehaviorSubject.create()
    val castingStoppedSubject: PublishSubject<Unit> = PublishSubject.create()
    val currentIndexSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Fed by the player's error stream in onServiceConnected.
     */
    private val errorSubject: PublishSubject<Throwable> = PublishSubject.create()
    val errorRelay: BehaviorSubject<Throwable> = BehaviorSubject.create()
    val networkStateRelay: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val podcastProgressSubject: PublishSubject<Pair<Long, Long>> = PublishSubject.create()
    val shareContentSubject: PublishSubject<Unit> = PublishSubject.create()
    val statusBarSubject: PublishSubject<RootBackground> = PublishSubject.create()
    /**
     * These private subjects are filled by the emit* methods and handed to the view model through
     * RootUiEvents; the player reacts only to what the view model sends back through
     * viewModel.inputs.
     */
    private val rewindSubject: PublishSubject<Unit> = PublishSubject.create()
    private val skipToNextSubject: PublishSubject<Unit> = PublishSubject.create()
    private val stopSubject: PublishSubject<Unit> = PublishSubject.create()
    private val releaseSubject: PublishSubject<Unit> = PublishSubject.create()
    private val replayRequestSubject: PublishSubject<Unit> = PublishSubject.create()
    private val pausePlayerSubject: PublishSubject<Unit> = PublishSubject.create()
    private val seekToSubject: PublishSubject<Int> = PublishSubject.create()
    private val mediaPairSubject: PublishSubject<Pair<PlayableMedia, Boolean>> =
        PublishSubject.create()
    private val playlistTripleSubject: PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>> =
        PublishSubject.create()
    private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()
    private val fallbackDeeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()
    private val destroySubject: PublishSubject<Unit> = PublishSubject.create()
    val resumeSubject: PublishSubject<Unit> = PublishSubject.create()
    val pauseSubject: PublishSubject<Unit> = PublishSubject.create()
    private val createSubject: PublishSubject<Unit> = PublishSubject.create()
    val isPlayingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Starts at 0 and changes only in onAttachedToWindow on API 28+ when a display cutout exists,
     * so other devices keep 0.
     */
    val safeInsetTopSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val sleepTimerSubject: BehaviorSubject<Pair<SleepTimerDuration, Int>> =
        BehaviorSubject.create()
    val permissionResultSubject: PublishSubject<Triple<Int, Array<out String>, IntArray>> =
        PublishSubject.create()
    var dailyMotionPlayerId: String = ""
    /**
     * Requires the binder to be an AudioPlayerService.LocalBinder; otherwise audioPlayer stays
     * null and the first !! below throws.
     */
    private val audioServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            audioPlayer = (service as? AudioPlayerService.LocalBinder)?.service
            // Every forward uses observeOn(mainThread) so the public subjects emit on the main
            // thread, and their subscribers may touch views. An error from a source ends that
            // forward, and the empty handler drops the error.
            audioPlayer!!.time
                .observeOn(scheduler.mainThread())
                .subscribe({
                    timeRangeSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.playerState
                .observeOn(scheduler.mainThread())
                .subscribe({
                    playerStateSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            // debounce lets through only an item followed by 500 ms of quiet, so after skipping
            // three tracks within 200 ms only the third track reaches mediaSubject, 500 ms after
            // the last change.
            audioPlayer!!.mediaItem
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(scheduler.mainThread())
                .subscribe({
                    mediaSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observeTitle()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(scheduler.mainThread())
                .subscribe({
                    streamTitleSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            // distinctUntilChanged runs before debounce, so a repeated identical media/state pair
            // does not restart the 500 ms window.
            audioPlayer!!.mediaState
                .distinctUntilChanged()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(scheduler.mainThread())
                .subscribe({
                    mediaWithStateSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observePlaylist()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(scheduler.mainThread())
                .subscribe({
                    playlistSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.error
                .observeOn(scheduler.mainThread())
                .subscribe({
                    errorSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observeCastingStopped()
                .observeOn(scheduler.mainThread())
                .subscribe({
                    castingStoppedSubject.onNext(Unit)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observeProgress()
                .observeOn(scheduler.mainThread())
                .subscribe({
                    podcastProgressSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observeCurrentIndex()
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(scheduler.mainThread())
                .subscribe({
                    currentIndexSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observeSleepTimer()
                .observeOn(scheduler.mainThread())
                .subscribe({
                    sleepTimerSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            audioPlayer!!.observeIsPlaying()
                .observeOn(scheduler.mainThread())
                .subscribe({
                    isPlayingSubject.onNext(it)
                }, { })
                .addTo(disposeBag)
            // Set only after all forwards are subscribed; the bindService guards in onCreate,
            // onResume and bindViewData read this flag.
            isServiceBound = true
        }

        // Runs when the service connection is lost; with audioPlayer null, every audioPlayer?.
        // call in this class does nothing until a new connection arrives.
        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
            audioPlayer = null
        }
    }
    var audioPlayer: AudioPlayerController? = null

    private var isServiceBound = false
    var disposeBag: DisposeBag? = null
        private set
    /**
     * True until the first playMedia item or an alarm start. While it is true, playMedia honours
     * the item's own autoplay flag.
     */
    private var firstRunPending = true
    /**
     * Set when a deep link from a new intent is sent to the view model, and cleared by the next
     * playMedia item, which then honours that item's autoplay flag.
     */
    private var deeplinkUpdated = false
    /**
     * Set by onNewIntent and read in onResume. handleDeeplink clears it unless the link is a ULM
     * authentication.
     */
    private var fromNewIntent = false
    var orientationListener: OrientationHandler? = null
    /**
     * Passes results on to each fragment in supportFragmentManager.fragments, which holds only the
     * top-level fragments; child fragments get them only if their parents forward them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * rootWindowInsets is only available once the view is attached, so the cutout inset is read
     * here rather than in onCreate; displayCutout needs API 28 (P).
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.decorView?.rootWindowInsets?.displayCutout?.let {
                safeInsetTopSubject.onNext(it.safeInsetTop)
            }
        }
    }


    /**
     * Order matters: injection fills the lateinit fields that later steps use. bindViewModel and
     * bindViewData subscribe before setupUI, because setupUI may emit on fallbackDeeplinkSubject
     * and a PublishSubject drops items that arrive before anyone subscribes. createSubject is
     * emitted last for the same reason.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidLogger.logDebug(this::class.java.simpleName, "onCreate")
        currentInstance = this
        appComponent().injectRootActivity(this)
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY, false)
        AdServiceHolder.getAdService().initialize(this)
        val navigator = ActivityNavigator(supportFragmentManager, this)
        val coordinatorManager = CoordinatorManager(this)
        val rootCoordinator =
            RootCoordinator(appComponent(), navigator, coordinatorManager, this)
        rootCoordinator.start()
        setupOrientation()
        bindViewModel()
        bindViewData()
        setupUI()
        registerNetworkReceiver()
        registerShareReceiver()
        // BIND_AUTO_CREATE creates the service for this binding. The startService calls made when
        // playback begins let the service outlive the unbind in onDestroy.
        if (!isServiceBound) {
            bindService(createAudioIntent(null), audioServiceConnection, Context.BIND_AUTO_CREATE)
        }
        createSubject.onNext(Unit)
    }

    /**
     * destroySubject fires before dispose so the view model's subscription still receives it. Both
     * receivers were registered on applicationContext and must be unregistered there. onCreate
     * always binds the service, so unbindService has a matching bind.
     */
    override fun onDestroy() {
        destroySubject.onNext(Unit)
        disposeBag?.dispose()
        applicationContext.unregisterReceiver(networkChangeReceiver)
        applicationContext.unregisterReceiver(shareContentReceiver)
        unbindService(audioServiceConnection)
        super.onDestroy()
    }

    /**
     * Every branch returns super's result, so the system still handles the volume keys. The player
     * call runs in addition, and only when a player is bound.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                audioPlayer?.fastForward()
                return super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audioPlayer?.skipToPrevious()
                return super.onKeyDown(keyCode, event)
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * setIntent makes onResume, which follows onNewIntent, read the new intent's data string and
     * extras instead of the launch intent's.
     */
    override fun onNewIntent(intent: Intent?) {
        setFromNewIntent(true)
        setIntent(intent)
        intent?.extras?.let { analyticsService.trackPush(it) }
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        pauseSubject.onNext(Unit)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are published first, then passed to the superclass and to each
        // top-level fragment.
        permissionResultSubject.onNext(Triple(requestCode, permissions, grantResults))
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        enableOrientationListener()
        resumeSubject.onNext(Unit)
        // Deep links from a new intent are handled here with updatedIntent true, which routes them
        // to deeplinkSubject. The launch intent's link is handled once in setupUI.
        if (isFromNewIntent()) {
            val deepLinkUrl = intent?.dataString
            AndroidLogger.logDebug(this::class.java.simpleName, "onNewIntent: ${deepLinkUrl ?: ""}")
            if (!deepLinkUrl.isNullOrBlank()) {
                handleDeeplink(deepLinkUrl!!, true)
            }
        }

        // A non-null EXTRA_ALARM starts the service with the alarm value attached to the intent.
        val alarmExtra = intent.getStringExtra("EXTRA_ALARM")
        if (alarmExtra != null) {
            // The alarm's station is the run's first play: a later start-up request plays on.
            firstRunPending = false
            startService(createAudioIntent(alarmExtra))
            if (!isServiceBound) {
                bindService(createAudioIntent(null), audioServiceConnection, Context.BIND_AUTO_CREATE)
            }
            // The intent outlives this resume, so the extra is removed to keep later resumes from
            // starting the alarm playback again.
            intent.removeExtra("EXTRA_ALARM")
        }
        DarkModeHelper.applyNightModeToApp()
    }

    override fun onBackPressed() {
        backPressSubject.onNext(System.currentTimeMillis())
    }

    /**
     * Queues the playlist through setState, with the third value of the triple set to true.
     */
    fun emitPlaylistPosition(pair: Pair<List<PlayableMedia>, Int>) = setState(pair)

    fun pausePlayer() { audioPlayer?.pause() }

    fun fastForwardPlayer() { audioPlayer?.fastForward() }

    fun skipPlayerToPrevious() { audioPlayer?.skipToPrevious() }

    fun resumePlayer() { audioPlayer?.resume() }

    /**
     * Every item sent from here carries true as its third value. In bindViewData, a showPlaylist
     * item whose third value is false is paused after queueing.
     */
    fun setState(pair: Pair<List<PlayableMedia>, Int>) {
        playlistTripleSubject.onNext(Triple(pair.first, pair.second, true))
    }

    /** Sets the reminder notification of [notificationModel] (10 minutes before and at its start). */
    fun setReminder(notificationModel: NotificationModel) = JobSchedulerUtils.scheduleReminder(this, notificationModel)

    /** Takes back the reminder notification set for [notificationModel]. */
    fun cancelReminder(notificationModel: NotificationModel) = JobSchedulerUtils.cancelReminder(this, notificationModel)

    fun setFromNewIntent(bool: Boolean) {
        fromNewIntent = bool
    }

    fun emitPausePlayer() {
        pausePlayerSubject.onNext(Unit)
    }

    fun isFromNewIntent(): Boolean {
        return fromNewIntent
    }

    fun emitSkipToNext() {
        skipToNextSubject.onNext(Unit)
    }

    fun emitRewind() {
        rewindSubject.onNext(Unit)
    }

    fun emitStop() {
        stopSubject.onNext(Unit)
    }

    fun emitRelease() {
        releaseSubject.onNext(Unit)
    }

    fun emitReplay() {
        replayRequestSubject.onNext(Unit)
    }

    fun emitSeekTo(seekValue: Int) {
        seekToSubject.onNext(seekValue)
    }

    private fun setupOrientation() {
        // Created once per activity, then enabled on every resume by enableOrientationListener.
        this.orientationListener = OrientationHandlerFactory.create(this, 0)
    }

    private fun bindViewModel() {
        // Each method returns the same subject instance on every call, so the view model and this
        // activity share one stream per event kind.
        val inputs = object : RootViewModel.RootUiEvents {
            override fun onResume(): PublishSubject<Unit> {
                return resumeSubject
            }

            override fun onCreate(): PublishSubject<Unit> {
                return createSubject
            }

            override fun releaseRequests(): PublishSubject<Unit> {
                return releaseSubject
            }

            override fun stopRequests(): PublishSubject<Unit> {
                return stopSubject
            }

            override fun deeplinkEvents(): PublishSubject<DeeplinkModel> {
                return deeplinkSubject
            }

            override fun onDestroy(): PublishSubject<Unit> {
                return destroySubject
            }

            override fun onPause(): PublishSubject<Unit> {
                return pauseSubject
            }

            override fun seekToRequests(): PublishSubject<Int> {
                return seekToSubject
            }

            override fun pausePlayerRequests(): PublishSubject<Unit> {
                return pausePlayerSubject
            }

            override fun skipToNextRequests(): PublishSubject<Unit> {
                return skipToNextSubject
            }

            override fun playlistEvents(): PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>> {
                return playlistTripleSubject
            }

            override fun deeplinkOpened(): PublishSubject<DeeplinkModel> {
                return fallbackDeeplinkSubject
            }

            override fun replayRequests(): PublishSubject<Unit> {
               return replayRequestSubject
            }

            override fun playMediaEvents(): PublishSubject<Pair<PlayableMedia, Boolean>> {
                return mediaPairSubject
            }

            override fun progressUpdates(): PublishSubject<Pair<Long, Long>> {
                return podcastProgressSubject
            }

            // A BehaviorSubject, so the view model gets the latest connectivity state even if it
            // subscribes after a broadcast.
            override fun connectionEvents(): BehaviorSubject<Boolean> {
                return networkStateRelay
            }

            override fun rewindRequests(): PublishSubject<Unit> {
                return rewindSubject
            }

        }
        // bind may return null, hence the safe call before addTo.
        viewModel.bind(inputs)?.addTo(disposeBag)

    }

    private fun setupUI() {
        // The window must draw system bar backgrounds for the statusBarColor assignments below to
        // take effect.
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Default makes the bar transparent. A ColorBackground is applied only when the last
        // fragment is a HomeContainerFragment that asks for tinting; otherwise its colour is only
        // remembered. Example: red arrives while another fragment is last, so statusBarColor
        // becomes red with no visible change. A later ColorBackground with a null colour, arriving
        // while the home container is last, then paints the bar red.
        statusBarSubject.subscribe {
            if(it == RootBackground.Default){
                this.window?.statusBarColor = Color.TRANSPARENT
            } else if( it is RootBackground.ColorBackground) {
                val homeContainer = supportFragmentManager.fragments.lastOrNull() as? HomeContainerFragment
                if (homeContainer != null && homeContainer.shouldTintStatusBar()) {
                    if (it.color != null) {
                        this.window?.statusBarColor = it.color!!
                        statusBarColor = it.color
                    } else statusBarColor?.let { color ->  this.window?.statusBarColor = color }
                } else {
                    it.color?.let { color -> statusBarColor = color }
                }
            }
        }.addTo(disposeBag)
        // A missing or empty data string still sends EMPTY_DEEPLINKMODEL, so deeplinkOpened gets
        // exactly one item for every onCreate.
        val data = intent.dataString
        if (data.isNullOrEmpty()) {
            fallbackDeeplinkSubject.onNext(DeeplinkModel.EMPTY_DEEPLINKMODEL)
        } else {
            handleDeeplink(data, false)
        }
    }

    private fun showAlertDialog(alertDialogModel: AlertDialogModel) {
        // A resource id of 0 means the model carries literal text, which is used instead of a
        // string resource.
        val dialogTitle: String = if (alertDialogModel.dialogTitleResourceId != 0) {
            getString(alertDialogModel.dialogTitleResourceId)
        } else {
            alertDialogModel.dialogTitle
        }
        val dialogMessage: String = if (alertDialogModel.dialogMessageResourceId != 0) {
            getString(alertDialogModel.dialogMessageResourceId)
        } else {
            alertDialogModel.dialogMessage
        }

        val foregroundColor = ForegroundColorSpan(resources.getColor(R.color.primary_text_color))
        val spannableStringBuilder = SpannableStringBuilder(dialogMessage)
        // The span covers the whole message, from 0 to its length, and sets its text colour to
        // primary_text_color.
        spannableStringBuilder.setSpan(
            foregroundColor,
            0,
            dialogMessage.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(dialogTitle)
            .setMessage(spannableStringBuilder)
            .setPositiveButton(getString(alertDialogModel.positiveDialogCTAResourceId),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        onDialogButtonClicked(dialog, which)
                    }

                })
            .create()
        dialog.show()
    }

    /**
     * Besides returning the intent, this stores it in audioPlayerServiceIntent. The alarm extra is
     * added only when it is non-null.
     */
    private fun createAudioIntent(alarmExtra: String?) =
        Intent(this, AudioPlayerService::class.java).also {
            this.audioPlayerServiceIntent = it
            if (alarmExtra != null) it.putExtra("EXTRA_ALARM", alarmExtra)
        }


    private fun bindViewData() {
        // The playback outputs start the service and bind it if needed before calling the player.
        // Each player call goes through audioPlayer?., so it does nothing while no connection has
        // been made.
        val outputs = viewModel.inputs
        outputs.playMedia().subscribe({
            val audioIntent = createAudioIntent(null)
            startService(audioIntent)
            if(!isServiceBound) {
                bindService(audioIntent, audioServiceConnection, Context.BIND_AUTO_CREATE)
            }
            // Example: the first item (A, false) arrives with firstRunPending true, so A loads
            // without playing and both flags are cleared. The next item (B, false) then plays B,
            // because autoPlay stays true.
            var autoPlay = true
            if(firstRunPending || deeplinkUpdated) {
                autoPlay = it.second
                firstRunPending = false
                deeplinkUpdated = false
            }
            audioPlayer?.playMedia(it.first, 0, autoPlay)
        }, {
        }).addTo(disposeBag)
        outputs.showPlaylist().subscribe({
            val audioIntent = createAudioIntent(null)
            startService(audioIntent)
            if(!isServiceBound) {
                bindService(audioIntent, audioServiceConnection, Context.BIND_AUTO_CREATE)
            }
            // The whole queue is loaded from the given index; a false third value pauses it right
            // after loading.
            audioPlayer?.playQueue(it.first, it.second)
            if (!it.third) {
                audioPlayer?.pause()
            }
        }, {
        }).addTo(disposeBag)
        outputs.replay().subscribe({
            audioPlayer?.play()
        }, {
        }).addTo(disposeBag)
        outputs.pausePlayer().subscribe({
            audioPlayer?.pause()
        }, {
        }).addTo(disposeBag)
        outputs.stop().subscribe({
            audioPlayer?.stop()
        }, {
        }).addTo(disposeBag)
        outputs.release().subscribe({
            audioPlayer?.release()
        }, {
        }).addTo(disposeBag)
        outputs.rewind().subscribe({
            audioPlayer?.rewind()
        }, {
        }).addTo(disposeBag)
        outputs.skipToNext().subscribe({
            audioPlayer?.skipToNext()
        }, {
        }).addTo(disposeBag)
        outputs.seekTo().subscribe({
            audioPlayer?.seekTo(it)
        }, {
        }).addTo(disposeBag)
        outputs.showLowConnectionAlert().subscribe({
            showAlertDialog(AlertDialogModel.LOW_CONNECTION)
        }, {
        }).addTo(disposeBag)
        outputs.sleepTimerSelected().subscribe({
            audioPlayer?.setSleepTimer(it)
        }, {
        }).addTo(disposeBag)


    }

    private fun onDialogButtonClicked(dialog: DialogInterface?, i: Int) {
        //do nothing
    }

    private fun handleDeeplink(data: String, updatedIntent: Boolean) {
        AndroidLogger.logDebug(this::class.java.simpleName, "deeplinkUri: $data")
        val webLink = Uri.parse(data)
        val deeplinkParams = HashMap<String, String>()
        if((webLink.host.isNullOrEmpty()).or(webLink.isOpaque)) {
            fallbackDeeplinkSubject.onNext(DeeplinkModel.EMPTY_DEEPLINKMODEL)
        } else {
            val queryParamNames = webLink.queryParameterNames
            queryParamNames.forEach {
                deeplinkParams[it] = webLink.getQueryParameter(it) ?: ""
            }
            val deeplinkModel = DeeplinkModel(webLink.host!!, webLink.pathSegments, deeplinkParams)
            // For a ULM authentication link the flag stays set, so the next onResume handles the
            // same intent's link again.
            if (!deeplinkModel.isULMAuthentication) {
                setFromNewIntent(false)
            }
            // Links from a new intent go to deeplinkSubject and set deeplinkUpdated, so the next
            // playMedia honours its own autoplay flag. The launch link goes to
            // fallbackDeeplinkSubject.
            if (updatedIntent) {
                deeplinkUpdated = true
                deeplinkSubject.onNext(deeplinkModel)
            } else {
                fallbackDeeplinkSubject.onNext(deeplinkModel)
            }
        }
    }

    private fun registerNetworkReceiver() {
        networkChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Each connectivity broadcast publishes the current connected state. context!!
                // relies on the system always passing a context to onReceive.
                networkStateRelay.onNext(NetworkStatus.isConnected(context!!))
            }
        }
        applicationContext.registerReceiver(
            networkChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    private fun enableOrientationListener() {
        orientationListener?.enable()
    }

    private fun registerShareReceiver() {
        shareContentReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                shareContentSubject.onNext(Unit)
            }
        }
        // Any broadcast with the action "EXTRA_SHARE" sent to the application context triggers
        // shareContentSubject.
        applicationContext.registerReceiver(
            shareContentReceiver,
            IntentFilter("EXTRA_SHARE"))
    }

    /**
     * Throws NullPointerException if RadioXApplication.instance or its daggerComponent is null.
     */
    private fun appComponent(): AppComponent = RadioXApplication.instance?.daggerComponent!!

}
