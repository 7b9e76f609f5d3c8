package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressSamsungTvFromOtherDevices :
  (BaseAdapter.ViewEvent<CastDevice>) -> Pair<CastDevice, Boolean> {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Pair<CastDevice, Boolean> {
    // Uses the same device pairing as PressSamsungTvFromMyDevices, but with the flag false.
    return viewEvent.data to false
  }
}
