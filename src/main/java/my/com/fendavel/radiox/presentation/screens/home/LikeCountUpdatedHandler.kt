package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

class LikeCountUpdatedHandler(
    private val feedModel: FeedModel,
    private val viewModel: DefaultHomeViewModel
) : (Int) -> Unit {
    override fun invoke(data: Int) {
        // Saved only on the first like, so repeated count updates don't save it again.
        if (!feedModel.hasBeenLiked()) {
            viewModel.configRepository.like(feedModel.feedId)
                .r(viewModel.playerState)
                .F0({ LikeSavedHandler(it) }, { IgnoreLikeError(it) })
        }
        (feedModel as MutableFeedModel).like = true
        feedModel.likeCount = data
        // Fields are set before publishing so subscribers see the new values.
        viewModel.feedUpdateSubject.onNext(feedModel)
    }

}
