package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.MutableFeedModel

internal class BrandedFeedsCountFilter(
  private val count: Int,
  private val viewModel: DefaultHomeViewModel
) : Function1<List<MutableFeedModel>, Iterable<MutableFeedModel>> {

  override fun invoke(feedItems: List<MutableFeedModel>): Iterable<MutableFeedModel> {
    // Fewer items than count turns the branded feed off, but the list always passes through
    // unchanged.
    if (feedItems.size < count) {
      viewModel.isBrandedFeedEnabled = false
    }

    return feedItems
  }
}
