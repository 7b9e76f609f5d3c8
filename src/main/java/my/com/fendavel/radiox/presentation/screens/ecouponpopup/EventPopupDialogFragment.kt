/*
 * Dialog fragment that shows the popup image and forwards back presses to its view model. The
 * coordinator sets viewModel before showing it. Each onStart then creates a DisposeBag that ends
 * at ON_STOP, subscribes the view model to back presses from RootActivity's backPressSubject, and
 * loads the image URL into ivPopupImage with rounded corners. Back presses count only while this
 * dialog is resumed and is the last fragment in its fragment manager.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponpopup

import my.com.fendavel.radiox.R
import app.adapters.UiHelper
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.databinding.CardButtonBinding
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import io.reactivex.Observable

class EventPopupDialogFragment : DialogFragment(), PresenterBinding<EventPopupDialogViewModel> {
    companion object {
        private val TAG = PopupDialogFragment::class.java.simpleName
    }

    var viewModel: EventPopupDialogViewModel? = null

    private val rootActivity: RootActivity? get() = activity as? RootActivity

    private lateinit var binding: CardButtonBinding
    private lateinit var disposeBag: DisposeBag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EventPopupDialog)
    }

    // 🔥 Inflate the layout for this binding and return the root view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AndroidLogger.logDebug(TAG, "${EventPopupDialogFragment::class.java.simpleName} onStart")
        // Each start gets a fresh bag: the ON_STOP bag disposes the subscriptions below, and the
        // next onStart builds them again. The bag must exist before the two bind calls add to it.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        bindViewEvents()
        bindViewData()
    }

    fun bindViewEvents() {

        viewModel?.subscribeViewEvents(
            object : EventPopupDialogViewModel.ViewEvent {
                // The getter runs when the view model reads position, so it uses the activity
                // attached at that moment.
                override val position: Observable<Long> get() = backButtonPressed()
            }
        )?.addTo(disposeBag)
    }

    fun bindViewData() {
        // Without a view model nothing is bound. binding is already inflated, because onStart
        // follows onCreateView.
        val viewModel = viewModel ?: return
        viewModel.viewData.let { viewData ->
            viewData.imageUrl.subscribe({ imageUrl ->
                ImageLoaderProvider.getInstance()
                    .displayImageOrColorPlaceholder(imageUrl, binding.ivPopupImage, ImageView.ScaleType.FIT_XY)
                val radius = binding.ivPopupImage.resources
                    .getDimensionPixelSize(R.dimen.dialog_corner_radius)
                    .toFloat()
                // The image and its corner clip are reapplied on every image URL emission, and errors
                // are ignored.
                UiHelper.applyRoundedClip(
                    binding.ivPopupImage,
                    radius
                )
            }, { }).addTo(disposeBag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState)

    /**
     * If the host activity is not a RootActivity, Observable.never() is returned, so back presses
     * never close the popup.
     */
    fun backButtonPressed(): Observable<Long> =
        rootActivity?.backPressSubject?.filter {
            isTopFragment()
        } ?: Observable.never()

    /**
     * Example: if another fragment is added after this dialog, this dialog is no longer the last
     * entry, so its back presses are filtered out even while it is resumed.
     */
    private fun isTopFragment(): Boolean =
        lifecycle.currentState == Lifecycle.State.RESUMED && this == fragmentManager?.fragments?.lastOrNull()
}
