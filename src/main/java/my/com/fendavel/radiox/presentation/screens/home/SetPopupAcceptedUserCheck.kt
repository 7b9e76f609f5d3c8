/*
 * Does the same check as CheckIsLoginUserInfoCheck after a popup acceptance: it derives isSharing
 * from the user detail and game availability, then emits PopupStateChanged with it.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel

internal class SetPopupAcceptedUserCheck(
  private val viewModel: DefaultHomeViewModel,
  private val isAccepted: Boolean
) : Function1<GamificationBasicUserDetailModel?, Unit> {

  /**
   * A null detail makes isSharing true at once. isGameAvailable runs only when all seven fields
   * are non-empty, because || stops at the first true.
   */
  override fun invoke(userDetail: GamificationBasicUserDetailModel?) {
    viewModel.isSharing = false
    // Any missing detail, or details not yet confirmed, means the user has to be asked again
    viewModel.isSharing = (
        userDetail?.displayName.isNullOrEmpty() || userDetail?.contactNo.isNullOrEmpty() || userDetail?.email.isNullOrEmpty() ||
            userDetail?.icNo.isNullOrEmpty() || userDetail?.dateOfBirth.isNullOrEmpty() || userDetail?.gender.isNullOrEmpty() ||
            userDetail?.address.isNullOrEmpty() || !viewModel.gamificationRepository.isGameAvailable(viewModel.gameId)
    )
    viewModel.output.onNext(HomeAction.PopupStateChanged(isAccepted, true, viewModel.isSharing))
  }
}
