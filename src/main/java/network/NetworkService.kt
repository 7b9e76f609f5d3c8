package network

import api.AdsApi
import api.EventMiddleware
import api.RadioxApi
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response
import my.com.fendavel.radiox.core.commons.exceptions.NetworkException
import org.json.JSONObject

/** The app's three backend services. */
interface NetworkService {
    val syokMiddleware: RadioxApi
    val adsMiddleware: AdsApi
    val eventMiddleware: EventMiddleware
}

/**
 * The payload of a middleware response. A status code outside 2xx throws, carrying the
 * status message.
 */
fun <T> unwrap(response: Response<T>): T {
    if (response.responseCode !in 200..299) {
        throw IllegalStateException("${response.responseMessage} (${response.responseCode})")
    }
    return response.response
}

/**
 * The body of an HTTP response, for the calls that keep the HTTP response. A status code
 * outside 2xx throws the middleware's error (statusMessage, errCode, statusCode) as the event
 * screens read it; a missing body throws.
 */
fun <T> unwrap(response: retrofit2.Response<T>): T {
    if (!response.isSuccessful) {
        val error = runCatching { JSONObject(response.errorBody()!!.string()) }.getOrNull()
        throw NetworkException(error?.optString("statusMessage")?.ifEmpty { null } ?: response.message(),
            error?.optString("errCode", error.optString("errorCode"))?.ifEmpty { null }, response.code())
    }
    return response.body() ?: throw IllegalStateException("Empty body (${response.code()})")
}
