/*
 * Marks one basic-detail form field as invalid for a given GamificationBasicUserDetailError, using
 * the fragment's context to load the error background drawable. Invoke forwards to
 * showBasicDetailError, which handles exactly one error per call, so showing several errors takes
 * one call each. It only applies error styling and messages. Nothing here restores a normal
 * background, hides an error label or resets the clipboard icon.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.adapters.UiHelper
import androidx.core.content.ContextCompat
import app.databinding.WheelScreenBinding
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError

class SpinAndWheelFragmentShowBasicDetailError(
    private val binding: WheelScreenBinding,
    private val fragment: SpinAndWheelFragment
) : Function1<GamificationBasicUserDetailError?, Unit> {
    override fun invoke(error: GamificationBasicUserDetailError?) {
        this.showBasicDetailError(error)
    }

    /**
     * requireContext is called inside each styled branch, so the fragment must be attached when an
     * error arrives, or the call throws.
     */
    fun showBasicDetailError(error: GamificationBasicUserDetailError?) {
        // A null error, or any constant without a branch, falls to the empty else and changes
        // nothing.
        when(error) {
            GamificationBasicUserDetailError.FIRST_NAME_REQUIRED -> {
                binding.basicDetailLayout.firstNameInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
                binding.basicDetailLayout.firstNameError.setText(R.string.error_first_name_required)
                UiHelper.setVisible(binding.basicDetailLayout.firstNameError, true)
            }
            GamificationBasicUserDetailError.LAST_NAME_REQUIRED -> {
                binding.basicDetailLayout.lastNameInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
                binding.basicDetailLayout.lastNameError.setText(R.string.error_last_name_required)
                UiHelper.setVisible(binding.basicDetailLayout.lastNameError, true)
            }
            // EMAIL_REQUIRED and INVALID_EMAIL share emailInput and emailError, so a later call
            // replaces the earlier message. For example, required followed by invalid leaves the
            // invalid-input text showing.
            GamificationBasicUserDetailError.EMAIL_REQUIRED -> {
                binding.basicDetailLayout.emailInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
                binding.basicDetailLayout.emailError.setText(R.string.error_email_required)
                UiHelper.setVisible(binding.basicDetailLayout.emailError, true)
            }
            // Uses the generic invalid-input string rather than an email-specific one, the same
            // text that INVALID_IC_NO shows.
            GamificationBasicUserDetailError.INVALID_EMAIL -> {
                binding.basicDetailLayout.emailInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
                binding.basicDetailLayout.emailError.setText(R.string.error_invalid_input)
                UiHelper.setVisible(binding.basicDetailLayout.emailError, true)
            }
            // Both IC errors also swap the field's icon to the red clipboard drawable, in addition
            // to setting the background and message.
            GamificationBasicUserDetailError.IC_NO_REQUIRED -> {
                binding.basicDetailLayout.icInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
                binding.basicDetailLayout.icError.setText(R.string.error_ic_required)
                UiHelper.setVisible(binding.basicDetailLayout.icError, true)
                binding.basicDetailLayout.icIcon.setImageResource(R.drawable.picture_ic_ic_clipboard_red_15_x_15)
            }
            GamificationBasicUserDetailError.INVALID_IC_NO -> {
                binding.basicDetailLayout.icInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
                binding.basicDetailLayout.icError.setText(R.string.error_invalid_input)
                UiHelper.setVisible(binding.basicDetailLayout.icError, true)
                binding.basicDetailLayout.icIcon.setImageResource(R.drawable.picture_ic_ic_clipboard_red_15_x_15)
            }
            // Shows dobError without setting its text, so the label displays whatever text it
            // already holds. This is the only branch that reveals its label before changing the
            // background.
            GamificationBasicUserDetailError.INVALID_DOB -> {
                UiHelper.setVisible(binding.basicDetailLayout.dobError, true)
                binding.basicDetailLayout.dobInput.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
            }
            // Gender gets only an error background on the radio group, with no message label.
            GamificationBasicUserDetailError.GENDER_REQUIRED -> {
                binding.basicDetailLayout.genderGroup.setBackground(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.background_rounded_error
                    )
                )
            }
            else -> {}
        }
    }
}
