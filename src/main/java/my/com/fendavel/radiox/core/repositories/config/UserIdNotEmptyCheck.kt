/*
 * Accepts any non-empty string, so whitespace-only strings also pass.
 */
package my.com.fendavel.radiox.core.repositories.config

internal object UserIdNotEmptyCheck: (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it.isNotEmpty()
    }
}
