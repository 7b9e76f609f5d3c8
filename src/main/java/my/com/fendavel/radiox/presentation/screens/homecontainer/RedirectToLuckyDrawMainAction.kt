/*
 * Accepts lucky draw main outputs and does nothing with any of them; the Dismiss branch and the
 * else branch are both empty.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainViewModel

private object RedirectToLuckyDrawMainAction : (LuckyDrawMainViewModel.Output) -> Unit {
    override fun invoke(action: LuckyDrawMainViewModel.Output) = onLuckyDrawAction(action)

    /**
     * The else branch keeps this when expression complete for every Output value.
     */
    private fun onLuckyDrawAction(action: LuckyDrawMainViewModel.Output) = when (action) {
        is LuckyDrawMainViewModel.Output.Dismiss -> {
            /* No-Op */
        }
        else -> {
            /* No-Op */
        }
    }
}
