/*
 * Returns true only when the given state string equals "PLAYING" exactly; the comparison is
 * case-sensitive.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

object PlayAudioCheck : Function1<String, Boolean> {
  override operator fun invoke(p1: String): Boolean = p1 == "PLAYING"
}
