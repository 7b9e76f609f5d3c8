/*
 * Builds two display items for a show, PlayEpisodes and EpisodeList, both positioned at the
 * episode matching a given id.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * A blank episodeId selects the first episode.
 */
internal class EpisodeIndexResolver(
    private val episodeId: String
) : (PodcastShow) -> List<Item> {
    override fun invoke(show: PodcastShow): List<Item> {
        // Detect the episode that matches it.
        val index =
            if (episodeId.isBlank()) 0 else {
                // indexOfFirst returns -1 when no episode matches, for example id "42" when
                // absent.
                val foundId = show.episodeList.indexOfFirst {
                    // A non-blank episodeId must be a decimal integer, or toInt throws
                    // NumberFormatException.
                    it.id == episodeId.toInt()
                }
                // An unmatched id falls back to the first episode instead of passing -1 on.
                if (foundId == -1) 0 else foundId
            }

        return listOf(
            Item.PlayEpisodes(show.episodeList, index, true),
            Item.EpisodeList(show.episodeList, index)
        )
    }
}
