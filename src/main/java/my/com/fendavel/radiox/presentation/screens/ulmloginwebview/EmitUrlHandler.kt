/*
 * Function object that forwards each URL it receives to the view model's loginSubject as a new
 * emission.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

class EmitUrlHandler(
    private val viewModel: DefaultUlmLoginWebViewViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        emitUrl(url)
    }

    fun emitUrl(url: String) {
        viewModel.loginSubject.onNext(url)
    }
}
