/*
 * Shows the popup image in a dialog and turns its clicks and the host activity's back presses into
 * view events for the view model. On every start it makes a DisposeBag tied to ON_STOP, binds the
 * events, then subscribes to the image URL. All subscriptions are dropped when the dialog stops
 * and rebuilt when it starts again. The view model is set from outside and may be null, in which
 * case nothing is bound.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.databinding.CardPairBinding
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import com.jakewharton.rxbinding3.view.clicks

class LuckyDrawPopupFragment : DialogFragment(), PresenterBinding<LuckyDrawPopupViewModel> {
    companion object {
        private val TAG = LuckyDrawPopupFragment::class.java.simpleName
    }

    private fun bindViewData() {
        // This guards against a missing view model, and the !! on the next line relies on it.
        viewModel ?: return
        val disposable = viewModel!!.getImageUrlSource().getImageUrls()
                .subscribe({
                    val imageLoaderProvider = ImageLoaderProvider.getInstance()
                    // Each URL loads into imageView and is stretched to fill it with FIT_XY.
                    imageLoaderProvider.displayImageOrColorPlaceholder(it, binding.imageView, ImageView.ScaleType.FIT_XY)
                }, {})
        disposable.disposedBy(disposeBag)
    }

    private fun bindViewEvents() {
        val viewEvents = object : LuckyDrawPopupViewModel.ViewEvents {
            // A tap on cardFirst or on the outer container counts as a close click.
            override val closeClicks: Observable<Unit>
                get() = Observable.merge(
                    binding.cardFirst.clicks(),
                    binding.container.clicks()
                )
            override val cardClicks: Observable<Unit>
                get() = binding.cardSecond.clicks()

            override val position: Observable<Long>
                get() = backPressEvents()

        }
        viewModel?.let {
            it.bindViewEvents(viewEvents).disposedBy(disposeBag)
        }

    }

    private fun getRootActivity(): RootActivity? {
        return activity as? RootActivity
    }

    fun backPressEvents(): Observable<Long> {
        // Outside a RootActivity there is no back press subject, so the stream falls back to
        // never() and back presses do not dismiss this popup.
        return getRootActivity()?.backPressSubject
                ?.filter { isResumedTop() }
                ?: Observable.never()
    }

    // Only the topmost resumed fragment reacts to back presses
    private fun isResumedTop(): Boolean {
        // Topmost means this fragment is the last entry in its fragment manager's list, and that
        // is checked together with the RESUMED state.
        return this.lifecycle.currentState == Lifecycle.State.RESUMED
                && this == fragmentManager?.fragments?.last()
    }

    var viewModel: LuckyDrawPopupViewModel? = null
    private lateinit var disposeBag: DisposeBag
    private lateinit var binding: CardPairBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PopupDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The bag is created here rather than in onCreate because it disposes on ON_STOP, so each
        // start needs a new one.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        bindViewEvents()
        bindViewData()
    }
}
