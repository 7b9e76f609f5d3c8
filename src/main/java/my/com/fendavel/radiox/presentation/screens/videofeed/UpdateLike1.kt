package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

internal class UpdateLike1(val feedModel: FeedModel, val viewModel: DefaultVideoFeedViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // The like request is sent only if not already liked; the steps below run on every call.
        if (!feedModel.hasBeenLiked()) {
            viewModel.getFeedRepository().likeFeed(feedModel.feedId)
                .r(viewModel.getScheduler())
                .F0(UpdateLikeSuccess, UpdateLikeFailure)
            // live videos report the like before the local state changes, other videos after it
            if (feedModel.isLiveVideo) {
                viewModel.getFeedEvents().onFeedLiked(feedModel)
            }
        }
        (feedModel as MutableFeedModel).like =  true
        // The incoming Int becomes the new like count.
        feedModel.likeCount =  it
        viewModel.getFeedUpdates().onNext(feedModel)
        viewModel.setLikeInProgress(false)
        if (!feedModel.isLiveVideo) {
            viewModel.getFeedEvents().onFeedLiked(feedModel)
        }
    }
}
