/*
 * Sets the isSelected flag on each Language passed in, appends that Language to a
 * LanguagePreferenceModel, and returns the same object. The saved choice is read through a
 * Ref.ObjectRef on each call, so the selector sees whatever list is stored in that ref at that
 * moment, even if it was set after construction.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import my.com.fendavel.radiox.core.apis.astrocms.models.Language
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel

private class LanguagePreferenceSelector(
    private val selectedLanguages: Ref.ObjectRef<List<Language>>,
    private val langPref: LanguagePreferenceModel
) : Lambda<Language>(1), Function1<Language, Language> {

    override fun invoke(it: Language): Language {
        // A non-empty saved list wins: a language is selected when some saved entry shares its
        // languageKey. For example, with saved [ms], ms is marked true and en is marked false.
        if (selectedLanguages.element.isNotEmpty()) {
            it.isSelected = selectedLanguages.element.find { selected ->
                selected.languageKey == it.languageKey
            } != null
        } else {
            // With nothing saved, each language falls back to its own isDefault flag.
            it.isSelected = it.isDefault
        }

        // Appends on every call, so invoking the selector twice for one language records it twice.
        langPref.languageModels += it
        return it
    }
}
