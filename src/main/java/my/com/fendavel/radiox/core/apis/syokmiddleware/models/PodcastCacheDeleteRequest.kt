/*
 * Wraps a list of integers in a data class with value-based equality.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class PodcastCacheDeleteRequest(val removeList: List<Int>)
