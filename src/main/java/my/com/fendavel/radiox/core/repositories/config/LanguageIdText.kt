/*
 * Returns the given string unchanged, typed as a CharSequence.
 */
package my.com.fendavel.radiox.core.repositories.config

internal object LanguageIdText: (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }

}
