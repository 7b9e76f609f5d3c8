/*
 * Predicate that passes an adapter event only when its event string equals LIST_ITEM_CLICK
 * exactly, so delete clicks fail.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressCastDeviceIsItemClick : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.event == "LIST_ITEM_CLICK"
  }
}
