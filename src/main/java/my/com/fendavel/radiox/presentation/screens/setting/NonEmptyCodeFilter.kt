/*
 * Predicate that is true for any string of at least one character.
 */
package my.com.fendavel.radiox.presentation.screens.setting

object NonEmptyCodeFilter : (String) -> Boolean {
	override fun invoke(it: String): Boolean {
		return it.length > 0
	}
}
