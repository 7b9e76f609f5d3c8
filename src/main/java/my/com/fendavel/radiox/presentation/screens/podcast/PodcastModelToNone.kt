/*
 * Maps any podcast to the Item.None display item.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * Maps a podcast into [PodcastViewModel.Item.None].
 */
internal object PodcastModelToNone : (PodcastModel) -> Item {
    /**
     * The podcast argument is ignored, so each input yields the same Item.None object.
     */
    override fun invoke(podcast: PodcastModel): Item = Item.None
}
