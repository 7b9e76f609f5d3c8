/*
 * Checks lucky draw user info and, in one case, emits PopupImageShown with the banner image on the
 * view model's output.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction
import my.com.fendavel.radiox.core.models.GamificationSettingPopupBanner
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo

class PopupBannerFunction(
    private val viewModel: DefaultHomeViewModel,
    private val popupBanner: GamificationSettingPopupBanner
) : (LuckyDrawUserInfo) -> Unit {
    override fun invoke(data: LuckyDrawUserInfo) {
        // The popup fires only when the id equals EMPTY_DATA's id; any other id emits nothing.
        if (data.id == LuckyDrawUserInfo.EMPTY_DATA.id) {
            viewModel.output.onNext(HomeAction.PopupImageShown(popupBanner.imageUrl))
        }
    }

}
