/*
 * Ignores the incoming String and sets notify-on-update to true on every call.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

private class NotifyOnUpdate(
    private val viewModel: DefaultHomeContainerViewModel
) : (String) -> Unit {
    /**
     * Delegates to accept, which does the repository write.
     */
    override fun invoke(it: String) {
        accept(it)
    }

    fun accept(it: String) {
        viewModel.configRepository.setNotifyOnUpdate(true)
    }
}
