/*
 * Pulls the CastDevice out of an adapter ViewEvent, ignoring the event name, so later steps work
 * on the device itself.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object CastDeviceListFragmentDisconnectCastDevice4 : (BaseAdapter.ViewEvent<CastDevice>) -> CastDevice {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): CastDevice {
    return viewEvent.data
  }
}
