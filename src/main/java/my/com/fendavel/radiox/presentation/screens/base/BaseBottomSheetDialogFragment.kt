package my.com.fendavel.radiox.presentation.screens.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import android.app.AlertDialog
import android.widget.TextView
import app.adapters.UiHelper
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.presentation.commons.view.AstroEditText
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

    private val dismissSubject = PublishSubject.create<Unit>()
    private val toggleSubject = PublishSubject.create<Boolean>()

    /** Emits when the user cancels the sheet (swipe down, outside touch, back). */
    protected val dismissEvents: Observable<Unit> get() = dismissSubject

    /** true while the sheet is dragged or settling, false once it rests. */
    protected val toggleEvents: Observable<Boolean> get() = toggleSubject
    private val editTextDoneSubject = PublishSubject.create<EditTextAlertDialogEvent>()

    /** Names accepted in the dialogs shown through showEditTextAlertDialog. */
    protected val alertEvents: Observable<EditTextAlertDialogEvent>
        get() = editTextDoneSubject

    /**
     * Asks for a name; the done button reports it on alertEvents once the model's listener accepts
     * it, and otherwise shows the listener's error under the field.
     */
    protected fun showEditTextAlertDialog(model: EditTextAlertDialogModel) {
        val dialogView = layoutInflater.inflate(R.layout.layout_editext_dialog, null)
        val input: AstroEditText = dialogView.findViewById(R.id.et_input)
        val errorMessage: TextView = dialogView.findViewById(R.id.et_input_error_message)
        input.hint = requireContext().getString(model.dialogHintResourceId)
        UiHelper.setVisibilityState(errorMessage, false, true)
        val builder = AlertDialog.Builder(context)
            .setMessage(model.dialogMessageResourceId)
            .setPositiveButton(model.positiveDialogCTAResourceId, null)
            .setNegativeButton(model.negativeDialogCTAResourceId) { _, _ -> }
            .setView(dialogView)
        if (model.dialogTitleResourceId != 0) builder.setTitle(model.dialogTitleResourceId) else builder.setTitle(model.dialogTitle)
        val alertDialog = builder.create()
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val text = input.text.toString()
                val error = model.listener?.onPressDone(text)
                if (error != null && error.errorMessageId != 0) {
                    UiHelper.setVisibilityState(errorMessage, true)
                    errorMessage.text = getString(error.errorMessageId)
                    return@setOnClickListener
                }
                editTextDoneSubject.onNext(EditTextAlertDialogEvent(model.identifier, text))
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }

    /** The root's current media with its player state; never emits outside a RootActivity. */
    protected val playerState: Observable<Pair<PlayableMedia, String>>
        get() = rootActivity?.mediaWithStateSubject ?: Observable.never()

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
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    toggleSubject.onNext(newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING)
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        bindViewData()
        bindViewEvents()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissSubject.onNext(Unit)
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
    protected fun bindSignal(): Observable<Long> = Observable.just(0L)

    protected fun startEvents(): Observable<Unit> = bindSignal().map { Unit }

    protected fun backPresses(): Observable<Unit> = backButtonPressed.map { Unit }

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

    /** Height the sheet shows when collapsed; by default the sheet's height. */
    protected open fun getPeekHeight(): Int = getSheetHeight()

    /** Height of the sheet's own panel; by default its content's height. */
    protected open fun getSheetHeight(): Int = getContentHeight()

    protected open fun getContentHeight(): Int = _binding?.root?.height ?: 0
}
