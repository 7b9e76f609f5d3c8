/*
 * Exception type that carries only a message string, with no wrapped cause.
 */
package my.com.fendavel.radiox.core.commons.exceptions

class AdException(message: String) : Exception(message)
