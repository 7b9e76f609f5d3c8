/*
 * Generic holder for a payload and code, both settable only internally.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

class Response<T> {
    var response: T? = null
        private set

    var responseCode: Int = 0
        private set

    val responseMessage = ""
}
