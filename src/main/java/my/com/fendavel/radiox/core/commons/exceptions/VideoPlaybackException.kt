/*
 * Exception that wraps a Throwable cause and takes its message from cause.toString().
 */
package my.com.fendavel.radiox.core.commons.exceptions

class VideoPlaybackException(cause: Throwable) : Exception(cause)
