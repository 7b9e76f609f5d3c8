/*
 * Passes an adapter event only when its name equals "LIST_ITEM_DISCONNECT_CLICK" exactly; a
 * different name or letter case gives false.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object DisconnectSamsungTvIsDisconnectClick : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.event == "LIST_ITEM_DISCONNECT_CLICK"
  }
}
