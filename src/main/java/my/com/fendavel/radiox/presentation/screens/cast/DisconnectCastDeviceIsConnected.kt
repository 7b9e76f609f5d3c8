/*
 * Predicate that is true only when the device in an adapter event has connectionStatus exactly 2,
 * and false for every other value.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object DisconnectCastDeviceIsConnected : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.data.connectionStatus == 2
  }
}
