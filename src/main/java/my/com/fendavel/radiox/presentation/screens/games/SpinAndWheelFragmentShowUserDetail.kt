/*
 * Fills the five user-detail inputs from a GamificationUserDetail, overwriting whatever the user
 * typed. Invoke simply forwards to showUserDetail.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.databinding.WheelScreenBinding
import my.com.fendavel.radiox.core.models.GamificationUserDetail

class SpinAndWheelFragmentShowUserDetail(
    private val binding: WheelScreenBinding
) : Function1<GamificationUserDetail, Unit> {
    override fun invoke(detail: GamificationUserDetail) {
        this.showUserDetail(detail)
    }

    fun showUserDetail(detail: GamificationUserDetail) {
        // These are the same five inputs that SpinAndWheelFragmentSubmitUserDetail reads back into
        // a GamificationUserDetailModel.
        binding.userDetailLayout.nameInput.setText(detail.name)
        binding.userDetailLayout.icNoInput.setText(detail.icNo)
        binding.userDetailLayout.contactNoInput.setText(detail.contactNo)
        binding.userDetailLayout.emailInput.setText(detail.email)
        binding.userDetailLayout.addressInput.setText(detail.address)
    }
}
