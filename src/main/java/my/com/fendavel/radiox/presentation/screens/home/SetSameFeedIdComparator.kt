/*
 * Treats two feeds as the same when their feedId values are equal, whatever their other fields
 * hold.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel

internal object SetSameFeedIdComparator : Function2<FeedModel, FeedModel, Boolean> {

  override fun invoke(model1: FeedModel, model2: FeedModel) = model1.feedId == model2.feedId
}
