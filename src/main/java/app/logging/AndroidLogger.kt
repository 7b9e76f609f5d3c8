/*
 * Thin wrappers over android.util.Log that write debug and error entries, the last one with the
 * throwable's stack trace.
 */
package app.logging

import android.util.Log

object AndroidLogger {

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
