/*
 * Maps an adapter event to its device paired with true. PressCastDeviceFromOtherDevices sets this
 * same flag to false.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressCastDeviceFromMyDevices : (BaseAdapter.ViewEvent<CastDevice>) -> Pair<CastDevice, Boolean> {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Pair<CastDevice, Boolean> {
    return Pair(viewEvent.data, true)
  }
}
