package my.com.fendavel.radiox.presentation.screens.home

import app.databinding.HomeFragmentBinding
import app.adapters.UiHelper

/**
 * Shows the empty text and refreshes the fragment; the received value is not used.
 */
class HomeFragmentBindViewData11(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : Function1<String, Unit> {
    /**
     * The value is ignored, so even an empty string shows the empty text and refreshes.
     */
    override fun invoke(value: String) {
        // This handler only passes true; nothing here passes false for the empty text.
        UiHelper.setVisibilityState(binding.emptyText, true)
        fragment.view?.invalidate()
    }
}
