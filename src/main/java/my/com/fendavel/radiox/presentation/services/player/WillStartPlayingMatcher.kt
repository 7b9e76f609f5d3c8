/*
 * Predicate that is true only for the exact, case-sensitive string "PLAYING".
 */
package my.com.fendavel.radiox.presentation.services.player

internal object WillStartPlayingMatcher : (String) -> Boolean {
	override fun invoke(p1: String) = "PLAYING" == p1
}
