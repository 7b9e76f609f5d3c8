package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

// Turns a see all click into a CLICK_MY_LIBRARY_SEE_ALL view event with an empty clip
object MyLibrarySeeAllAction:
  (Unit) -> BaseAdapter.ViewEvent<AudioClipModel> {

  /**
   * EMPTY_OBJECT only fills the data slot, so the event name alone identifies this action.
   */
  override fun invoke(it: Unit): BaseAdapter.ViewEvent<AudioClipModel> {
    return BaseAdapter.ViewEvent("CLICK_MY_LIBRARY_SEE_ALL", AudioClipModel.EMPTY_OBJECT)
  }

}
