/*
 * Combiner that returns the podcast model unchanged, discarding the update string argument.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import my.com.fendavel.radiox.core.models.PodcastModel

private object KeepPodcastModelWithString : (PodcastModel, String) -> PodcastModel {
    override fun invoke(model: PodcastModel, updateString: String): PodcastModel = model
}
