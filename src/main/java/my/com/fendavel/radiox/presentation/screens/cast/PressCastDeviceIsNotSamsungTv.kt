/*
 * Predicate that keeps events whose device is not a Samsung TV. It is the complement of
 * PressOtherSamsungTvIsSamsungTv's check.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressCastDeviceIsNotSamsungTv : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return !viewEvent.data.isSamsungTv
  }
}
