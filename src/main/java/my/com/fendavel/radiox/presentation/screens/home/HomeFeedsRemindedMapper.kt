/*
 * Sets the reminded state on each feed: true when any notification has the same feedId, and false
 * otherwise. Feed order is kept.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.NotificationModel

internal object HomeFeedsRemindedMapper : Function1<Pair<List<MutableFeedModel>, List<NotificationModel>>, List<MutableFeedModel>> {

  override fun invoke(pair: Pair<List<MutableFeedModel>, List<NotificationModel>>): List<MutableFeedModel> {
    val items = ArrayList<MutableFeedModel>()
    // apply changes the incoming feeds in place, so the result holds the same instances as
    // pair.first. For feeds 1 and 2 and one notification for feed 2, only feed 2 is marked
    // reminded.
    pair.first.forEach {
      items.add(
          it.apply {
            this.setReminded(pair.second.find { notification ->
              it.feedId == notification.feedId
            } != null)
          })
    }

    return items
  }
}
