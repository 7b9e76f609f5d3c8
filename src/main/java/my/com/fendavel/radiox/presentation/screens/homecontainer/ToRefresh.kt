package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.Unit
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output.Refresh

/**
 * Converts every Unit it receives into the Refresh output, since the argument carries no
 * information.
 */
private object ToRefresh : (Unit) -> Output {
    override fun invoke(it: Unit): Output = Refresh
}
