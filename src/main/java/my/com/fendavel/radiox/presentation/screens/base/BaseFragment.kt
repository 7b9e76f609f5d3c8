/*
 * Provides a base for screen fragments that owns the view binding, a per-start DisposeBag and a
 * BehaviorSubject mirroring the fragment's lifecycle state, and turns lifecycle callbacks into
 * setup hooks for subclasses. Each onStart creates a fresh bag and runs onStartSetup then
 * onActiveSetup, which subclasses use to wire view events and bind state. Playback, network,
 * permission and back-press streams are borrowed from a hosting RootActivity, falling back to
 * never-emitting observables when hosted elsewhere. Alert, error, edit-text and quit dialogs
 * report button presses through PublishSubjects and share one dialogShowing flag.
 */
package my.com.fendavel.radiox.presentation.screens.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import kotlin.Triple
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.android.shared.commons.orientation.OrientationHandlerFactory
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.astrocms.models.Maintenance
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.presentation.commons.view.AstroEditText
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.screens.root.RootBackground
import app.ads.AdConfig
import app.adapters.AdServiceHolder
import app.adapters.LocalizedStrings
import app.adapters.UiHelper
import schedulers.AppSchedulers
import app.logging.AndroidLogger

/**
 * Base class for screen fragments.
 */
abstract class BaseFragment<T : ScreenContract, VB : ViewBinding> : Fragment(),
    PresenterBinding<T> {

    private val TAG = BaseFragment::class.java.simpleName
    /**
     * Replaced with a new bag on every onStart, and again in onResume if the current one is
     * already disposed, so subscriptions added with addTo belong to the current start cycle only.
     */
    @get:JvmName("currentDisposeBag")
    var disposeBag: DisposeBag? = null
    /**
     * Null outside the onCreateView–onDestroyView window; requireBinding throws there,
     * getBindingOrNull does not.
     */
    private var viewBinding: VB? = null
    /** The view binding; throws before onCreateView and after onDestroyView. */
    val binding: VB get() = requireBinding()
    /**
     * Seeded with the hint at construction, so as a BehaviorSubject every new subscriber first
     * receives the latest visibility value.
     */
    private val userVisibleSubject = BehaviorSubject.createDefault(userVisibleHint)
    /**
     * Fed by hand from the lifecycle callbacks below rather than observing lifecycle; the seed is
     * whatever state the fragment had when constructed.
     */
    private val currentLifecycle =
        BehaviorSubject.createDefault(lifecycle.currentState)
    /**
     * Emits once per pull-to-refresh gesture; subclasses read it through getRefreshSubject.
     */
    private val refreshSubject = PublishSubject.create<Unit>()
    @get:JvmName("currentViewModel") @set:JvmName("assignViewModel")
    var viewModel: T? = null

    /**
     * Positive and negative subjects carry the model of the alert dialog whose button was pressed,
     * so one subscriber can tell dialogs apart.
     */
    private var positiveSubject = PublishSubject.create<AlertDialogModel>()
    private var negativeSubject = PublishSubject.create<AlertDialogModel>()
    /**
     * Fired by the close button of both the server error and network error dialogs, so a
     * subscriber cannot tell which of the two was closed.
     */
    @JvmField protected var okSubject = PublishSubject.create<Unit>()
    @JvmField protected var secondaryClickSubject = PublishSubject.create<Unit>()
    @JvmField protected var primaryClickSubject = PublishSubject.create<Unit>()
    /**
     * Set when a dialog is shown and cleared by its buttons or cancel; only showSingleButtonDialog
     * checks it before showing.
     */
    private var dialogShowing = false
    private val editDoneSubject = PublishSubject.create<EditTextAlertDialogEvent>()
    private val editCancelSubject = PublishSubject.create<EditTextAlertDialogEvent>()

    /**
     * Called from onStart and from onResume after a disposed bag is replaced, so overrides run
     * once per start cycle and must not assume single use.
     */
    protected open fun onStartSetup() {
        setViewModelViewEvent()
    }

    protected open fun onActiveSetup() {
        bindViewData()
    }

    /** Binds the view's events to the view model; run on every start by onStartSetup. */
    protected open fun setViewModelViewEvent() {
    }

    /** Subscribes the views to the view model's state; run on every start by onActiveSetup. */
    protected open fun bindViewData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onAttach")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onCreateView")
        // The binding must exist before onViewCreated, where onViewInit runs; an exception in
        // createBinding leaves it null.
        viewBinding = createBinding(inflater)
        return requireBinding().root
    }

    abstract fun createBinding(inflater: LayoutInflater): VB

    protected open fun onViewInit() {
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while the activity reference may still be reachable; does
        // nothing when not hosted by a RootActivity.
        setOrientationScheme(0)
        super.onDestroy()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onDestroy")
        // Published last so observers of currentLifecycle see DESTROYED after the framework has
        // finished tearing down.
        currentLifecycle.onNext(Lifecycle.State.DESTROYED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not retained; binding access after this point
        // throws.
        viewBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onDetach")
    }

    override fun onPause() {
        super.onPause()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onPause")
        // A paused fragment is still started, so STARTED is republished here, which ends any
        // RESUMED-only filter such as appearsOnResume.
        currentLifecycle.onNext(Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onResume")
        currentLifecycle.onNext(Lifecycle.State.RESUMED)

        // Guards the case where the bag was disposed without a fresh onStart; the bag and both
        // setup hooks are rebuilt so bindings are active again.
        if (disposeBag?.isDisposed() == true) {
            disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
            onStartSetup()
            onActiveSetup()
        }
    }

    override fun onStart() {
        super.onStart()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onStart")
        currentLifecycle.onNext(Lifecycle.State.STARTED)
        // Created before the setup hooks so their subscriptions can be added to this new bag.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        onStartSetup()
        onActiveSetup()
    }

    override fun onStop() {
        super.onStop()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onStop")
        currentLifecycle.onNext(Lifecycle.State.CREATED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInit()
        AndroidLogger.logDebug(TAG, this::class.java.simpleName + " onViewCreated")
        // Republishes the real state at view creation, correcting the seed captured at
        // construction.
        currentLifecycle.onNext(lifecycle.currentState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pushes every hint change, including repeated values, into the subject that appears()
        // filters.
        userVisibleSubject.onNext(isVisibleToUser)
    }

    /**
     * Every observe method follows this shape: return the RootActivity's stream when the host is a
     * RootActivity and that stream is set, otherwise Observable.never(), which emits nothing and
     * never completes or errors.
     */
    protected fun observeProgressPair(): Observable<Pair<Long, Long>> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.timeRangeSubject?.let { return it}
            }
        }
        return Observable.never()
    }

    protected fun observePlaylistIndex(): Observable<Int> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.currentIndexSubject?.let { return it}
            }
        }
        return Observable.never()
    }

    protected fun observePlaybackState(): Observable<String> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.playerStateSubject?.let { return it}
            }
        }
        return Observable.never()
    }

    protected fun observePodcastProgress(): Observable<Pair<Long, Long>> {
        activity?.let { activity ->
            if (activity is RootActivity) {
               activity.podcastProgressSubject?.let { return it}
            }
        }
        return Observable.never()
    }

    protected fun backButtonPressed(): Observable<Long> = observeBackPressed()

    protected fun observeBackPressed(): Observable<Long> {
        // Back presses reach only the fragment that isTopFragment reports as resumed and last in
        // the fragment manager, so hidden fragments underneath ignore them.
        return (activity as? RootActivity)?.backPressSubject?.filter {
            isTopFragment()
        } ?: Observable.never()
    }

    protected fun observePlaying(): Observable<Boolean> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.isPlayingSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeNetworkConnected(): Observable<Boolean> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.networkStateRelay?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeCurrentMedia(): Observable<PlayableMedia> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.mediaSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeMediaWithState(): Observable<Pair<PlayableMedia, String>> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.mediaWithStateSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeMediaList(): Observable<List<PlayableMedia>> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.playlistSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeSleepTimer(): Observable<Pair<SleepTimerDuration, Int>> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.sleepTimerSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observePermissionResult(): Observable<Triple<Int, Array<out String>, IntArray>> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                // Each emission is rebuilt with a copy of the permissions array made by the spread
                // operator, keeping the code and results unchanged.
                activity.permissionResultSubject?.let { return it.map { (code, permissions, results) -> Triple(code, arrayOf(*permissions), results) } }
            }
        }
        return Observable.never()
    }

    protected fun observeCastingEnded(): Observable<Unit> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.castingStoppedSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeStreamTitle(): Observable<String> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.streamTitleSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    protected fun observeShareRequests(): Observable<Unit> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.shareContentSubject?.let { return it }
            }
        }
        return Observable.never()
    }

    /**
     * Outside a RootActivity a new, unconnected subject is returned, so values pushed to it reach
     * no status bar.
     */
    protected fun getStatusBarSubject(): PublishSubject<RootBackground> {
        activity?.let { activity ->
            if (activity is RootActivity) {
                activity.statusBarSubject?.let { return it }
            }
        }
        return PublishSubject.create()
    }

    protected fun requestRootPlayerPause() {
        (activity as? RootActivity)?.emitPausePlayer()
    }

    protected fun requestRootPlayerSeek(position: Int) {
        (activity as? RootActivity)?.emitSeekTo(position)
    }

    protected fun playMediaPair(pair: Pair<List<PlayableMedia>, Int>) {
        (activity as? RootActivity)?.emitPlaylistPosition(pair)
    }

    protected fun requestRootPlayerRewind() {
        (activity as? RootActivity)?.emitRewind()
    }

    protected fun skipRootPlayerToPrevious() {
        (activity as? RootActivity)?.skipPlayerToPrevious()
    }

    protected fun fastForwardRootPlayer() {
        (activity as? RootActivity)?.fastForwardPlayer()
    }

    protected fun resumeRootPlayer() {
        (activity as? RootActivity)?.resumePlayer()
    }

    protected fun pauseRootPlayer() {
        (activity as? RootActivity)?.pausePlayer()
    }

    protected fun getUserVisibleSubject(): BehaviorSubject<Boolean> {
        return userVisibleSubject
    }

    /**
     * Same subject as getUserVisibleSubject, but typed as Observable so callers can only
     * subscribe.
     */
    protected fun getCurrentUserVisibleHint(): Observable<Boolean> {
        return userVisibleSubject
    }

    /**
     * Emits when the fragment becomes visible to the user.
     */
    protected fun appears(): Observable<Unit> {
        // Only true hints pass and throttleFirst drops repeats within 200 ms: hints true at 0 ms
        // and 150 ms give one emission, another true at 250 ms gives a second; delivery is on the
        // main thread.
        val schedulers = AppSchedulers.get()

        return getCurrentUserVisibleHint()
            .filter { isVisible -> isVisible }
            .map { }
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .subscribeOn(
                schedulers.io()
            )
            .observeOn(
                schedulers.mainThread()
            )
    }

    protected fun observeAppears(): Observable<Unit> = appears()

    protected fun appearsOnResume(): Observable<Unit> {
        // Because the subject replays its last value, subscribing while resumed emits at once;
        // every later RESUMED published by onResume or onViewCreated emits again.
        return currentLifecycle
            .filter { lifeCycle ->
                lifeCycle == Lifecycle.State.RESUMED
            }
            .map { }
    }

    protected fun setOrientationScheme(orientationScheme: Int) {
        // Returns silently when not hosted by a RootActivity.
        val rootActivity = rootActivity ?: return
        val currentOrientationListener = rootActivity.orientationListener
        // The handler is only replaced when one already exists; the old one is disabled before the
        // new one is enabled so two never listen at once.
        if (currentOrientationListener != null) {
            currentOrientationListener.disable()
            val orientationHandler =
                OrientationHandlerFactory.create(rootActivity, orientationScheme)!!
            orientationHandler.enable()
            rootActivity.orientationListener = orientationHandler
        }
    }

    protected fun changeOrientation(orientation: Int) {
        // No effect when there is no RootActivity or it has no orientation listener.
        rootActivity?.orientationListener?.setOrientation(orientation)
    }

    protected val rootActivity: RootActivity?
        get() = activity as? RootActivity

    /**
     * Whether this is the top fragment
     */
    protected open fun isTopFragment(): Boolean {
        // Both conditions must hold: for example a resumed fragment that is not last in the
        // fragment manager's list returns false, as does the last one while paused.
        return lifecycle.currentState == Lifecycle.State.RESUMED && this == fragmentManager?.fragments?.lastOrNull()
    }

    /**
     * Whether the device is a tablet
     */
    protected fun isTablet(): Boolean {
        // Reads a boolean resource, so the answer comes from resource qualifiers for the current
        // configuration.
        return resources.getBoolean(R.bool.isTablet)
    }

    protected fun stopRefreshing(swipeToRefreshLayout: SwipeRefreshLayout?, it: Boolean) {
        // Acts only when the loading flag is false, then re-enables nested scrolling that
        // onRefreshTriggered turned off when the refresh began.
        if (!it && swipeToRefreshLayout != null) {
            swipeToRefreshLayout.isRefreshing = false
            ViewCompat.setNestedScrollingEnabled(swipeToRefreshLayout, true)
        }
    }

    protected fun setupSwipeRefresh(swipeToRefreshLayout: SwipeRefreshLayout?) {
        // The layout starts disabled, so no pull gesture reaches the listener until a subclass
        // enables it.
        swipeToRefreshLayout?.isEnabled = false
        swipeToRefreshLayout?.setOnRefreshListener { onRefreshTriggered(this, swipeToRefreshLayout) }
    }

    private fun onRefreshTriggered(fragment: BaseFragment<T, VB>, swipeToRefreshLayout: SwipeRefreshLayout?) {
        // Nested scrolling is turned off for the duration of the refresh and restored by
        // stopRefreshing.
        fragment.refreshSubject.onNext(Unit)
        swipeToRefreshLayout?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
    }

    /**
     * Runs [doOnNext] on the UI thread after the given delay
     */
    protected fun delayUI(delayInMilliseconds: Long, doOnNext: Consumer<Long>) {
        val schedulers = AppSchedulers.get()
        // The timer is added to the current bag, so disposing the bag before the delay elapses
        // means doOnNext never runs; errors are logged, not rethrown.
        Observable
            .timer(delayInMilliseconds, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                { doOnNext.accept(it) },
                { AndroidLogger.logError(this::class.java.simpleName, "Delay UI Failed " + it.stackTraceToString()) }
            )
            .addTo(disposeBag)
    }

    /**
     * Runs [doOnNext] on the UI thread after 200 ms
     */
    protected fun delayUI(doOnNext: Consumer<Long>) {
        // Fixed 200 ms variant of delayUI.
        delayUI(200, doOnNext)
    }

    protected fun <V : View> adjustBottomSheetPeekHeight(
        topContent: View,
        container: View,
        bottomSheet: View,
        bottomSheetBehavior: BottomSheetBehavior<V>,
        delayInMilliseconds: Long? = null
    ) {
        val schedulers = AppSchedulers.get()
        // Waits 400 ms when no delay is passed, giving the views time to be measured before their
        // heights are read.
        Observable
            .just(Unit)
            .delay(delayInMilliseconds ?: 400L, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                {
                    // The sheet peeks into the space left below the top content
                    val peekHeight = container.height - topContent.height
                    // Example: container height 1200 and top content height 800 give a peek of
                    // 400; if the top content fills the container the result is 0 or negative and
                    // nothing changes, as also when the fragment is no longer added.
                    if (isAdded && peekHeight > 0) {
                        bottomSheetBehavior.peekHeight = peekHeight
                        bottomSheet.requestLayout()
                    }
                },
                {
                    it.printStackTrace()
                }
            )
            .addTo(disposeBag)
    }

    /**
     * Shows an alert dialog built from [alertDialogModel].
     *
     * @param alertDialogModel AlertDialogModel
     */
    protected fun showAlertDialog(alertDialogModel: AlertDialogModel) {
        // A resource id of 0 means no resource, and the plain string field is used instead; the
        // message follows the same rule.
        val title = if (alertDialogModel.dialogTitleResourceId != 0) {
            getString(alertDialogModel.dialogTitleResourceId)
        } else {
            alertDialogModel.dialogTitle
        }
        val message = if (alertDialogModel.dialogMessageResourceId != 0) {
            getString(alertDialogModel.dialogMessageResourceId)
        } else {
            alertDialogModel.dialogMessage
        }
        // The colour span covers the whole message, from index 0 to its length.
        val spanColor =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.astro_blue))
        val span = SpannableStringBuilder(message)
        span.setSpan(spanColor, 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dialog =
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(span)
        // Maintenance dialogs are dismissible and, when cancelled, push 0 into the root back-press
        // stream so the top fragment reacts as to a back press; they get no positive button.
        if (alertDialogModel is Maintenance) {
            dialog
                .setCancelable(true)
                .setOnCancelListener {
                    dialogShowing = false
                    rootActivity?.backPressSubject?.onNext(0L)
                }
        } else {
            dialog
                .setCancelable(false)
                .setPositiveButton(
                    getString(alertDialogModel.positiveDialogCTAResourceId)
                ) { _, _ ->
                    dialogShowing = false
                    positiveSubject.onNext(alertDialogModel)
                }
        }
        // A negative resource id of -1 means the dialog has no negative button.
        if (alertDialogModel.negativeDialogCTAResourceId != -1) {
            dialog
                .setNegativeButton(
                    getString(alertDialogModel.negativeDialogCTAResourceId)
                ) { dialogInterface, _ ->
                    dialogShowing = false
                    dialogInterface.dismiss()
                    negativeSubject.onNext(alertDialogModel)
                }
        }
        // Touches outside never dismiss the dialog; only its buttons, or back on a Maintenance
        // dialog, close it.
        dialog
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
        // The flag is set after show, so it stays true until a button or cancel resets it.
        dialogShowing = true
    }

    /**
     * Displays the server error dialog.
     */
    protected fun showServerErrorDialog() {
        // The layout is inflated without a parent, so the dialog supplies its container; no title
        // feature and a transparent window leave the card as the only visible surface.
        val view = layoutInflater.inflate(R.layout.card_server_error, null)
        val builder = AlertDialog.Builder(context)
            .setView(view)
        val btnClose: Button = view.findViewById(R.id.btn_close)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvMessage: TextView = view.findViewById(R.id.tv_message)

        LocalizedStrings.let {
            tvTitle.setText(it.dailyLimitMessage)
            tvMessage.setText(it.tryTomorrowMessage)
            btnClose.setText(it.close())
        }

        val alertDialog = builder.create().also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Emits on okSubject before dismissing, then clears the flag; the dialog cannot be
        // cancelled, so this button is the only way to close it.
        btnClose.setOnClickListener {
            okSubject.onNext(Unit)
            alertDialog.dismiss()
            dialogShowing = false
        }
        alertDialog
            .apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            .show()
        dialogShowing = true
    }

    /**
     * Displays the network error dialog.
     */
    protected fun showNetworkErrorDialog() {
        // Built the same way as the server error dialog, differing only in layout and texts; it
        // also shows even when another dialog is already flagged as showing.
        val view = layoutInflater.inflate(R.layout.card_network_error, null)
        val btnClose: Button = view.findViewById(R.id.btn_close)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvMessage: TextView = view.findViewById(R.id.tv_message)
        LocalizedStrings.let {
            tvTitle.setText(it.thanksForEntry)
            tvMessage.setText(it.attemptsUsedMessage)
            btnClose.setText(it.close())
        }
        val builder = AlertDialog.Builder(context)
            .setView(view)
        val alertDialog = builder.create().also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        btnClose.setOnClickListener {
            okSubject.onNext(Unit)
            alertDialog.dismiss()
            dialogShowing = false
        }
        alertDialog
            .apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            .show()
        dialogShowing = true

    }

    protected fun showSingleButtonDialog() {
        // Does nothing while dialogShowing is true, so a second call is dropped until a dialog
        // resets the flag.
        if (!dialogShowing) {
            val view = layoutInflater.inflate(R.layout.layout_single_button_dialog, null)
            val builder = AlertDialog.Builder(context)
                .setView(view)
            val btnClose: MaterialButton = view.findViewById(R.id.oval_button)
            val alertDialog = builder.create().also {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            btnClose.setOnClickListener {
                dialogShowing = false
                alertDialog.dismiss()
            }
            alertDialog.show()
            // These settings are applied after show, on the already visible dialog.
            alertDialog.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            dialogShowing = true
        }
    }

    /**
     * Shows a dialog whose positive button validates the input before closing; the result goes to
     * editDoneSubject and cancel goes to editCancelSubject, both tagged with the model's
     * identifier, which must be non-null or the handlers throw.
     */
    fun showEditTextDialog(model: EditTextAlertDialogModel) {
        val builder = AlertDialog.Builder(context)
        val dialogView = layoutInflater.inflate(R.layout.layout_editext_dialog, null)
        val input: AstroEditText = dialogView.findViewById(R.id.et_input)
        val editTextErrorMessage: TextView = dialogView.findViewById(R.id.et_input_error_message)

        input.hint = requireContext().getString(model.dialogHintResourceId)

        val spanColor =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.astro_blue))
        val span = SpannableStringBuilder()
        val message = requireContext().getString(model.dialogMessageResourceId)
        span.append(message)
        span.setSpan(spanColor, 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        UiHelper.setVisibilityState(editTextErrorMessage, false, true)

        // Hides the error message once the input changes
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                UiHelper.setVisibilityState(editTextErrorMessage, false, true)
            }
        })

        if (model.dialogTitleResourceId != 0) {
            builder.setTitle(model.dialogTitleResourceId)
        } else {
            builder.setTitle(model.dialogTitle)
        }
        builder.setMessage(span)
        // A null listener still creates the button; its real handler is attached in the show
        // listener below, once the button exists.
        builder.setPositiveButton(model.positiveDialogCTAResourceId, null)

        // The cancel event carries null as its text.
        builder.setNegativeButton(model.negativeDialogCTAResourceId) { _, _ ->
            editCancelSubject.onNext(EditTextAlertDialogEvent(model.identifier!!, null))
        }
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.setOnShowListener {
            // The positive button only closes the dialog when the input is accepted
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val text = input.text.toString()
                if (model.listener != null) {
                    // The model's listener validates the text; an errorMessageId of 0 accepts it,
                    // any other id is shown under the input and the dialog stays open.
                    val errorMessage = model.listener!!.onPressDone(text)
                    if (errorMessage.errorMessageId != 0) {
                        UiHelper.setVisibilityState(editTextErrorMessage, true)
                        editTextErrorMessage.text = getString(errorMessage.errorMessageId)
                        return@setOnClickListener
                    }
                }
                // Reached when there is no listener or the input was accepted; the text is read
                // again at this point.
                editDoneSubject.onNext(EditTextAlertDialogEvent(model.identifier!!, input.text.toString()))
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }

    /**
     * show interstitial ads
     */
    protected fun showInterstitialAds(adInfo: AdConfig, onSuccess: () -> Unit, onFailed: (String) -> Unit) {
        val schedulers = AppSchedulers.get()
        val adService = AdServiceHolder.getAdService()
        val context = requireContext()
        // A false result and an error both call onFailed, the first with an empty string and the
        // second with the error message or an empty string; the subscription ends with the current
        // bag.
        adService
            .loadInterstitialAd(context, adInfo)
            .subscribe(
                { isShown -> if (isShown) onSuccess() else onFailed("") },
                { onFailed(it.message ?: "") }
            )
            .addTo(disposeBag)
    }

    /**
     * Quit maps to the secondary subject and the gamification button to the primary one, so these
     * are the same streams as their getters below.
     */
    protected val quitButtonPressed: Observable<Unit> get() = secondaryClickSubject
    protected val gamificationButtonPressed: Observable<Unit> get() = primaryClickSubject
    protected fun showQuitDialog() = showQuitDialogForGamification()
    protected fun showGamificationDialog(screen: GamificationDialogScreen = GamificationDialogScreen.QUIT_DIALOG) = showQuitDialogForGamification(screen)

    /**
     * Sets default texts first, then the screen value overrides the message and, for some screens,
     * a button label; continue emits on primaryClickSubject and quit on secondaryClickSubject.
     */
    protected fun showQuitDialogForGamification(
        text: GamificationDialogScreen = GamificationDialogScreen.QUIT_DIALOG,
        unclaimedPrize: String = ""
    ) {
        val view = layoutInflater.inflate(R.layout.layout_quiz_exit_quiz_dialog, null)
        val builder = AlertDialog.Builder(context)
            .setView(view)
        val btnContinuePlaying: Button = view.findViewById(R.id.btn_continue_playing)
        val btnQuit: Button = view.findViewById(R.id.btn_quit)
        val tvMessage: TextView = view.findViewById(R.id.tv_message)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)

        LocalizedStrings.let {
            tvTitle.setText(it.confirmPrompt)
            btnContinuePlaying.setText(it.continuePlayingLabel)
            btnQuit.setText(it.stopLabel)
            // Any other screen keeps the default labels and leaves the message text as inflated.
            when (text) {
                GamificationDialogScreen.QUIT_DIALOG -> {
                    tvMessage.setText(it.quitWarning)
                }

                GamificationDialogScreen.QUIT_UNCLAIMED_DIALOG -> {
                    btnContinuePlaying.setText(it.redeemPrize)
                    tvMessage.setText(it.unredeemedPrizeMessage)
                }

                GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG -> {
                    tvMessage.setText(it.gameStopMessage)
                }

                GamificationDialogScreen.QUIT_DISCARD_INFORMATION -> {
                    btnQuit.setText(it.close())
                    tvMessage.setText(it.closeWarning)
                }

                else -> {
                }
            }
        }
        val alertDialog = builder.create().also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        btnContinuePlaying.setOnClickListener {
            primaryClickSubject.onNext(Unit)
            alertDialog.dismiss()
            dialogShowing = false
        }
        btnQuit.setOnClickListener {
            secondaryClickSubject.onNext(Unit)
            alertDialog.dismiss()
            dialogShowing = false
        }
        alertDialog
            .apply {
                setCanceledOnTouchOutside(false)
                // Unlike the other custom dialogs this one stays cancellable; cancelling only
                // clears the flag and emits on neither subject.
                setOnCancelListener { dialogShowing = false }
            }
            .show()
        dialogShowing = true
    }

    /**
     * Use this where the view may already be destroyed, such as in delayed callbacks.
     */
    protected fun getBindingOrNull(): VB? = viewBinding

    protected fun requireBinding(): VB = viewBinding!!

    fun getEditDoneSubject(): PublishSubject<EditTextAlertDialogEvent> {
        return editDoneSubject
    }

    /**
     * Public so subclasses and callers can reset the flag when a dialog is closed by a path that
     * does not clear it.
     */
    fun isDialogShowing(): Boolean = dialogShowing
    fun setDialogShowing(dialogShowing: Boolean) {
        this.dialogShowing = dialogShowing
    }

    /**
     * These getters return the same subject instances the dialogs emit on, so subscriptions made
     * through them see every later press.
     */
    fun getNegativeSubject(): PublishSubject<AlertDialogModel> {
        return negativeSubject
    }

    fun getPositiveSubject(): PublishSubject<AlertDialogModel> {
        return positiveSubject
    }

    fun getOkSubject(): PublishSubject<Unit> {
        return okSubject
    }

    fun getSecondaryClickSubject(): PublishSubject<Unit> {
        return secondaryClickSubject
    }

    fun getPrimaryClickSubject(): PublishSubject<Unit> {
        return primaryClickSubject
    }

    /** Getter: disposeBag */
    fun getDisposeBag(): DisposeBag? = disposeBag

    /**
     * Emits only from the swipe listener installed by setupSwipeRefresh; being a PublishSubject,
     * refreshes before subscription are lost.
     */
    protected fun getRefreshSubject(): PublishSubject<Unit> {
        return refreshSubject
    }

    /**
     * Null until a view model is assigned through setViewModel or the property.
     */
    fun getViewModel(): T? {
        return viewModel
    }

    fun setViewModel(viewModel: T?) {
        this.viewModel = viewModel
    }
}
