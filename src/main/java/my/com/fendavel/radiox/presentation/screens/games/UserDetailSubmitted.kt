/*
 * After user details are submitted, ignores the response and asks the view model to update the
 * claim count.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse

class UserDetailSubmitted(private val viewModel: DefaultSpinAndWheelViewModel) : (EmptyResponse) -> Unit {
        override fun invoke(response: EmptyResponse) {
            viewModel.updateClaimCount()
        }

}
