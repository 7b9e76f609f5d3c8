/*
 * Chooses where a user config comes from for a given profile: the view model's guest data for an
 * empty profile, or a fixed placeholder otherwise.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
class LoadGuestUserDataIfSignedOut(private val viewModel: DefaultSettingViewModel) : (UlmProfileModel) -> ObservableSource<out UserConfigModel> {
	override fun invoke(it: UlmProfileModel): ObservableSource<out UserConfigModel> {
		val profile = it
			// Only a profile equal to UlmProfile.EMPTY_OBJECT triggers loadGuestUserData; any
			// other profile gets UserConfig.EMPTY_CONFIG through Observable.just.
			return if (UlmProfile.EMPTY_OBJECT == profile)
				viewModel.loadGuestUserData()
			else {
				// Observable.just emits EMPTY_CONFIG once and then completes, so a downstream
				// subscriber gets exactly one item for a non-empty profile.
				Observable.just(UserConfig.EMPTY_CONFIG)
			}
	}
}
