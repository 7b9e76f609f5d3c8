/*
 * Predicate on adapter events that passes only when the device's connectionStatus is exactly 2;
 * any other status value yields false.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object DisconnectSamsungTvIsConnected : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.data.connectionStatus == 2
  }
}
