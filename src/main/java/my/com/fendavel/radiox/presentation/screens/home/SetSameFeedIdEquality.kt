/*
 * Uses the same rule as SetSameFeedIdComparator: two feeds match exactly when their feedId values
 * are equal under ==.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel

internal object SetSameFeedIdEquality : Function2<FeedModel, FeedModel, Boolean> {

  override fun invoke(model1: FeedModel, model2: FeedModel) = model1.feedId == model2.feedId
}
