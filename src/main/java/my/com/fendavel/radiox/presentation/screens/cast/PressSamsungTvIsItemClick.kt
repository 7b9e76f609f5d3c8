/*
 * Keeps adapter events whose event string is exactly LIST_ITEM_CLICK and rejects
 * LIST_ITEM_DELETE_CLICK and any other value.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressSamsungTvIsItemClick : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.event == "LIST_ITEM_CLICK"
  }
}
