package my.com.fendavel.radiox.presentation.screens.stickeritemdetail

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import databinding.StickerItemDetailBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AlertDialogModel
import io.reactivex.Observable as o_2
import stickers.StickerPackBottomSheet
import stickers.StickerPackFragment

class StickerItemDetailFragment : StickerPackBottomSheet<StickerItemDetailViewModel, StickerItemDetailBinding>() {

  /**
   * A PublishSubject does not replay, so an onStart that fires before bindViewEvents subscribes is
   * not seen by the view model.
   */
  private val startSubject = PublishSubject.create<Unit>()

  override fun bindViewData() {
    super.bindViewData()
    // If there is no view model, nothing is bound and the method returns early.
    viewModel?.run {
      viewState.run {
        sticker.E0 {
          // Prefer the root activity's base context, fall back to the fragment's own context
          val context = rootActivity?.baseContext ?: requireContext()
          Glide.with(context).load(it.stickerUrl).into(binding.ivStickerItem)
        }.disposedBy(disposeBag)
        stickerPack.E0 { addStickerPack(it) }.disposedBy(disposeBag)
      }

    } ?: return
  }

  override fun inflateBinding(inflater: LayoutInflater): StickerItemDetailBinding {
    return StickerItemDetailBinding.inflate(inflater)
  }

  override fun setViewModelViewEvent() {
    super.setViewModelViewEvent()
    val viewEvent = object : StickerItemDetailViewModel.StickerItemDetailViewEvents {

      override val navigationEvents: o_2<StickerPackFragment.Event>
        get() = negativeSubject

      override val downloadStickerItem: o_2<Unit>
        get() = z1.a.a(binding.btnStickerItemDownload).N {
          // Not enough free storage: show a dialog instead of passing the click on
          if(availableStorageMb < 50L) {
            showAlertDialog(AlertDialogModel.NOT_ENOUGH_STORAGE_DIALOG)
            o_2.l0()
          } else {
            o_2.e0(it)
          }
        }

      override val position: o_2<Long>
        get() = this@StickerItemDetailFragment.position

      override val startEvents: o_2<Unit>
          get() = startSubject

      override val dismissClicks: o_2<Unit>
        get() = z1.a.a(binding.vSpacerStickerItemDetail).k0(z1.a.a(binding.ivStickerItemClose))
    }
    // The subscription is added to disposeBag, so all view events stop when the bag is disposed.
    viewModel
        ?.bindViewEvents(viewEvent)
        ?.disposedBy(disposeBag)
  }

  override fun enableHapticFeedback() {
    super.enableHapticFeedback()
    view?.isHapticFeedbackEnabled = true
  }

  /**
   * View.height is 0 until layout has run, so this reports 0 if it is called before the first
   * layout pass.
   */
  override fun getContentHeight(): Int = binding.layoutStickerItemContent.height

  override fun isDraggable(): Boolean = true

  override fun onStart() {
    super.onStart()
    // This fires on every start, not only the first one, so coming back to the sheet signals
    // startEvents again.
    startSubject.onNext(Unit)
  }

}
