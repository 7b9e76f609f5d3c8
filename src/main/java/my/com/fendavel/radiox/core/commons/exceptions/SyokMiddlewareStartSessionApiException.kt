/*
 * Subclass of SyokMiddlewareApiException that keeps the given cause, so a handler for the parent
 * also catches it.
 */
package my.com.fendavel.radiox.core.commons.exceptions

class SyokMiddlewareStartSessionApiException(cause: Throwable): SyokMiddlewareApiException(cause)
