/*
 * Predicate over feed lists: true with at least one element, false when empty.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

private object NonEmptyFeedListFilter : Function1<List<FeedModel>, Boolean> {
    override fun invoke(array: List<FeedModel>): Boolean = array.isNotEmpty()
}
