/*
 * Accepts a string only if it has a non-whitespace character.
 */
package my.com.fendavel.radiox.core.repositories.config

internal object LikedSongsTitleCheck: (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it.isNotBlank()
    }

}
