/*
 * Sets the two profile controls from a profile model with opposite flags. When the model equals
 * UlmProfile.EMPTY_OBJECT, buttonLoggedOut gets true and viewLoggedIn gets false; otherwise the
 * flags are reversed.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.UlmProfileModel
import app.adapters.UiHelper

internal class SpinAndWheelFragmentUpdateProfileButtons(private val binding: WheelScreenBinding) : (UlmProfileModel) -> Unit {
    override fun invoke(profileModel: UlmProfileModel) {
        updateProfileButtons(profileModel)
    }

    private fun updateProfileButtons(profileModel: UlmProfileModel) {
        // == calls equals, so the result depends on how UlmProfileModel defines equality.
        UiHelper.setVisibilityState(binding.layoutProfileButtons.buttonLoggedOut, profileModel == UlmProfile.EMPTY_OBJECT)
        UiHelper.setVisibilityState(binding.layoutProfileButtons.viewLoggedIn, profileModel != UlmProfile.EMPTY_OBJECT)
    }
}
