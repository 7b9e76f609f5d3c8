/*
 * Runs when the user-detail lookup fails and emits the same PopupShown action as the success path,
 * with the last flag set to true.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction

internal class CheckIsLoginUserInfoError(
  private val viewModel: DefaultHomeViewModel,
  private val popupImageUrl: String,
  private val isTncAccepted: Boolean
) : Function1<Throwable, Unit> {

  override fun invoke(err: Throwable) {
    viewModel.output.onNext(HomeAction.PopupShown(popupImageUrl, isTncAccepted, true, true))
  }
}
