package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import io.reactivex.Observable as o_2
import io.reactivex.ObservableSource as r_2

class DefaultSettingViewModelSet68Part1(private val viewModel: DefaultSettingViewModel) : (UlmProfileModel) -> r_2<out UserConfigModel> {
	override fun invoke(it: UlmProfileModel): r_2<out UserConfigModel> {
		val profile = it
			// Only a profile equal to UlmProfile.EMPTY_OBJECT triggers loadGuestUserData; any
			// other profile gets UserConfig.EMPTY_CONFIG through o_2.just.
			return if (UlmProfile.EMPTY_OBJECT == profile)
				viewModel.loadGuestUserData()
			else {
				o_2.just(UserConfig.EMPTY_CONFIG)
			}
	}
}
