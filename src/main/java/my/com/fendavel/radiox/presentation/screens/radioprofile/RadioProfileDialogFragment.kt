/*
 * Shows the station profile dialog and connects it to its view model in two phases. onActiveSetup
 * subscribes to the view model's state streams to toggle the loading, retry, content and
 * placeholder views, and fills the description, image, social link icons and banner from the
 * station. onStartSetup builds a ViewEvents object from view clicks and back-press and network
 * streams, and passes it to bindEvents. Every subscription goes into disposeBag. onStart pushes a
 * signal into onStartSubject so the view model can react each time the fragment starts.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile

import app.adapters.UiHelper
import android.view.LayoutInflater
import android.widget.ImageView
import app.databinding.RadioProfileDialogBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks

class RadioProfileDialogFragment :
    BaseFragment<RadioProfileDialogViewModel, RadioProfileDialogBinding>() {
    /**
     * One subject lives as long as the fragment, so every start is sent on the same stream.
     */
    private val onStartSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater): RadioProfileDialogBinding {
        return RadioProfileDialogBinding.inflate(inflater)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()

        // Without a view model no subscriptions are made, and the views keep their layout
        // defaults.
        val vm = viewModel ?: return
        val state = vm.state

        state.isLoading
            .subscribe({ isVisible ->
                UiHelper.animateVisibility(binding.layoutLoading.pbLoading, isVisible)
            }, {})
            .addTo(disposeBag)

        // One flag drives opposite visibilities: when true the retry layout shows and the content
        // and bottom links hide, and when false the reverse.
        state.isError()
            .subscribe({ hasError ->
                UiHelper.animateVisibility(binding.layoutRetry.rlRetry, hasError)
                UiHelper.animateVisibility(binding.llContent, !hasError)
                UiHelper.animateVisibility(binding.llBottomLinks, !hasError)
            }, {})
            .addTo(disposeBag)

        // The placeholder stays visible until content is reported as loaded.
        state.isContentLoaded()
            .subscribe({ isLoaded ->
                UiHelper.animateVisibility(binding.layoutPlaceholder.ivPlaceholder, !isLoaded)
            }, {})
            .addTo(disposeBag)

        state.getStation()
            .subscribe { station ->
                binding?.description = station.description
                binding?.imageUrl = station.imageURL
                with(binding) {
                    // Each icon is only switched on here. The whole link row is hidden below when
                    // all three links are blank.
                    if (!station.facebook.isNullOrBlank()) {
                        UiHelper.animateVisibility(ivRadioProfileDialogBottomLinkFacebook, true)
                    }
                    if (!station.twitter.isNullOrBlank()) {
                        UiHelper.animateVisibility(ivRadioProfileDialogBottomLinkTwitter, true)
                    }
                    if (!station.website.isNullOrBlank()) {
                        UiHelper.animateVisibility(ivRadioProfileDialogBottomLinkWeb, true)
                    }
                    if (station.facebook.isNullOrBlank() && station.twitter.isNullOrBlank() && station.website.isBlank()) {
                        UiHelper.animateVisibility(llBottomLinks, false)
                    }

                    // Only the first background image is used. With an empty list an empty string
                    // goes to the loader.
                    val imageBackgroundUrl = if (station.backgroundImages.isNotEmpty()) {
                        station.backgroundImages[0].url
                    } else ""
                    ImageLoaderProvider.getInstance().displayImageScaled(
                            imageBackgroundUrl, binding!!.ivRadioProfileDialogStationBanner, ImageView.ScaleType.CENTER_CROP)
                }
            }
            .addTo(disposeBag)

        // The dimension resource is read in pixels and converted to float for the outline clip on
        // the banner.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.radius_primary).toFloat()
        UiHelper.applyClipOutline(binding.ivRadioProfileDialogStationBanner, cornerRadius)
    }

    override fun onStartSetup() {
        super.onStartSetup()

        // Each getter builds a new Observable when read. Back presses are exposed as position and
        // network state as isEnabled. The dismiss and refresh streams are empty, so they never
        // emit.
        val viewEvents = object : RadioProfileDialogViewModel.ViewEvents {

            override val position: Observable<Long>
                get() = observeBackPressed()

            override val isEnabled: Observable<Boolean>
                get() = observeNetworkConnected()

            override val startSignals: PublishSubject<Unit>
                get() = onStartSubject

            override val dismissRequests: Observable<Unit>
                get() = Observable.empty()

            // A close fires on the close icon or on a tap anywhere on the root layout.
            override val closeClicks: Observable<Unit>
                get() = binding.ivRadioProfileDialogClose.clicks()
                    .mergeWith(binding.rlRadioProfileDialogRoot.clicks())

            override val retryClicks: Observable<Unit>
                get() = binding.layoutRetry.ivRetryButton.clicks()

            override val refreshRequests: Observable<Unit>
                get() = Observable.empty()

            override val facebookClicks: Observable<Unit>
                get() = binding.ivRadioProfileDialogBottomLinkFacebook.clicks()

            override val twitterClicks: Observable<Unit>
                get() = binding.ivRadioProfileDialogBottomLinkTwitter.clicks()

            override val webClicks: Observable<Unit>
                get() = binding.ivRadioProfileDialogBottomLinkWeb.clicks()
        }

        viewModel?.let {
            // The Disposable from bindEvents goes into disposeBag, so the view model's bindings
            // are released together with the state subscriptions.
            val disposableObserver = it.bindEvents(viewEvents)
            disposableObserver.addTo(disposeBag)
        }
    }

    override fun onStart() {
        super.onStart()
        // This is emitted after super.onStart(). A PublishSubject replays nothing, so only
        // subscribers present at this moment receive the signal.
        onStartSubject.onNext(Unit)
    }
}
