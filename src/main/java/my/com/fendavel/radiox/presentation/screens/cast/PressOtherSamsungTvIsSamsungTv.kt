package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressOtherSamsungTvIsSamsungTv :
  (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    // Keeps Samsung TVs only, which is the complement of PressOtherCastDeviceIsNotSamsungTv.
    return viewEvent.data.isSamsungTv
  }
}
