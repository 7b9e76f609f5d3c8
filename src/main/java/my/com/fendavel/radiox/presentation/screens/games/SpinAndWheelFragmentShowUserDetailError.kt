/*
 * Shows one validation error on the user detail form per call. The constant picks a field; that
 * field's error label gets its message and is made visible, and its input gets the red border
 * drawable. Required and invalid errors for the same field share one label and one input and
 * differ only in the string resource. Null or any unlisted constant changes nothing.
 */
package my.com.fendavel.radiox.presentation.screens.games

import androidx.core.content.ContextCompat
import app.databinding.WheelScreenBinding
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.GamificationUserDetailError
import app.adapters.UiHelper

internal class SpinAndWheelFragmentShowUserDetailError(
    private val binding: WheelScreenBinding,
    private val fragment: SpinAndWheelFragment
) : (GamificationUserDetailError?) -> Unit {

    /**
     * A null error is accepted and reaches the else branch, leaving every view unchanged.
     */
    override fun invoke(error: GamificationUserDetailError?) = showUserDetailError(error)

    private fun showUserDetailError(error: GamificationUserDetailError?) {
        // Only the views of the matched field change. Nothing here hides a label shown by an
        // earlier call or restores an input's background, so flags set by earlier calls stay as
        // they are.
        when (error) {
            // requireContext() in each branch throws IllegalStateException if the fragment is not
            // attached to a context when the error arrives.
            GamificationUserDetailError.NAME_REQUIRED -> {
                binding.userDetailLayout.tvNameError.setText(R.string.spin_wheel_account_name_error)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvNameError, true)
                binding.userDetailLayout.nameInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            // Shares tvIcNoError and icNoInput with INVALID_IC_NO, so whichever of the two arrives
            // last sets the label text.
            GamificationUserDetailError.IC_NO_REQUIRED -> {
                binding.userDetailLayout.tvIcNoError.setText(R.string.spin_wheel_account_ic_no_error)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvIcNoError, true)
                binding.userDetailLayout.icNoInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            GamificationUserDetailError.CONTACT_NO_REQUIRED -> {
                binding.userDetailLayout.tvContactNoError.setText(R.string.spin_wheel_account_contact_no_error)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvContactNoError, true)
                binding.userDetailLayout.contactNoInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            GamificationUserDetailError.EMAIL_REQUIRED -> {
                binding.userDetailLayout.tvEmailError.setText(R.string.spin_wheel_account_email_error)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvEmailError, true)
                binding.userDetailLayout.emailInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            GamificationUserDetailError.ADDRESS_REQUIRED -> {
                binding.userDetailLayout.tvAddressError.setText(R.string.spin_wheel_account_address_error)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvAddressError, true)
                binding.userDetailLayout.addressInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            // Uses the same label and input as CONTACT_NO_REQUIRED with a different message. For
            // example, INVALID_PHONE after CONTACT_NO_REQUIRED leaves tvContactNoError showing
            // spin_wheel_account_contact_no_invalid, with the border still red.
            GamificationUserDetailError.INVALID_PHONE -> {
                binding.userDetailLayout.tvContactNoError.setText(R.string.spin_wheel_account_contact_no_invalid)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvContactNoError, true)
                binding.userDetailLayout.contactNoInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            // Same pairing as EMAIL_REQUIRED: it uses tvEmailError and emailInput, and differs
            // only in the string resource.
            GamificationUserDetailError.INVALID_EMAIL -> {
                binding.userDetailLayout.tvEmailError.setText(R.string.spin_wheel_account_email_invalid)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvEmailError, true)
                binding.userDetailLayout.emailInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            GamificationUserDetailError.INVALID_IC_NO -> {
                binding.userDetailLayout.tvIcNoError.setText(R.string.spin_wheel_account_ic_no_invalid)
                UiHelper.setVisibilityState(binding.userDetailLayout.tvIcNoError, true)
                binding.userDetailLayout.icNoInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.button_bg_border_red
                )
            }
            else -> {}
        }
    }
}
