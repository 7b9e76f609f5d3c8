/*
 * Predicate that is true for every profile not equal to UlmProfile.EMPTY_OBJECT, so only the empty
 * profile is filtered out.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.UlmProfileModel

object SignedInProfileFilter : (UlmProfileModel) -> Boolean {
	override fun invoke(profile: UlmProfileModel): Boolean {
		return profile != UlmProfile.EMPTY_OBJECT
	}
}
