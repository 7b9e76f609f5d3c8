package my.com.fendavel.radiox.presentation.screens.home

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.HomeFragmentBinding

/**
 * Scrolls the list back to the top and collapses the bottom sheet.
 */
class HomeFragmentBindViewData1(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : Function1<Unit, Unit> {
    override fun invoke(p0: Unit) {
        // The Unit value carries no data, so every emission resets both the scroll position and
        // the sheet, even if they are already at the top and collapsed.
        binding.listView.scrollToPosition(0)
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
