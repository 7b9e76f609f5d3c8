/*
 * Predicate that passes an event only when its device's isSamsungTv flag is true; the event name
 * is not checked.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object DisconnectSamsungTvIsSamsungTv : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
    return viewEvent.data.isSamsungTv
  }
}
