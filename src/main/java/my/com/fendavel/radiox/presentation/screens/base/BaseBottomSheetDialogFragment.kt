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
import my.com.fendavel.radiox.core.models.PlayableMedia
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

    /** The root's current media with its player state; never emits outside a RootActivity. */
    protected val playerState: Observable<Pair<PlayableMedia, String>>
        get() = rootActivity?.mediaWithTitleSubject ?: Observable.never()

    /** The player's position in ms; never emits outside a RootActivity. */
    protected val playbackTicks: Observable<Long>
        get() = rootActivity?.timeRangeSubject?.map { it.first } ?: Observable.never()

    /** Runs [block] on the main thread after the sheet's current layout pass. */
    protected fun subscribeStreams(block: () -> Unit) {
        view?.post(block) ?: block()
    }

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

    protected open fun isFullHeight(): Boolean = false

    protected open fun isDraggable(): Boolean = true

    /** Height the sheet shows when collapsed; by default its content's height. */
    protected open fun getPeekHeight(): Int = getContentHeight()

    protected open fun getContentHeight(): Int = _binding?.root?.height ?: 0
}
