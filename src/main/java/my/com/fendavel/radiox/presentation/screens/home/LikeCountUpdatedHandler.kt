/*
 * Applies a new like count to one feed item, marks it liked and republishes it through the view
 * model's feedSubject.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

class LikeCountUpdatedHandler(
    private val feedModel: FeedModel,
    private val viewModel: DefaultHomeViewModel
) : (Int) -> Unit {
    override fun invoke(data: Int) {
        // The like is sent to configRepository only while the item is not yet liked.
        if (!feedModel.hasBeenLiked()) {
            viewModel.configRepository.like(feedModel.feedId)
                .subscribe({ LikeSavedHandler(it) }, { IgnoreLikeError(it) })
        }
        (feedModel as MutableFeedModel).setLike(true)
        feedModel.setLikeCount(data)
        viewModel.feedSubject.onNext(feedModel)
    }

}
