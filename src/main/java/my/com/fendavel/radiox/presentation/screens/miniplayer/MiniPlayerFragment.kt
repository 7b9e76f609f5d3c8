/*
 * Drives a compact player view from the view model's streams and sends it view events built from
 * clicks and base-class observables. bindViewData subscribes to the view model's bindings, and
 * every subscription goes into disposeBag. setViewModelViewEvent builds the event object and binds
 * it. The two share view state: whichever of overlayImage or backgroundImage the playback state
 * left visible decides whether a play/pause click counts as play or pause.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ProfileImageBinding
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import utils.setVisible

class MiniPlayerFragment :
    BaseFragment<MiniPlayerViewModel, ProfileImageBinding>() {

    override fun createBinding(inflater: LayoutInflater): ProfileImageBinding =
        ProfileImageBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()

        // With no view model, nothing is subscribed and the views keep their layout defaults.
        val viewModel = viewModel ?: return
        viewModel.bindings.run {

            // Each known state shows exactly one of overlay, background or progress; an unknown
            // string leaves the views unchanged. While BUFFERING, neither overlay nor background
            // is visible, so play/pause clicks pass neither filter below. Errors are swallowed by
            // the empty handler.
            playerState.subscribe({ state ->
                when (state) {
                    "IDLE" -> {
                        binding.overlayImage.setVisible(true)
                        binding.backgroundImage.setVisible(false)
                        binding.progressBar.setVisible(false)
                    }
                    "BUFFERING" -> {
                        binding.overlayImage.setVisible(false)
                        binding.backgroundImage.setVisible(false)
                        binding.progressBar.setVisible(true)
                    }
                    "PLAYING" -> {
                        binding.overlayImage.setVisible(false)
                        binding.backgroundImage.setVisible(true)
                        binding.progressBar.setVisible(false)
                    }
                    "PAUSED" -> {
                        binding.overlayImage.setVisible(true)
                        binding.backgroundImage.setVisible(false)
                        binding.progressBar.setVisible(false)
                    }
                }
            }, {}).disposedBy(disposeBag)

            // distinctUntilChanged reloads the icon only when the item differs by equality. A
            // non-zero imageResourceId wins; with an id of 0, imageURL is loaded center-cropped
            // instead.
            currentMediaItem.distinctUntilChanged().subscribe({
                if (it.imageResourceId != 0)
                    binding.ivRadioStationIcon.setImageResource(it.imageResourceId)
                else
                    ImageLoaderProvider.get().displayImageScaled(
                        it.imageURL,
                        binding.ivRadioStationIcon,
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    )
            }, {}).disposedBy(disposeBag)

            // This stream is not deduplicated, so the texts are rewritten on every emission. The
            // name falls back to networkDescription when programmeName is null or blank.
            currentMediaItem.subscribe({
                binding.emailView.text = it.displayTrackName
                binding.nameView.text = if (it.programmeName.isNullOrBlank())
                    it.networkDescription else it.programmeName
            }, {}).disposedBy(disposeBag)

            queueUpdates.subscribe({ playMediaPair(it) }, {}).disposedBy(disposeBag)

            closeClicks.subscribe({
                pauseRootPlayer()
            }, {}).disposedBy(disposeBag)

            // avatarHolder tracks isPlaying directly: shown on true, hidden on false.
            isPlaying.subscribe(
                {
                    binding.avatarHolder.setVisible(it)
                },
                {})
                .disposedBy(disposeBag)

            sponsorship.subscribe {
                // The banner loads only when both the sponsorship and its sticky banner are
                // enabled; otherwise the current image is left as it is.
                if (it.stickyBanner.isEnabled && it.isEnabled) {
                    ImageLoaderProvider.get().displayImageOrColorPlaceholder(
                        url = it.stickyBanner.imageUrl,
                        imageView = binding.ivAdvertisement,
                        scaleType = ImageView.ScaleType.FIT_XY
                    )
                }
            }.disposedBy(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // One shared click stream for the play/pause button; which event it becomes depends on the icon currently shown
        val playPauseClicks = binding.flPlayPauseButtonswithPb.clicks().share()
        val viewEvent = object : MiniPlayerViewModel.MiniPlayerViewEvents {
            override val pressPauseButton: Observable<Unit>
                get() = playPauseClicks.filter { binding.backgroundImage.visibility == View.VISIBLE }
            override val pressPlayButton: Observable<Unit>
                get() = playPauseClicks.filter { binding.overlayImage.visibility == View.VISIBLE }
            override val sponsorClicks: Observable<Unit>
                get() = binding.ivAdvertisement.clicks()
            override val playerClicks: Observable<Unit>
                get() = binding.flMiniPlayer.clicks()
            override val titles: Observable<String>
                get() = observePlaybackState()
            override val mediaSelections: Observable<PlayableMedia>
                get() = observeCurrentMedia()
            override val progressUpdates: Observable<Pair<Long, Long>>
                get() = observePodcastProgress()
            override val viewAppears: Observable<Unit>
                get() = observeAppears()
            override val activeStateChanges: Observable<Boolean>
                get() = observeNetworkConnected()

        }

        // The disposable returned by bind joins disposeBag; with a null view model nothing is
        // bound.
        viewModel?.bind(viewEvent)?.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Selecting the text view lets a marquee ellipsize, if the layout sets one, scroll the
        // track name.
        binding.emailView.isSelected = true
        // SRC_IN keeps the spinner drawable's shape and replaces its color with colorAccent.
        binding.progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.colorAccent),
            PorterDuff.Mode.SRC_IN
        )
    }
}
