package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object DisconnectCastDeviceIsNotSamsungTv : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    // This is the complement of the Samsung TV check, so each device takes exactly one disconnect
    // path.
    return !viewEvent.data.isSamsungTv
  }
}
