/*
 * Keeps the feed list it was built with and pairs it with each incoming notification list, giving
 * the pair shape that HomeFeedsRemindedMapper takes.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.NotificationModel

internal class HomeFeedsNotificationsPairer(
  private val items: List<MutableFeedModel>
) : Function1<List<NotificationModel>, Pair<List<MutableFeedModel>, List<NotificationModel>>> {

  override fun invoke(notifications: List<NotificationModel>):
      Pair<List<MutableFeedModel>, List<NotificationModel>> {

    // The stored list goes into the pair as is, not copied.
    return Pair(items, notifications)
  }
}
