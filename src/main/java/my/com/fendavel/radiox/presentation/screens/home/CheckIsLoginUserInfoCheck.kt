/*
 * Works out from a fetched user detail whether the user must be asked again, stores that in
 * viewModel.isSharing, and emits a PopupShown action carrying that flag.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel

internal class CheckIsLoginUserInfoCheck(
  private val viewModel: DefaultHomeViewModel,
  private val popupImageUrl: String,
  private val isTncAccepted: Boolean
) : Function1<GamificationBasicUserDetailModel?, Unit> {

  /**
   * A null userDetail makes every safe call yield null, so isSharing becomes true. Because ||
   * stops at the first true, isGameAvailable runs only when all seven fields are filled.
   */
  override fun invoke(userDetail: GamificationBasicUserDetailModel?) {
    viewModel.isSharing = false
    // Any missing detail, or details not yet confirmed, means the user has to be asked again
    viewModel.isSharing = (
        userDetail?.displayName.isNullOrEmpty() || userDetail?.contactNo.isNullOrEmpty() || userDetail?.email.isNullOrEmpty() ||
            userDetail?.icNo.isNullOrEmpty() || userDetail?.dateOfBirth.isNullOrEmpty() || userDetail?.gender.isNullOrEmpty() ||
            userDetail?.address.isNullOrEmpty() || !viewModel.gamificationRepository.isGameAvailable(viewModel.gameId)
    )
    viewModel.output.onNext(HomeAction.PopupShown(popupImageUrl, isTncAccepted, true, viewModel.isSharing))

  }
}
