/*
 * Predicate that is true only for the event string LIST_ITEM_DELETE_CLICK, so ordinary
 * LIST_ITEM_CLICK taps never pass it.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressDeleteCastDeviceIsDeleteClick : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return  viewEvent.event == "LIST_ITEM_DELETE_CLICK"
  }
}
