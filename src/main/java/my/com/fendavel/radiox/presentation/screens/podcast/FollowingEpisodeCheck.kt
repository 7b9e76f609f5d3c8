/*
 * Pairs a followed podcast with the result of model.checkForNewEpisodeByTotalCount, using the
 * show's totalEpisodes. The input pair matches PodcastPairing's output, and the PodcastFollowModel
 * from the constructor is shared by every call.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.core.models.DefaultPodcastModel
import my.com.fendavel.radiox.core.models.PodcastFollowModel
import my.com.fendavel.radiox.core.models.PodcastModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
/**
 * Check the followed podcast for new episodes by the show's total episode count
 */
internal class FollowingEpisodeCheck(
    private val model: PodcastFollowModel
) : (Pair<DefaultPodcastModel, PodcastShow>) -> ObservableSource<out Pair<DefaultPodcastModel, PodcastModel>> {
    /**
     * The check runs at once when invoke is called, not on subscription, and Observable.just emits
     * that one pair before completing.
     */
    override fun invoke(podcastAndShow: Pair<DefaultPodcastModel, PodcastShow>): ObservableSource<out Pair<DefaultPodcastModel, PodcastModel>> =
        Observable.just(Pair(podcastAndShow.first, model.checkForNewEpisodeByTotalCount(podcastAndShow.first, podcastAndShow.second.totalEpisodes)))
}
