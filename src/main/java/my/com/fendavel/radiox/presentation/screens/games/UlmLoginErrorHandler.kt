/*
 * Handles a failed login by asking the view model to retry with its profile request, then showing
 * a toast.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.UlmProfileModel

class UlmLoginErrorHandler(private val viewModel: DefaultSpinAndWheelViewModel) :
                (Throwable) -> UlmProfileModel {
            override fun invoke(e: Throwable): UlmProfileModel {
                viewModel.retryUlmLogin(viewModel.ulmProfileRequest)
                viewModel.toastSubject.onNext("Login Fail.")
                // UlmProfile.EMPTY_OBJECT is returned in place of a profile, so the caller gets a
                // value instead of the error.
                return UlmProfile.EMPTY_OBJECT
            }

        }
