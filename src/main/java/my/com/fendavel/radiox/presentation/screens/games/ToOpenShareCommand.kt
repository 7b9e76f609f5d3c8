/*
 * Turns a gamification config into an OpenShare command that carries the share URL from its spin
 * contest settings.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig

object ToOpenShareCommand : (GamificationConfig) ->  SpinAndWheelViewModel.Command {
            override fun invoke(it: GamificationConfig): SpinAndWheelViewModel.Command {
                return SpinAndWheelViewModel.Command.OpenShare(it.spinContest.spinSettings.shareUrl)
            }

}
