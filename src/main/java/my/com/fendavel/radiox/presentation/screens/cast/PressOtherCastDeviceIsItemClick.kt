/*
 * Passes an event only when its string is exactly LIST_ITEM_CLICK, the same case-sensitive check
 * as PressCastDeviceIsItemClick.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressOtherCastDeviceIsItemClick : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.event == "LIST_ITEM_CLICK"
  }
}
