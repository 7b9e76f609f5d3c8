/*
 * Treats an index of zero or more as valid, and any negative value fails.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal object CloseButtonIndexValid : (Int) -> Boolean {
  override fun invoke(p1: Int) = p1 >= 0
}
