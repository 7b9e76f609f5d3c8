/*
 * Exception that wraps a lower-level throwable as its cause, so callers can catch it as one type.
 */
package my.com.fendavel.radiox.core.commons.exceptions

class RadioActiveApiException(cause: Throwable): Exception(cause)
