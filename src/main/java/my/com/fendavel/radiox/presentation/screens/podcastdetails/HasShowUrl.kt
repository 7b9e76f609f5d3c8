/*
 * Predicate that is true only when the podcast model's showUrl is non-null.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import my.com.fendavel.radiox.core.models.PodcastModel

private object HasShowUrl : (PodcastModel) -> Boolean {
    override fun invoke(model: PodcastModel): Boolean = model.showUrl != null

}
