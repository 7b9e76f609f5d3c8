/*
 * Maps a Config to the Language entries from getLanguages(), the type of item that
 * LanguagePreferenceSelector takes one at a time to mark and collect.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.Language

private object LanguagePreferenceLanguagesGetter : Lambda<Iterable<Language>>(1), Function1<Config, Iterable<Language>> {

    override fun invoke(it: Config): Iterable<Language> = it.getLanguages()
}
