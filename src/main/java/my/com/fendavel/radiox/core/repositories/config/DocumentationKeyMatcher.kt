/*
 * A predicate that is true only when a Documentation's key equals the key given at construction;
 * it uses String equality, so case matters.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Documentation

internal class DocumentationKeyMatcher(private val key: String) : Lambda<Boolean>(1), Function1<Documentation, Boolean> {

    override fun invoke(it: Documentation) = it.key == key
}
