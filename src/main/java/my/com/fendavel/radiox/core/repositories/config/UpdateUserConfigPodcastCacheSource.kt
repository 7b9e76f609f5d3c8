/*
 * Ignores its Unit input and returns the captured PodcastCache list as an Iterable, the same
 * instance on every call.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache

internal class UpdateUserConfigPodcastCacheSource(
    private val listPodcastCache: List<PodcastCache>
) : (Unit) -> Iterable<PodcastCache> {
    override fun invoke(it: Unit): Iterable<PodcastCache> {
        return listPodcastCache
    }
}
