/*
 * Treats two FeedModel values as equal when feedId matches, ignoring other fields.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel

private object SameFeedIdComparatorOne : Function2<FeedModel, FeedModel, Boolean> {
    override fun invoke(a: FeedModel, b: FeedModel): Boolean = a.feedId == b.feedId
}
