/*
 * Maps a Unit signal to the fixed HomeAction.DismissAction, ignoring its input.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction

object DismissActionMapper : (Unit) -> HomeAction {
    override fun invoke(data: Unit): HomeAction {
        return HomeAction.DismissAction
    }

}
