/*
 * Maps every Unit event to HomeAction.RetryAction and discards the input.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction

object SetRetryMapper : Function1<Unit, HomeAction> {

  override fun invoke(it: Unit) = HomeAction.RetryAction
}
