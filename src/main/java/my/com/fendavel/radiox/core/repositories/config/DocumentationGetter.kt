/*
 * Maps a Config to its Documentation entries as an Iterable, the kind of items that
 * DocumentationKeyMatcher filters by key and DocumentationModelMapper converts.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.apis.astrocms.models.Documentation

internal object DocumentationGetter : Lambda<Iterable<Documentation>>(1), Function1<Config, Iterable<Documentation>> {

    override fun invoke(it: Config): Iterable<Documentation> = it.getDocumentation()
}
