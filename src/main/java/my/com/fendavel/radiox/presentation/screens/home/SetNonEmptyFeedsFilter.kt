/*
 * Lets a feed list through only when it holds at least one feed.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel

object SetNonEmptyFeedsFilter : Function1<List<FeedModel>, Boolean> {

  override fun invoke(it: List<FeedModel>) = it.isNotEmpty()
}
