/*
 * Discards the given EmptyResponse-typed middleware response and yields an empty string, turning a
 * body-less call result into a plain String value.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object EmptyResponseToEmptyString: (Response<EmptyResponse>) -> String {
    override fun invoke(it: Response<EmptyResponse>): String {
        return ""
    }
}
