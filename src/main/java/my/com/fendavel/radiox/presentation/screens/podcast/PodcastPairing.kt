/*
 * Combines a podcast and its show into one Pair, the podcast first and the show second.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.core.models.DefaultPodcastModel

/**
 * Associate with the show and podcast
 */
internal object PodcastPairing : (DefaultPodcastModel, PodcastShow) -> Pair<DefaultPodcastModel, PodcastShow> {
    /**
     * The result has the same shape as the input of FollowingEpisodeCheck.
     */
    override fun invoke(podcast: DefaultPodcastModel, show: PodcastShow): Pair<DefaultPodcastModel, PodcastShow> = Pair(podcast, show)
}
