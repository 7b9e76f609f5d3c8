/*
 * Function object that, given a (string, map) pair, returns a source of combined pairs built from
 * the auth repository's login URLs.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import java.util.HashMap
import io.reactivex.ObservableSource as r_2

class UriDetailsLoader(
    private val viewModel: DefaultUlmLoginWebViewViewModel
) : (Pair<String, HashMap<String, String>>) -> r_2<out Pair<Pair<String, HashMap<String, String>>, Pair<String, String>>> {
    override fun invoke(pair: Pair<String, HashMap<String, String>>): r_2<out Pair<Pair<String, HashMap<String, String>>, Pair<String, String>>> = (pair).run {
        val pairer = UriDetailsPairer(pair)
        // Passes a UriDetailsPairer holding the incoming pair to f0 on authRepository.loginUrls().
        viewModel.authRepository.loginUrls().f0(pairer)
    }
}
