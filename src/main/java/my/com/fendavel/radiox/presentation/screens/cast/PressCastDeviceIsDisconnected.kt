/*
 * Passes an adapter event only when its device's connectionStatus equals 0; every other status
 * value, such as 2, gives false.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressCastDeviceIsDisconnected : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.data.connectionStatus == 0
  }
}
