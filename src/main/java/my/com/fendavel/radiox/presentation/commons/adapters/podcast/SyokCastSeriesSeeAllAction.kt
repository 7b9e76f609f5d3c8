package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

// Turns a see all click into a CLICK_SECTION_SEE_ALL view event with an empty clip
object SyokCastSeriesSeeAllAction:
  (Unit)
  -> BaseAdapter.ViewEvent<AudioClipModel> {

  /**
   * The data is always EMPTY_OBJECT, so the event does not say which section was clicked.
   */
  override fun invoke(it: Unit): BaseAdapter.ViewEvent<AudioClipModel> {
    return BaseAdapter.ViewEvent("CLICK_SECTION_SEE_ALL", AudioClipModel.EMPTY_OBJECT)
  }

}
