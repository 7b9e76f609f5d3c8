/*
 * Base dialog fragment that owns a view binding and calls subclass hooks in a fixed order. The
 * binding exists from onCreateView until onDestroyView. Each onStart creates a new DisposeBag tied
 * to ON_STOP, then calls setupObservers, bindViewData and onStarted, while onViewCreated calls
 * setupViews and then onViewReady. Back presses from RootActivity reach a subclass only while this
 * fragment is resumed and is the last fragment in its manager.
 */
package my.com.fendavel.radiox.presentation.screens.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

abstract class BaseDialogFragment<T : ScreenContract, VB : ViewBinding> : DialogFragment(),
    PresenterBinding<T> {

    var presenter: T? = null
    var disposeBag: DisposeBag? = null
        private set

    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    private val tag = BaseDialogFragment::class.java.simpleName

    private var alertSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    private var alertDismissSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    /**
     * Starts with the hint value at construction, then gets each later value from
     * setUserVisibleHint.
     */
    private val userVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(userVisibleHint)
    private val editTextSubject: PublishSubject<EditTextAlertDialogEvent> =
        PublishSubject.create()
    private val editTextConfirmSubject: PublishSubject<EditTextAlertDialogEvent> =
        PublishSubject.create()

    protected val rootActivity: RootActivity?
        get() = activity as? RootActivity

    /**
     * Topmost means resumed and equal to the last fragment in the manager's list. A null manager
     * or an empty list gives false, because lastFragment is then null.
     */
    private fun isCurrentTopFragment(): Boolean {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val fragments = fragmentManager?.fragments
            val lastFragment = fragments?.lastOrNull()
            return this == lastFragment
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AndroidLogger.logDebug(tag, "${this.javaClass.simpleName} onCreateView")
        // createBinding runs on every view creation, so a recreated view gets a new binding.
        _binding = createBinding(inflater)
        return binding.root
    }

    abstract fun createBinding(inflater: LayoutInflater): VB

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be freed while the fragment object
        // itself stays alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AndroidLogger.logDebug(tag, "${this.javaClass.simpleName} onResume")
    }

    override fun onStart() {
        super.onStart()
        AndroidLogger.logDebug(tag, "${this.javaClass.simpleName} onStart")
        // A new bag on every start, created before any hook runs, so observers set up below can be
        // added to it. ON_STOP is the event passed to the bag.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        // Observers are set up before view data is bound and before onStarted, so subclasses can
        // rely on that order.
        setupObservers()
        bindViewData()
        onStarted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onViewReady()
        AndroidLogger.logDebug(tag, "${this.javaClass.simpleName} onViewCreated")
    }

    protected open fun setupViews() {}

    protected open fun setupObservers() {}

    protected open fun bindViewData() {}

    protected open fun onViewReady() {}

    protected open fun onStarted() {}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisibleSubject.onNext(isVisibleToUser)
    }

    /**
     * Without a RootActivity the stream never emits. With one, each press is checked when it
     * happens, so a fragment gets only the presses made while it is on top.
     */
    protected fun backButtonPresses(): Observable<Long> = rootActivity?.backPressSubject?.filter { isCurrentTopFragment() } ?: Observable.never()
}
