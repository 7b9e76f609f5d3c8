/*
 * Returns toList of the given PodcastCache list as an Iterable, and an empty list gives an empty
 * Iterable.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache

private object PodcastCachesToIterable : (List<PodcastCache>) -> Iterable<PodcastCache> {
    override fun invoke(it: List<PodcastCache>): Iterable<PodcastCache> = it.toList()
}
