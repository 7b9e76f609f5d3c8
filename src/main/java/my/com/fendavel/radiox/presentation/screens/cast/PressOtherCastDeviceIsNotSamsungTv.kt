/*
 * Passes an event only when its device's isSamsungTv flag is false, the exact inverse of checking
 * that flag directly.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressOtherCastDeviceIsNotSamsungTv : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return !viewEvent.data.isSamsungTv
  }
}
