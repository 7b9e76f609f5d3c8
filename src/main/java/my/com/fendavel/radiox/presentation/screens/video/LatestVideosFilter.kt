package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.radiox.core.models.MutableFeedModel

internal class LatestVideosFilter(
	private val count: Int,
	private val viewModel: DefaultVideoViewModel
) : Function1<List<MutableFeedModel>, Iterable<MutableFeedModel>> {
	/**
	 * Returns the same list unchanged, and only ever clears the more-pages flag. With count 20, a
	 * page of 12 clears it; a page of exactly 20 leaves it as it was.
	 */
	override fun invoke(it: List<MutableFeedModel>): Iterable<MutableFeedModel> {
	      // A page shorter than requested means there is nothing more to load.
	      if (it.size < count) {
	         viewModel.setHasMorePages(false)
	      }
	      return it
	   }
}
