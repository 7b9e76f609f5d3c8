/*
 * Combiner that returns the profile argument unchanged and never reads the UserConfigModel, so
 * each pair reduces to the profile.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserConfigModel

object KeepProfile : (UlmProfileModel, UserConfigModel) -> UlmProfileModel {
	override fun invoke(t1: UlmProfileModel, model: UserConfigModel): UlmProfileModel {
		return t1
	}
}
