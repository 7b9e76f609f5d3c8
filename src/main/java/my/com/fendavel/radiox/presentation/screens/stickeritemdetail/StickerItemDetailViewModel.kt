/*
 * Defines the contract between the sticker item detail fragment and its view model. The view model
 * exposes the sticker and pack through viewState and its results through output. The fragment
 * supplies its clicks and start signals by passing them to bindViewEvents.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
import stickers.StickerPackFragment

interface StickerItemDetailViewModel: ScreenContract {

  interface StickerItemDetailInput

  interface StickerItemDetailViewState: ScreenContract.StateSignals {
    val sticker: Observable<StickerModel>
    val stickerPack: Observable<StickerPackModel>
  }

  interface StickerItemDetailViewEvents: ScreenContract.Signals {
    val navigationEvents: Observable<StickerPackFragment.Event>
    val downloadStickerItem: Observable<Unit>
    val startEvents: Observable<Unit>
    val dismissClicks: Observable<Unit>
  }

  val viewState: StickerItemDetailViewState

  val output: Observable<StickerItemDetailOutput>

  /**
   * The caller owns the returned Disposable and disposes it to stop handling events.
   */
  fun bindViewEvents(viewEvent: StickerItemDetailViewEvents): Disposable

  /**
   * Output is either a download or a dismiss, and the sealed type keeps a when over it exhaustive.
   */
  sealed class StickerItemDetailOutput: ScreenContract.Marker {
    object DownloadOutput: StickerItemDetailOutput()
    object DismissOutput: StickerItemDetailOutput()
  }
}
