/*
 * Returns the received list unchanged, typed as Iterable, with no filtering, copying or other side
 * effects.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.radiox.core.models.MutableFeedModel

internal object LiveVideosPassThrough : Function1<List<MutableFeedModel>, Iterable<MutableFeedModel>> {
	override fun invoke(it: List<MutableFeedModel>): Iterable<MutableFeedModel> {
	      return it
	   }
}
