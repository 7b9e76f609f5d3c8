/*
 * Shows the voting popup as a dialog of two images: the left one displays the voting image and is
 * the tappable action, and the right one closes. Each onStart creates a fresh DisposeBag tied to
 * ON_STOP, hands click and back-press streams to the view model, then renders its data, so
 * bindings are rebuilt on every start. The view model is set by the Dagger module, and when it is
 * null nothing is bound.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import app.adapters.UiHelper
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ImagePairBinding
import io.reactivex.Observable
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

class PopupDialogFragment : DialogFragment(),
    PresenterBinding<PopupDialogViewModel> {
    companion object {
        private val TAG = PopupDialogFragment::class.java.simpleName
    }

    private var disposeBag: DisposeBag? = null
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onStart, where the bindings
     * read it.
     */
    private lateinit var binding: ImagePairBinding

    var viewModel: PopupDialogViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because setStyle must come before onCreateDialog to affect the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ImagePairDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImagePairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        AndroidLogger.logDebug(TAG, "${PopupDialogFragment::class.java.simpleName} onStart")
        // Created before the bind calls, which add their subscriptions to it.
        disposeBag = DisposeBag(this,
            Lifecycle.Event.ON_STOP)

        bindViewEvents()
        bindViewData()
    }

    private fun getRootActivity() = activity as? RootActivity

    private fun isTopOfBackStack(): Boolean {
        // When not resumed this is false; otherwise it is true only when this is the manager's
        // last fragment, so a dialog added above it makes it false.
        return if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val fragments = fragmentManager?.fragments
            val fragment = fragments?.last()

            this == fragment
        } else false
    }

    // Back presses count only while this dialog is the resumed top fragment
    fun backPressEvents(): Observable<Long> {
        // Outside a RootActivity this yields Observable.never, which emits nothing and never
        // completes.
        return getRootActivity()?.backPressSubject?.filter { isTopOfBackStack() } ?: Observable.never<Long>()
    }

    fun bindViewEvents() {
        val viewEvent =
            object : PopupDialogViewModel.ViewEvent {
                override fun onImageClick(): Observable<Unit> {
                    return binding.imageLeft.clicks()
                }

                // Back presses feed the position stream.
                override val position: Observable<Long> get() {
                    return backPressEvents()
                }

                override fun onCloseClick(): Observable<Unit> {
                    return binding.imageRight.clicks()
                }
            }
        viewModel?.subscribe(viewEvent)?.addTo(disposeBag)
    }

    fun bindViewData() {
        viewModel?.let {
            // Each emission reloads the image and reapplies the rounded clip.
            it.state.data
                .subscribe({
                    ImageLoaderProvider.getImageLoader().displayImageOrColorPlaceholder(
                        it.imageUrl,
                        binding.imageLeft,
                        ImageView.ScaleType.CENTER_CROP
                    )
                    val radius = binding.imageLeft.resources
                        .getDimensionPixelSize(R.dimen.daily_lottery_layout_margin_side).toFloat()

                    UiHelper.applyRoundedClip(binding.imageLeft, radius)
                }, { error ->
                    AndroidLogger.logErrorWithThrowable(TAG, "Failed to load popup image", error)
                })?.addTo(disposeBag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }
}
