/*
 * Sets the reminded flag on each of the view model's remindedFeeds from a notification list, then
 * republishes that whole list.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.NotificationModel

class UpdateRemindersFunction(private val viewModel: DefaultHomeViewModel) :
    (List<NotificationModel>) -> Unit {
    override fun invoke(data: List<NotificationModel>) {
        viewModel.remindedFeeds.forEach { feed: MutableFeedModel ->
            val hasBeenReminded = data.find { reminder -> reminder.feedId == feed.feedId }
            feed.setReminded(hasBeenReminded != null)
        }
        viewModel.feedListSubject.onNext(viewModel.remindedFeeds)
    }


}
