/*
 * Callback that pushes true to the view model's loginUrlSubject whenever details arrive; the map
 * and string in the details are not read.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import java.util.HashMap

class UriDetailsReceiver(private val viewModel: DefaultUlmLoginWebViewViewModel) :
    (Pair<HashMap<String, String>, String>) -> Unit {
    override fun invoke(details: Pair<HashMap<String, String>, String>) {
        onUriDetailsReceived(details)
    }

    fun onUriDetailsReceived(details: Pair<HashMap<String, String>, String>) {
        viewModel.loginUrlSubject.onNext(true)
    }
}
