/*
 * Swallows every Throwable passed to it and does nothing else.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

// Ignores errors
object TrendingEpisodesBindErrorHandler : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
  }
}
