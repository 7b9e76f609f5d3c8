/*
 * Returns the device carried by an adapter event unchanged, which fits CastDevice streams such as
 * deleteClicked.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressDeleteCastDevice2 : (BaseAdapter.ViewEvent<CastDevice>) -> CastDevice {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): CastDevice {
    return viewEvent.data
  }
}
