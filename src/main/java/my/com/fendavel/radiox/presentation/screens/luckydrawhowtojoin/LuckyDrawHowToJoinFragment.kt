/*
 * Shows the how-to-join image. On start, the fragment hands its view model an event stream of
 * screen appearances. While view data is bound, it loads each emitted URL with Glide and toggles a
 * placeholder depending on whether the load fails or succeeds. The loaded drawable's minimum
 * height is kept and reapplied to the image view on resume.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin

import app.adapters.UiHelper
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import app.databinding.LuckyDrawHowToJoinBinding
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.SimpleImageLoader
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class LuckyDrawHowToJoinFragment : BaseFragment<LuckyDrawHowToJoinViewModel, LuckyDrawHowToJoinBinding>() {

    /**
     * Zero means no image has loaded yet, so onResume leaves the view's minimum height unchanged.
     */
    private var minimumHeight = 0
    override fun onViewInit() {
        super.onViewInit()
    }

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.getViewData()?.imageUrls
            ?.subscribe {
                // Each URL starts a new load into the same image view. The callback's outcome
                // decides whether the placeholder is shown.
                GlideImageLoaderProvider.imageLoader.displayImageWithListener(
                    it,
                    binding.ivHowToJoin,

                    object : SimpleImageLoader.GlideLoadCallback {
                        override fun onFailure() {
                            UiHelper.setVisible(binding.placeholder, true)

                        }

                        override fun onLoaded(drawable: Drawable) {
                            minimumHeight = drawable.minimumHeight
                            UiHelper.setVisible(binding.placeholder, false)
                        }

                    })

            }
            ?.disposedBy(disposeBag)
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // Each appearance of the screen triggers a config fetch in the view model.
        val viewEvent = object : LuckyDrawHowToJoinViewModel.ViewEvent {
            override val events: Observable<Unit>
                get() = appears()
        }
        viewModel?.set(viewEvent)
    }

    override fun onResume() {
        super.onResume()
        if (minimumHeight != 0){
            binding.ivHowToJoin.setMinimumHeight(minimumHeight)
        }

    }

    override fun createBinding(inflater: LayoutInflater) = LuckyDrawHowToJoinBinding.inflate(inflater)
}
