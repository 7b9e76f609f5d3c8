/*
 * Returns the UserConfigModel argument unchanged; the String argument is never read.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.UserConfigModel

object KeepUserConfig : (UserConfigModel, String) -> UserConfigModel {
	override fun invoke(t1: UserConfigModel, s: String): UserConfigModel {
		return t1
	}
}
