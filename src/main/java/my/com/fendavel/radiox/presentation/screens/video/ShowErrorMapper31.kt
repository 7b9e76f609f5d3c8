/*
 * Maps every Unit input to the single ShowErrorAction, so each call yields the same action.
 */
package my.com.fendavel.radiox.presentation.screens.video

import my.com.fendavel.radiox.presentation.screens.video.VideoViewModel.VideoAction

internal object ShowErrorMapper31 : Function1<Unit, VideoAction> {
	override fun invoke(it: Unit): VideoAction {
	      return VideoAction.ShowErrorAction
	   }
}
