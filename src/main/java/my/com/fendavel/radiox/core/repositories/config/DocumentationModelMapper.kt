/*
 * Converts a Documentation to a DocumentationModel by returning the same object unchanged, which
 * type-checks only because Documentation is a subtype of DocumentationModel.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Documentation
import my.com.fendavel.radiox.core.models.DocumentationModel

internal object DocumentationModelMapper : Lambda<DocumentationModel>(1), Function1<Documentation, DocumentationModel> {

    override fun invoke(it: Documentation): DocumentationModel = it
}
