/*
 * Turns one MutableFeedModel into a PlayFeedAction, passing along the feed's own live-video flag.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.presentation.screens.video.VideoViewModel.VideoAction

internal object PlayFeedMapper : Function1<MutableFeedModel, VideoAction> {
	override fun invoke(it: MutableFeedModel): VideoAction {
	      // The playlist is a one-item list holding only the feed being played, so nothing queues
	      // after it.
	      val playlist: List<MutableFeedModel> = listOf(it)
	      return VideoAction.PlayFeedAction(it, playlist, it.isLiveVideo, false)
	   }
}
