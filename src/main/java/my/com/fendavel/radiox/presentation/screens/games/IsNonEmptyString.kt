/*
 * Predicate that is true for any string with at least one character.
 */
package my.com.fendavel.radiox.presentation.screens.games

object IsNonEmptyString : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it.isNotEmpty()
    }

}
