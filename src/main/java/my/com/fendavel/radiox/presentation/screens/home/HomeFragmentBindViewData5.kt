package my.com.fendavel.radiox.presentation.screens.home

import app.databinding.HomeFragmentBinding
import app.adapters.UiHelper

/**
 * Shows the progress bar while loading; when loading starts, hides the content,
 * the empty text and the button layout and refreshes the fragment.
 */
class HomeFragmentBindViewData5(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : Function1<Boolean, Unit> {
    /**
     * A false value only passes false for the progress bar; the content, empty text and button
     * layout keep whatever state they had.
     */
    override fun invoke(loading: Boolean) {
        UiHelper.setVisibilityState(binding.progressBar, loading)
        if (loading) {
            // Inside this branch !loading is always false, so each of the three views gets false;
            // for example, true gives progressBar true and the other three false.
            UiHelper.setVisibilityState(binding.bodyLayout, !loading)
            UiHelper.setVisibilityState(binding.emptyText, !loading)
            UiHelper.setVisibilityState(binding.buttonLayout, !loading)
            // The refresh runs only when loading starts, after the views above are set.
            fragment.view?.invalidate()
        }
    }
}
