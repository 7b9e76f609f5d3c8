/*
 * Passes each language id string through unchanged as a CharSequence.
 */
package my.com.fendavel.radiox.core.repositories.config

internal object LanguageIdListTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
