/*
 * Predicate that passes only when the event name equals "LIST_ITEM_DISCONNECT_CLICK" exactly; any
 * other name, including a different letter case, yields false.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object DisconnectCastDeviceIsDisconnectClick : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.event == "LIST_ITEM_DISCONNECT_CLICK"
  }
}
