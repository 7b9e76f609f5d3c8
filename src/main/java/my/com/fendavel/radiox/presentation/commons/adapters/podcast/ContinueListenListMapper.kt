package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

// Copies the continue listening event into a new view event
object ContinueListenListMapper: (BaseAdapter.ViewEvent<AudioClipModel>) -> BaseAdapter.ViewEvent<AudioClipModel> {
  /**
   * Returns a new ViewEvent with the same event name and data, not the incoming instance.
   */
  override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>): BaseAdapter.ViewEvent<AudioClipModel> {
    return BaseAdapter.ViewEvent(it.event, it.data)
  }
}
