package my.com.fendavel.radiox.presentation.screens.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

/**
 * Bottom sheet base that owns the view binding, the view model its component sets, and a
 * DisposeBag made at each start and disposed at ON_STOP. Subclasses hook in through setupViews and
 * setupRecyclerView (once the view exists) and bindViewData and bindViewEvents (at each start);
 * isFullHeight, isDraggable, getPeekHeight and getContentHeight shape the sheet.
 */
abstract class BaseBottomSheetDialogFragment<T : ScreenContract, VB : ViewBinding> :
    BottomSheetDialogFragment(), PresenterBinding<T> {

    var viewModel: T? = null

    var disposeBag: DisposeBag? = null
        private set

    /** The same bag as [disposeBag]. */
    protected val disposable: DisposeBag?
        get() = disposeBag

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    protected val rootActivity: RootActivity?
        get() = activity as? RootActivity

    /** The root's back presses; never emits outside a RootActivity. */
    protected val backButtonPressed: Observable<Long>
        get() = rootActivity?.backPressSubject ?: Observable.never()

    abstract fun createBinding(inflater: LayoutInflater): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupRecyclerView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.isDraggable = isDraggable()
            if (isFullHeight()) {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                behavior.peekHeight = getPeekHeight()
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        bindViewData()
        bindViewEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected open fun setupViews() {}

    protected open fun setupRecyclerView() {}

    protected open fun bindViewData() {}

    protected open fun bindViewEvents() {}

    /** Emits once as the view events are bound at each start. */
    protected fun timerSubject(): Observable<Long> = Observable.just(0L)

    protected fun dismissEvents(): Observable<Unit> = timerSubject().map { Unit }

    protected fun countdownEvents(): Observable<Long> = backButtonPressed

    protected fun closeSubject(): Observable<Unit> = backButtonPressed.map { Unit }

    protected fun delayedTimer(): Observable<Long> = backButtonPressed

    /** Emits at each resume. */
    protected fun resumeEvents(): Observable<Unit> = resumeSubject

    private val resumeSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    override fun onResume() {
        super.onResume()
        resumeSubject.onNext(Unit)
    }

    /** Runs [doOnNext] on the main thread after a short delay, while the sheet's bag lives. */
    fun runDelayed(doOnNext: io.reactivex.functions.Consumer<Long>) {
        Observable.timer(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(doOnNext).let { d -> disposeBag?.add(d) }
    }

    /** True while a dialog over the sheet holds it: the sheet is then not cancelable. */
    protected var blocking: Boolean
        get() = !isCancelable
        set(value) { isCancelable = !value }

    protected fun isCollapsed(): Boolean = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        ?.let { BottomSheetBehavior.from(it).state == BottomSheetBehavior.STATE_COLLAPSED } ?: false

    protected open fun clearRootState(): Boolean = false

    protected open fun observeMiniPlayerVisible() {}

    protected open fun isFullHeight(): Boolean = false

    protected open fun isDraggable(): Boolean = true

    /** Height the sheet shows when collapsed; by default its content's height. */
    protected open fun getPeekHeight(): Int = getContentHeight()

    protected open fun getContentHeight(): Int = _binding?.root?.height ?: 0
}
