package my.com.fendavel.radiox.presentation.screens.home

import app.databinding.HomeFragmentBinding

/**
 * Passes the pair's flag and title on to the binding.
 */
class HomeFragmentBindViewData53(private val binding: HomeFragmentBinding) : Function1<Pair<Boolean, String>, Unit> {
    override fun invoke(p0: Pair<Boolean, String>) {
        // The first element sets selection and the second sets the title, in that order.
        binding.setSelected(p0.first)
        binding.setTitle(p0.second)
    }
}
