/*
 * Callback that, on a login failure, pushes false to the view model's stateSubject; the error text
 * is not used.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

class LoginFailedHandler(
    private val viewModel: DefaultUlmLoginWebViewViewModel
) : (String) -> Unit {
    override fun invoke(error: String) {
        onLoginFailed(error)
    }

    fun onLoginFailed(error: String) {
        viewModel.stateSubject.onNext(false)
    }
}
