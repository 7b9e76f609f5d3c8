/*
 * Shows the event's image. onStartSetup gives the view model the fragment's appearance stream, and
 * each appearance makes it emit an image URL. bindViewData loads every emitted URL into
 * ivEventDetail and hides the placeholder on success or shows it on failure. The loaded drawable's
 * minimum height is kept and applied again on each resume.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import app.adapters.UiHelper
import app.databinding.LuckyDrawEventDetailsBinding
import e.j_2
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.SimpleImageLoader
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
class LuckyDrawEventDetailsFragment : BaseFragment<LuckyDrawEventDetailsViewModel, LuckyDrawEventDetailsBinding>() {

    /**
     * Zero means no image has loaded yet, and onResume then leaves the view's height unchanged.
     */
    private var minimumHeight: Int = 0

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.let {

            // Each emitted URL starts a new load into the same ImageView.
            it.imageSource.imageUrl.subscribe { imgSrc ->
                var imageLoader =
                    GlideImageLoaderProvider.imageLoader
                imageLoader.displayImageWithListener(
                    imgSrc,
                    binding.ivEventDetail,
                    object : SimpleImageLoader.GlideLoadCallback {
                        override fun onLoaded(resource: Drawable) {
                            // Kept so onResume can apply it to the view again.
                            minimumHeight = resource.minimumHeight
                            UiHelper.setVisible(binding.placeholderView, false)
                        }

                        override fun onFailure() {
                            UiHelper.setVisible(binding.placeholderView, true)
                        }
                    }
                )
            }.disposedBy(disposeBag)
        }
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // closeEvents is backed by observeAppears, so each time the fragment appears the view
        // model fetches the config again.
        val viewEvent = object : LuckyDrawEventDetailsViewModel.ViewEvent {
            override val closeEvents: Observable<Unit>
                get() = this@LuckyDrawEventDetailsFragment.observeAppears()
        }
        // The composite returned by set is disposed with this fragment's disposeBag.
        viewModel?.set(viewEvent)?.disposedBy(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater): LuckyDrawEventDetailsBinding {
        return LuckyDrawEventDetailsBinding.inflate(inflater)
    }

    /**
     * This runs before super.onPause, while its counterpart in onResume runs after super.onResume.
     */
    override fun onPause() {
        // Detach the event image from the view helper
        j_2.b(binding.ivEventDetail)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Attach the event image to the view helper again
        j_2.a(requireActivity()).e(binding.ivEventDetail).c(false).a(false).d()

        // For example, after a drawable with minimum height 320 has loaded, each resume sets
        // ivEventDetail.minimumHeight to 320. Before any load the value stays 0 and nothing is
        // set.
        if (minimumHeight != 0) {
            binding.ivEventDetail.minimumHeight = minimumHeight
        }

        // Reports the fragment as visible on every resume.
        getUserVisibleSubject().onNext(true)
    }

}
