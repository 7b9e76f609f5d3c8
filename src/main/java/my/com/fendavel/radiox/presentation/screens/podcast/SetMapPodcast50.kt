/*
 * Maps a podcast model to the view model's Podcast action, carrying only the podcast's id.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.PodcastModel

private object SetMapPodcast50 : kotlin.jvm.functions.Function1<my.com.fendavel.radiox.core.models.PodcastModel, my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Action> {
    /**
     * The podcast's id becomes the action's only payload, so an id of 7 yields Podcast(7).
     */
    override fun invoke(it: my.com.fendavel.radiox.core.models.PodcastModel): my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Action = PodcastViewModel.Action.Podcast(
            it.id,
        )
}
