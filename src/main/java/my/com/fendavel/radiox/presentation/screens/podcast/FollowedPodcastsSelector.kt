package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.DefaultPodcastModel
import my.com.fendavel.radiox.core.models.PodcastFollowModel

/**
 * Getting the list of podcasts of the follow model
 */
internal object FollowedPodcastsSelector : (PodcastFollowModel) -> Iterable<DefaultPodcastModel> {
    /**
     * Returns the model's podcasts as they are, with no filtering or reordering.
     */
    override fun invoke(model: PodcastFollowModel): Iterable<DefaultPodcastModel> = model.podcasts
}
