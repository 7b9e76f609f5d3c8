/*
 * Bottom-sheet dialog that shows a share item and the share targets that the view model allows,
 * and sends user actions back to that view model. The view model's state streams fill the binding:
 * the item with its formatted played time, a loading flag, and which share panels are visible.
 * Clicks, back presses and a start signal are gathered into one event object and passed to
 * bindEvents. Every subscription is added to disposeBag so they end together.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare

import my.com.fendavel.radiox.R
import app.adapters.UiHelper
import android.view.LayoutInflater
import app.databinding.ShareDialogBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.ShareOptionSection
import my.com.fendavel.radiox.core.models.ShareOptionSectionItem
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import app.time.DateTimeUtils
import com.jakewharton.rxbinding3.view.clicks

class PodcastShareDialogFragment :
    BaseBottomSheetDialogFragment<PodcastShareViewModel, ShareDialogBinding>() {

    /**
     * A PublishSubject keeps no past values, so a start signal sent before the view model
     * subscribes is not delivered.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun bindViewData() {
        super.bindViewData()
        // With no view model set, nothing is bound and the dialog shows no data.
        val viewModel = viewModel ?: return
        val viewState = viewModel.viewState

        viewState.shareItem.subscribe { item ->
            binding.setShareItem(item)
            binding.setSubtitle(DateTimeUtils.formatTime(item.timePlayedMillis, false))
        }.addTo(disposeBag)

        // The loading flag is shown through the binding's selected state.
        viewState.isLoading.subscribe { flag ->
            binding.setSelected(flag)
        }.addTo(disposeBag)

        viewState.shareOptions.subscribe(::bindShareOptions).addTo(disposeBag)
    }

    private fun bindShareOptions(shareOption: ShareOptionSection) {
        // A panel is shown only when its option is in the section; for example, a section holding
        // only FACEBOOK and TWITTER leaves the other three panels hidden. INSTAGRAM is tied to
        // panelExtra1.
        UiHelper.setVisibilityState(binding.panelCopyLink, ShareOptionSectionItem.COPY_LINK in shareOption.items)
        UiHelper.setVisibilityState(binding.panelFacebook, ShareOptionSectionItem.FACEBOOK in shareOption.items)
        UiHelper.setVisibilityState(binding.panelExtra1, ShareOptionSectionItem.INSTAGRAM in shareOption.items)
        UiHelper.setVisibilityState(binding.panelTwitter, ShareOptionSectionItem.TWITTER in shareOption.items)
        UiHelper.setVisibilityState(binding.panelWhatsapp, ShareOptionSectionItem.WHATSAPP in shareOption.items)
    }

    override fun setupViews() {
        super.setupViews()
        // The corner radius dimension is read in pixels and turned into a float for the clip.
        val radius = requireContext().resources.getDimensionPixelSize(R.dimen.dialog_corner_radius).toFloat()
        UiHelper.applyRoundedClip(binding.thumbnailFrame, radius)
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        val viewEvent = object : PodcastShareViewModel.PodcastShareViewEvent {
            override val startEvents: Observable<Unit>
                get() = startSubject

            override val closeEvents: Observable<Unit>
                get() = Observable.merge(
                    binding.buttonRowTop.clicks(),
                    binding.panelClose.clicks(),
                    backButtonPressed.map { }
                )

            override val shareItemPresses: Observable<ShareOptionSectionItem>
                get() = Observable.merge(
                    listOf(
                        binding.panelCopyLink.clicks().map { ShareOptionSectionItem.COPY_LINK },
                        binding.panelFacebook.clicks().map { ShareOptionSectionItem.FACEBOOK },
                        binding.panelExtra1.clicks().map { ShareOptionSectionItem.INSTAGRAM },
                        binding.panelTwitter.clicks().map { ShareOptionSectionItem.TWITTER },
                        binding.panelWhatsapp.clicks().map { ShareOptionSectionItem.WHATSAPP }
                    )
                )
            override val currentTimeClicks: Observable<Unit>
                get() = binding.iconEmail.clicks()
        }

        // Does nothing when there is no view model or bindEvents returns null.
        viewModel?.bindEvents(viewEvent)?.addTo(disposeBag)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so the view model gets a new start event each time the dialog comes
        // back to the foreground.
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): ShareDialogBinding =
            ShareDialogBinding.inflate(inflater)

    /**
     * Gives 0 when panelMore is null or has not been laid out yet.
     */
    override fun getPeekHeight(): Int = binding.panelMore?.height ?: 0

    override fun isFullHeight(): Boolean = true

}
