/*
 * Handles a successful claim, ignoring the response body, by signalling success and showing the
 * success message as a toast.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse

class ClaimSuccessHandler(private val viewModel: DefaultSpinAndWheelViewModel) : (EmptyResponse) -> Unit {
        override fun invoke(response: EmptyResponse) {
            viewModel.claimSuccessSubject.onNext(Unit)
            viewModel.toastSubject.onNext(viewModel.claimSuccessMessage)
            // Hands the claim request to disposables.d before onClaimCompleted runs.
            viewModel.disposables.d(viewModel.claimRequest)
            viewModel.onClaimCompleted()
        }

    }
