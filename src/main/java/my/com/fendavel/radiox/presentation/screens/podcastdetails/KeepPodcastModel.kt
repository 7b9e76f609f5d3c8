/*
 * Combiner that returns the podcast model unchanged and drops the Unit second argument.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import my.com.fendavel.radiox.core.models.PodcastModel

private object KeepPodcastModel : (PodcastModel, Unit) -> PodcastModel {
    override fun invoke(podcastModel: PodcastModel, unit: Unit): PodcastModel = podcastModel
}
