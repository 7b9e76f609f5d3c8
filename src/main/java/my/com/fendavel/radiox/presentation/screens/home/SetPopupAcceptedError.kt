/*
 * Runs when the user-detail lookup fails and emits PopupStateChanged with the given acceptance and
 * both later flags set to true.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction

internal class SetPopupAcceptedError(
  private val viewModel: DefaultHomeViewModel,
  private val isAccepted: Boolean
) : Function1<Throwable, Unit> {

  override fun invoke(err: Throwable) {
    viewModel.output.onNext(HomeAction.PopupStateChanged(isAccepted, true, true))
  }
}
