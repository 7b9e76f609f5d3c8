/*
 * Tests whether a MutableFeedModel has a usable video URL; null, empty or whitespace-only values
 * give false.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.radiox.core.models.MutableFeedModel

internal object HasVideoUrl : Function1<MutableFeedModel, Boolean> {
	override fun invoke(it: MutableFeedModel): Boolean {
	      val videoUrl: String? = it.videoUrl
	      return !(videoUrl == null || videoUrl.isBlank())
	   }
}
