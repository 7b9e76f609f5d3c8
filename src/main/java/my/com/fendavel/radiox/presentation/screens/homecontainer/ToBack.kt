package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.Unit
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerContract.Output
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerContract.Output.Back

/**
 * Ignores its Unit input and returns the same Back value every time.
 */
private object ToBack : (Unit) -> Output {
    override fun invoke(it: Unit): Output = Back
}
