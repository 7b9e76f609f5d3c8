/*
 * Turns every Unit event into the single HomeAction.BackAction value.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction

object SetBackMapper : Function1<Unit, HomeAction> {

  override fun invoke(it: Unit) = HomeAction.BackAction
}
