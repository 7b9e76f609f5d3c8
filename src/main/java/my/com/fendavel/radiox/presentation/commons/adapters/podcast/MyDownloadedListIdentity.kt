/*
 * Identity transform for downloaded-folder view events, used where a ViewEvent<DownloadedFolder>
 * mapper is expected.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.DownloadedFolder

// Passes the event through unchanged
object MyDownloadedListIdentity: (BaseAdapter.ViewEvent<DownloadedFolder>) -> BaseAdapter.ViewEvent<DownloadedFolder> {
  override fun invoke(it: BaseAdapter.ViewEvent<DownloadedFolder>): BaseAdapter.ViewEvent<DownloadedFolder> {
    // No new wrapper is built; the caller receives the input object.
    return it
  }
}
