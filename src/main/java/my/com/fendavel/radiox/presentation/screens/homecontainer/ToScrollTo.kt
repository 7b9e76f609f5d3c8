package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel.Output.ScrollTo

/**
 * Wraps an Int in a ScrollTo output without a range check, so 7 becomes ScrollTo(7) even though
 * IsValidTabIndex would reject it.
 */
private object ToScrollTo : (Int) -> Output {
    override fun invoke(it: Int): Output = ScrollTo(it)
}
