/*
 * Wraps a list of PodcastCache entries in a data class with value-based equality.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class PodcastCacheUpdateRequest(val podcasts: List<PodcastCache>)
