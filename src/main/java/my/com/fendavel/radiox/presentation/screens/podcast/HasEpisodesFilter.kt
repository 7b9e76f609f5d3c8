/*
 * Predicate that keeps only shows with at least one episode.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow

/**
 * 1. Exclude items that has no episode.
 */
internal object HasEpisodesFilter : (PodcastShow) -> Boolean {
    /**
     * A show with an empty episodeList returns false and is excluded.
     */
    override fun invoke(show: PodcastShow): Boolean =
        show.episodeList.isNotEmpty()
}
