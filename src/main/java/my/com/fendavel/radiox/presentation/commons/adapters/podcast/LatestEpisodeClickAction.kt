package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

// Turns a click into a CLICK_LIST_ITEM view event carrying the bound item
class LatestEpisodeClickAction(private val item: AudioClipModel)
  : (Unit) -> BaseAdapter.ViewEvent<AudioClipModel> {

  /**
   * The Unit input is ignored, so every click emits the item captured at construction.
   */
  override fun invoke(it: Unit): BaseAdapter.ViewEvent<AudioClipModel> {
    return BaseAdapter.ViewEvent("CLICK_LIST_ITEM", item)
  }

}
