/*
 * Returns each selected language id string unchanged as a CharSequence.
 */
package my.com.fendavel.radiox.core.repositories.config

internal object SelectedLanguagesIdListTransform: (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
