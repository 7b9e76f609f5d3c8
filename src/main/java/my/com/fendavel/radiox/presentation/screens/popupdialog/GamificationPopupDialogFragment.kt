/*
 * Shows a popup image with a close button and a play button, and passes clicks and back presses to
 * a view model. Each onStart makes a new dispose bag that ends on ON_STOP and then binds actions
 * and view data, so subscriptions last from start to stop and are rebuilt on every restart. The
 * view model must be set before onStart; while it is null nothing is subscribed. Back presses come
 * from the hosting RootActivity and are passed on only while this dialog is the resumed, top-most
 * fragment.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import android.os.Bundle
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.databinding.CardButtonBinding
import io.reactivex.Observable
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import com.jakewharton.rxbinding3.view.clicks
import app.adapters.LocalizedStrings
import app.adapters.UiHelper

class GamificationPopupDialogFragment : DialogFragment(),
            PresenterBinding<GamificationPopupDialogViewModel> {

    /**
     * Assigned from outside before the dialog starts; if it stays null, the buttons and the image
     * are left unbound.
     */
    var viewModel: GamificationPopupDialogViewModel? = null

    /**
     * Recreated in every onStart and disposed on ON_STOP, so anything added to it lives for one
     * start-to-stop cycle.
     */
    private var disposeBag: DisposeBag? = null
    /**
     * Assigned in onCreateView, which runs before onStart reads it.
     */
    private lateinit var binding: CardButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslucentBackground)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = CardButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AndroidLogger.logDebug(TAG, "${GamificationPopupDialogFragment::class.java.simpleName} onStart")
        // The bag must exist before the two bind calls below, because both add their subscriptions
        // to it.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)

        bindActions()
        bindViewData()

        binding.playButton.text = LocalizedStrings.startPlayingLabel
    }

    fun bindActions() {
        // The ViewEvent streams are handed to the view model, and the subscription it returns is
        // tied to this start-to-stop cycle.
        viewModel?.subscribe(object : GamificationPopupDialogViewModel.ViewEvent {
            override val position: Observable<Long>
                get() = backButtonPressed()

            override fun onCloseClick(): Observable<Unit> =
                binding.cvClose.clicks()

            override fun onAcceptClick(): Observable<Unit> =
                binding.playButton.clicks()

        })?.addTo(disposeBag)
    }

    fun bindViewData() {
        viewModel?.state?.let { state ->
            state.getImageUrl()
                .subscribe(
                    {
                            ImageLoaderProvider
                                    .getInstance()
                                    .displayImageOrColorPlaceholder(it,
                                            binding.ivPopupImage, ImageView.ScaleType.FIT_XY)

                        // Converts the corner dimension to whole pixels, for example 3dp at
                        // density 3 gives 9px.
                        val radius = binding.ivPopupImage.resources.getDimensionPixelSize(R.dimen.rounded_corner_radius_3dp).toFloat()

                        UiHelper.applyRoundedClip(binding.ivPopupImage, radius)
                    },
                    {
                        // errors are ignored
                    })
                .addTo(disposeBag)
        }
    }

    private val rootActivity: RootActivity?
        get() = activity as? RootActivity

    // true only while this dialog is resumed and the top-most fragment
    private val isTopFragment: Boolean
        get() {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val fragments = fragmentManager?.fragments
                fragments?.let {
                    // The last fragment in the manager's list counts as the top one; an empty list
                    // gives null, so the comparison is false.
                    val lastFragment = it.lastOrNull()

                    return this == lastFragment
                }
            }

            return false
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    fun backButtonPressed(): Observable<Long> =
            rootActivity?.backPressSubject?.filter { isTopFragment } ?: Observable.never()

    companion object {

        private val TAG = my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment::class.java.simpleName
    }
}
