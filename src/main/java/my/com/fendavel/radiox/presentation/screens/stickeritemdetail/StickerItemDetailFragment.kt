/*
 * Shows one sticker in a bottom sheet. It loads the view model's sticker image with Glide and
 * passes each emitted pack to addStickerPack. It also gives the view model an events object built
 * from its own clicks, back presses and starts. Download clicks pass only when storage allows, and
 * onStart pushes into startSubject. Every subscription goes into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import app.databinding.StickerItemDetailBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AlertDialogModel
import io.reactivex.Observable
import stickers.StickerPackBottomSheet
import stickers.StickerPackFragment

class StickerItemDetailFragment : StickerPackBottomSheet<StickerItemDetailViewModel, StickerItemDetailBinding>() {

  /**
   * Emits once per onStart. A PublishSubject does not replay, so a start sent before the view
   * model subscribes is not seen.
   */
  private val startSubject = PublishSubject.create<Unit>()

  override fun bindViewData() {
    super.bindViewData()
    // With no view model, nothing is bound and the method returns.
    viewModel?.run {
      viewState.run {
        sticker.subscribe {
          // Prefer the root activity's base context, fall back to the fragment's own context
          val context = rootActivity?.baseContext ?: requireContext()
          Glide.with(context).load(it.stickerUrl).into(binding.ivStickerItem)
        }.disposedBy(disposeBag)
        stickerPack.subscribe { addStickerPack(it) }.disposedBy(disposeBag)
      }

    } ?: return
  }

  override fun createBinding(inflater: LayoutInflater): StickerItemDetailBinding {
    return StickerItemDetailBinding.inflate(inflater)
  }

  override fun bindViewEvents() {
    super.bindViewEvents()
    val viewEvent = object : StickerItemDetailViewModel.StickerItemDetailViewEvents {

      override val navigationEvents: Observable<StickerPackFragment.Event>
        get() = getResults()

      // Each access builds a new chain. Under 50 MB free (for example 49), the click shows the
      // dialog and becomes empty, so the view model never sees it. At 50 or more, it passes on
      // unchanged.
      override val downloadStickerItem: Observable<Unit>
        get() = binding.btnStickerItemDownload.clicks().flatMap {
          // Not enough free storage: show a dialog instead of passing the click on
          if(getAvailableStorageMb() < 50L) {
            showAlertDialog(AlertDialogModel.NOT_ENOUGH_STORAGE_DIALOG)
            Observable.empty<Unit>()
          } else {
            Observable.just(it)
          }
        }

      override val position: Observable<Long>
        get() = backButtonPressed

      override val startEvents: Observable<Unit>
          get() = startSubject

      // Taps on the spacer and the close icon both count as one dismiss stream.
      override val dismissClicks: Observable<Unit>
        get() = binding.vSpacerStickerItemDetail.clicks().mergeWith(binding.ivStickerItemClose.clicks())
    }
    viewModel
        ?.bindViewEvents(viewEvent)
        ?.disposedBy(disposeBag)
  }

  override fun setupViews() {
    super.setupViews()
    view?.isHapticFeedbackEnabled = true
  }

  /**
   * The sheet's content height is the measured height of the content layout, so it is 0 before
   * layout.
   */
  override fun getContentHeight(): Int = binding.layoutStickerItemContent.height

  override fun isDraggable(): Boolean = true

  override fun onStart() {
    super.onStart()
    startSubject.onNext(Unit)
  }

}
