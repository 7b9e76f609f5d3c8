/*
 * Shows a full-height bottom sheet for sharing an item. It renders the item, its play time and
 * which share options are checked, and turns user taps into event streams for the view model.
 * bindViewData subscribes to the view model's inputs and updates the binding. bindViewEvents wraps
 * spacer, close, back and option-row clicks, plus an onStart signal, into a StickerShareViewEvents
 * object passed to the view model. Both bindings go into disposeBag. startSubject is shared
 * between onStart and that object, so a start event reaches the view model only if it has already
 * subscribed to startEvents.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare

import android.view.LayoutInflater
import app.adapters.UiHelper
import app.databinding.DialogStickerShareSheetBinding
import app.time.DateTimeUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.ShareOptionSection
import my.com.fendavel.radiox.core.models.ShareOptionSectionItem
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment

class StickerShareDialogFragment : BaseBottomSheetDialogFragment<StickerShareViewModel, DialogStickerShareSheetBinding>() {
    override fun createBinding(inflater: LayoutInflater): DialogStickerShareSheetBinding {
        return DialogStickerShareSheetBinding.inflate(inflater)
    }

    override fun isFullHeight(): Boolean = true

    /**
     * Uses the laid-out height of saveRow, which is zero if read before layout.
     */
    override fun getPeekHeight(): Int = binding.saveRow.height

    override fun bindViewData() {
        super.bindViewData()
        // Without a view model, nothing is bound and the binding keeps its defaults.
        val stateSignals = viewModel?.inputs ?: return

        stateSignals
            .shareItems
            .subscribe { shareItem ->
                binding.shareItem = shareItem
                // The play time is formatted without an AM/PM marker.
                binding.shareText = DateTimeUtils.formatTime(
                    shareItem.timePlayedMillis,
                    showTimeAmPm = false
                )
            }
            .disposedBy(disposeBag)

        stateSignals
            .shareOptionSections
            .subscribe { shareOption ->
                applyShareOptions(shareOption)
            }
            .disposedBy(disposeBag)
    }

    private fun applyShareOptions(shareOption: ShareOptionSection) {
        val optionsList = shareOption.items

        // Each of the five rows is checked exactly when its option appears in the section's items.
        // Any option that is not listed is unchecked, and duplicates have no extra effect.
        UiHelper.setRowChecked(binding.rlPodcastShareCopyLink, optionsList.contains(ShareOptionSectionItem.COPY_LINK))
        UiHelper.setRowChecked(binding.rlPodcastShareFacebook, optionsList.contains(ShareOptionSectionItem.FACEBOOK))
        UiHelper.setRowChecked(binding.rlPodcastShareInstagram, optionsList.contains(ShareOptionSectionItem.INSTAGRAM))
        UiHelper.setRowChecked(binding.rlPodcastShareTwitter, optionsList.contains(ShareOptionSectionItem.TWITTER))
        UiHelper.setRowChecked(binding.rlPodcastShareWhatsApp, optionsList.contains(ShareOptionSectionItem.WHATSAPP))
    }

    /**
     * PublishSubject does not replay, so an emission made before the view model subscribes is
     * lost.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun bindViewEvents() {
        super.bindViewEvents()
        val viewEvent = object : StickerShareViewModel.StickerShareViewEvents {
            // The dialog closes on a spacer tap, the close icon or the back button.
            override val pressCloseButton: Observable<Unit>
                get() {
                    val spacerClicks = binding.llPodcastShareDialogSpacer.clicks()
                    val closeClicks = binding.ivPodcastShareDialogClose.clicks()
                    // map { } turns whatever backButtonPressed emits into Unit, so it can merge
                    // with the click streams.
                    val backClicks = backButtonPressed.map { }
                    return Observable.merge(spacerClicks, closeClicks, backClicks)
                }

            override val startEvents: Observable<Unit>
                get() = startSubject

            // Each row click is mapped to its fixed option, so the view model learns which option
            // was tapped rather than which view. Like pressCloseButton, this getter builds new
            // click observables every time it is read.
            override val pressShareItem: Observable<ShareOptionSectionItem>
                get() = Observable.merge(
                    listOf(
                        binding.rlPodcastShareCopyLink.clicks().map { ShareOptionSectionItem.COPY_LINK },
                        binding.rlPodcastShareFacebook.clicks().map { ShareOptionSectionItem.FACEBOOK },
                        binding.rlPodcastShareInstagram.clicks().map { ShareOptionSectionItem.INSTAGRAM },
                        binding.rlPodcastShareTwitter.clicks().map { ShareOptionSectionItem.TWITTER },
                        binding.rlPodcastShareWhatsApp.clicks().map { ShareOptionSectionItem.WHATSAPP }
                    )
                )
        }
        // If viewModel is null, no events are bound; otherwise the returned subscription is
        // disposed together with the others in disposeBag.
        viewModel?.bindViewEvents(viewEvent)?.disposedBy(disposeBag)
    }

    override fun setupViews() {
        super.setupViews()
        // The small_corner_radius dimension is read in pixels and used to round the cover art's
        // corners.
        val radius = requireContext().resources.getDimensionPixelSize(R.dimen.small_corner_radius).toFloat()
        UiHelper.applyRoundedClip(binding.ivCoverArt, radius)
    }

    override fun onStart() {
        super.onStart()
        // Emits on every onStart, so a dialog that stops and starts again sends another start
        // event.
        startSubject.onNext(Unit)
    }
}
