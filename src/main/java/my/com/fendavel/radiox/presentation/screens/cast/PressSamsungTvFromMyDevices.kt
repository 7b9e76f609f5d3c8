package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressSamsungTvFromMyDevices : (BaseAdapter.ViewEvent<CastDevice>) -> Pair<CastDevice, Boolean> {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Pair<CastDevice, Boolean> {
      // Pairs the device with true, unlike PressSamsungTvFromOtherDevices and
      // PressCastDeviceFromOtherDevices, which use false.
      return viewEvent.data to true
    }
}
