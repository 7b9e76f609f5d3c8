/*
 * Identity transform for downloaded-clip view events, fitting any slot that needs a
 * ViewEvent<AudioClipModel> mapper.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

// Passes the event through unchanged
object MyDownloadedListAudioIdentity: (BaseAdapter.ViewEvent<AudioClipModel>) -> BaseAdapter.ViewEvent<AudioClipModel> {
  override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>): BaseAdapter.ViewEvent<AudioClipModel> {
    // The same instance comes back, so reference equality holds.
    return it
  }
}
