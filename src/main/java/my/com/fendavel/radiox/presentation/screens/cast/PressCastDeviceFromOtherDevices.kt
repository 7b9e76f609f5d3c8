package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressCastDeviceFromOtherDevices : (BaseAdapter.ViewEvent<CastDevice>) -> Pair<CastDevice, Boolean> {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Pair<CastDevice, Boolean> {
    // Pairs the device with false, whereas PressSamsungTvFromMyDevices pairs it with true.
    return viewEvent.data to false
  }
}
