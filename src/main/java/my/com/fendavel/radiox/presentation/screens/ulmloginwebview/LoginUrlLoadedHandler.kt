/*
 * Once a login URL has loaded, calls the view model's performLogin with it, then pushes true to
 * stateSubject.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

class LoginUrlLoadedHandler(
    private val viewModel: DefaultUlmLoginWebViewViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        onLoginUrlLoaded(url)
    }

    fun onLoginUrlLoaded(url: String) {
        viewModel.performLogin(url)
        viewModel.stateSubject.onNext(true)
    }
}
