/*
 * Predicate that passes only when the event's device has connectionStatus 0; the Samsung TV flag
 * is not checked here.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.CastDevice

internal object PressSamsungTvIsDisconnected : (BaseAdapter.ViewEvent<CastDevice>) -> Boolean {
  override fun invoke(viewEvent: BaseAdapter.ViewEvent<CastDevice>): Boolean {
      return viewEvent.data.connectionStatus == 0
    }
}
