/*
 * Function object that ignores its Unit input and returns the login URL source from the view
 * model's configRepository.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import io.reactivex.ObservableSource as r_2

class LoginConfigSource(
    private val viewModel: DefaultUlmLoginWebViewViewModel
) : (Unit) -> r_2<out String> {
    override fun invoke(emitter: Unit): r_2<out String> = (emitter).run {
        viewModel.configRepository.getLoginUrl()
    }
}
