/*
 * Maps a PodcastCache to configRepository.followPodcast with the cache's id, passed through r with
 * the view model's scheduler, and returns an ObservableSource of Unit.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import io.reactivex.ObservableSource as r_2

private class FollowPodcast(
    private val viewModel: DefaultHomeContainerViewModel
) : (PodcastCache) -> r_2<out Unit> {
    override fun invoke(it: PodcastCache) =
        viewModel.configRepository.followPodcast(it.id).r(viewModel.scheduler)
}
