/*
 * Collects the five user-detail inputs into a GamificationUserDetailModel when invoked, reading
 * each through SpinAndWheelFragment.getBinding at call time.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.GamificationUserDetailModel

class SpinAndWheelFragmentSubmitUserDetail(
    private val fragment: SpinAndWheelFragment
) : Function1<Unit, GamificationUserDetailModel> {

    override fun invoke(it: Unit): GamificationUserDetailModel {
        // Arguments are positional: name, IC number, contact number, email and address. This is
        // the same order in which showUserDetail fills those inputs.
        return GamificationUserDetailModel(
            SpinAndWheelFragment.getBinding(fragment).userDetailLayout.nameInput.text.toString(),
            SpinAndWheelFragment.getBinding(fragment).userDetailLayout.icNoInput.text.toString(),
            SpinAndWheelFragment.getBinding(fragment).userDetailLayout.contactNoInput.text.toString(),
            SpinAndWheelFragment.getBinding(fragment).userDetailLayout.emailInput.text.toString(),
            SpinAndWheelFragment.getBinding(fragment).userDetailLayout.addressInput.text.toString()
        )
    }
}
