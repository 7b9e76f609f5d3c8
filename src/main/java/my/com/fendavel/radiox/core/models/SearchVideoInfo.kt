/*
 * Bundles the feed to play with the result feeds, the feed page number and the current search
 * text.
 */
package my.com.fendavel.radiox.core.models

data class SearchVideoInfo(
    val feedToPlay: MutableFeedModel,
    val feeds: List<MutableFeedModel>,
    val feedPage: Int,
    val currentSearchText: String
)
