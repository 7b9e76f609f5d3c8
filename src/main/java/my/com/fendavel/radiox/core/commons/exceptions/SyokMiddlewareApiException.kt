/*
 * Open exception that wraps a Throwable cause, so other exception types can extend it.
 */
package my.com.fendavel.radiox.core.commons.exceptions

open class SyokMiddlewareApiException(
            cause : Throwable
        ) : Exception(cause)
