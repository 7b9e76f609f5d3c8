/*
 * A function object that takes a Language and returns Unit without reading or changing it.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Language

private object LanguagePreferenceConsumer : Lambda<Unit>(1), Function1<Language, Unit> {

    override fun invoke(it: Language) = Unit
}
