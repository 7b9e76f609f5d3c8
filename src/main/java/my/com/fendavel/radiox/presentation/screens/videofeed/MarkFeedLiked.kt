package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

internal class MarkFeedLiked(val feedModel: FeedModel, val viewModel: DefaultVideoFeedViewModel) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // The like request has been sent; live videos report the like before the local state
        // changes, other videos after it.
        if (!feedModel.hasBeenLiked() && feedModel.isLiveVideo) {
            viewModel.analyticsService.likeVideo(feedModel)
        }
        (feedModel as MutableFeedModel).setLike(true)
        // The incoming Int becomes the new like count.
        feedModel.setLikeCount(it)
        viewModel.feedUpdated.onNext(feedModel)
        if (!feedModel.isLiveVideo) {
            viewModel.analyticsService.likeVideo(feedModel)
        }
    }
}
