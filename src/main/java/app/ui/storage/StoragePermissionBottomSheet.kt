package app.ui.storage

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.StatFs
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * Bottom sheet for screens that write to the device's storage (episode downloads): it asks for the
 * storage permission, reports the answer and the free space, and shows the alert dialogs of its
 * view model. Subclasses build their views in setupUI and draw the view model's state in
 * bindViewModel.
 */
abstract class StoragePermissionBottomSheet<T : ScreenContract, VB : ViewBinding> :
    BaseBottomSheetDialogFragment<T, VB>() {

    private val permissionResults = PublishSubject.create<Triple<Int, Array<String>, IntArray>>()
    private val alertAnswers = PublishSubject.create<AlertDialogModel>()
    private val cancelEvents = PublishSubject.create<Unit>()
    private val sectionVisible = BehaviorSubject.createDefault(false)

    /**
     * Permission answers: request code, permissions asked, and their grant results.
     */
    protected val lifecycleEvents: Observable<Triple<Int, Array<String>, IntArray>>
        get() = permissionResults

    /**
     * The dialogs shown through showAlertDialog whose positive button was pressed.
     */
    protected val alertDialog: Observable<AlertDialogModel>
        get() = alertAnswers

    /**
     * The sheet was cancelled (back or a tap outside it).
     */
    protected val outputEvents: Observable<Unit>
        get() = cancelEvents

    /**
     * True while the sheet is started and its sections are on screen.
     */
    protected val sectionVisibleEvents: Observable<Boolean>
        get() = sectionVisible

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun createBinding(inflater: LayoutInflater): VB = inflateBinding(inflater)

    protected open fun setupUI() {}

    protected open fun bindViewModel() {}

    override fun setupViews() {
        super.setupViews()
        setupUI()
    }

    override fun bindViewData() {
        super.bindViewData()
        bindViewModel()
    }

    override fun onStart() {
        super.onStart()
        sectionVisible.onNext(true)
    }

    override fun onStop() {
        sectionVisible.onNext(false)
        super.onStop()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelEvents.onNext(Unit)
    }

    /**
     * Asks for the permission that reading and writing downloaded audio needs on this Android
     * version; the answer arrives on lifecycleEvents with request code 105.
     */
    protected fun requestStoragePermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        requestPermissions(arrayOf(permission), STORAGE_PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionResults.onNext(Triple(requestCode, permissions, grantResults))
    }

    /**
     * Free space of the app's storage in megabytes.
     */
    protected fun getFreeSpaceMb(): Long =
        StatFs(requireContext().filesDir.path).availableBytes / (1024L * 1024L)

    /**
     * Shows the model's title, message and buttons; the positive button reports the model on
     * alertDialog.
     */
    protected fun showAlertDialog(model: AlertDialogModel) {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
            .setTitle(if (model.dialogTitleResourceId != 0) context.getString(model.dialogTitleResourceId) else model.dialogTitle)
            .setMessage(if (model.dialogMessageResourceId != 0) context.getString(model.dialogMessageResourceId) else model.dialogMessage)
        if (model.positiveDialogCTAResourceId != 0) {
            builder.setPositiveButton(model.positiveDialogCTAResourceId) { _, _ -> alertAnswers.onNext(model) }
        }
        if (model.negativeDialogCTAResourceId > 0) {
            builder.setNegativeButton(model.negativeDialogCTAResourceId) { _, _ -> }
        }
        builder.show()
    }

    companion object {
        const val STORAGE_PERMISSION_REQUEST_CODE = 105
    }
}
