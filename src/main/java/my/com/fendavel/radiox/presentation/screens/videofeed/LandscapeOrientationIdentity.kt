/*
 * Identity function on Boolean: it returns its argument unchanged, so true gives true.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

object LandscapeOrientationIdentity : Function1<Boolean, Boolean> {
  override operator fun invoke(p1: Boolean): Boolean = p1
}
