package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.Unit
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output.Back

/**
 * Maps every Unit event to the Back output, so each upstream Unit produces exactly one Back.
 */
private object ToBack : (Unit) -> Output {
    override fun invoke(it: Unit): Output = Back
}
