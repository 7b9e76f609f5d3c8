/*
 * Reads the basic-detail form and packs it into a GamificationBasicUserDetailModel when invoked
 * with Unit. Each field is fetched through SpinAndWheelFragment.getBinding at call time, so the
 * values reflect the form as it stands when submit runs.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel

class SpinAndWheelFragmentClickSubmitInBasicDetails(
    private val fragment: SpinAndWheelFragment
) : Function1<Unit, GamificationBasicUserDetailModel> {

    override fun invoke(it: Unit): GamificationBasicUserDetailModel {
        // Maps the checked radio id to a gender word. Any other id, including the id a RadioGroup
        // reports when nothing is checked, takes the else branch.
        val gender = when (SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.genderGroup.checkedRadioButtonId) {
            R.id.kbKBasicDetailFemale -> "female"
            R.id.kbKBasicDetailMale -> "male"
            else -> ""
        }

        val firstName = SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.firstNameInput.text.toString()
        val lastName = SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.lastNameInput.text.toString()
        // Joins the raw first and last name text with one space, e.g. "Ann" and "Lee" give "Ann
        // Lee". No trimming is applied, so the input stays as typed.
        val fullName = "${SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.firstNameInput.text} ${SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.lastNameInput.text}"
        val email = SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.emailInput.text.toString()
        val phoneNo = SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.phoneInput.text.toString()
        val ic = SpinAndWheelFragment.getBinding(fragment).basicDetailLayout.icInput.text.toString()
        // Arguments are positional, so their order must match the model's constructor. The string
        // literals fill the remaining slots.
        return GamificationBasicUserDetailModel(
            email,
            fullName,
            "",
            firstName,
            lastName,
            gender,
            phoneNo,
            ic,
            "",
            "",
            "",
            "icNumber"
        )
    }
}
