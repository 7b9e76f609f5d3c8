/*
 * Pass-through mapper for library-folder view events, filling a slot that expects a
 * ViewEvent<MyLibraryFolder> transform.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.MyLibraryFolder

// Passes the event through unchanged
object MyLibraryListIdentity: (BaseAdapter.ViewEvent<MyLibraryFolder>) -> BaseAdapter.ViewEvent<MyLibraryFolder> {
  override fun invoke(it: BaseAdapter.ViewEvent<MyLibraryFolder>): BaseAdapter.ViewEvent<MyLibraryFolder> {
    // Returns its argument untouched, so event name and data are unchanged.
    return it
  }
}
