package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output.NavigateSettings

/**
 * Wraps the incoming Boolean in a NavigateSettings output, so true gives NavigateSettings(true)
 * and false gives NavigateSettings(false).
 */
private object ToNavigateSettings : (Boolean) -> Output {
    override fun invoke(it: Boolean): Output = NavigateSettings(it)
}
