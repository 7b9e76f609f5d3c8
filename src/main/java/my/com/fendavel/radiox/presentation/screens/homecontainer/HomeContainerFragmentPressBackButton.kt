package my.com.fendavel.radiox.presentation.screens.homecontainer

/**
 * Returns true unless the pager shows index 2 or 3; the Long is ignored.
 */
class HomeContainerFragmentPressBackButton(private val fragment: HomeContainerFragment) : Function1<Long, Boolean> {
   // Back press is only passed on when the pager is not on page 2 or 3
   override fun invoke(it: Long): Boolean =
      fragment.binding.viewPager.currentItem != 2 && fragment.binding.viewPager.currentItem != 3

}
